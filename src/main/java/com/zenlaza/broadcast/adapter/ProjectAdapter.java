/*
 * Binds a list of program classifications to rows showing each name, painting the one selected row
 * white and every other row light grey; setSelectPosition moves the highlight and rebinds the
 * whole list.
 */
package com.zenlaza.broadcast.adapter;

import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.adapter.base.BaseRecyclerAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;
import com.zenlaza.entity.ProgramClassify;

public class ProjectAdapter extends BaseRecyclerAdapter<ProgramClassify> {
    /**
     * Defaults to 0, so the first row looks selected until setSelectPosition is called; a value
     * matching no row leaves every row grey.
     */
    private int selectPosition;
    @Override
    public void onBindHolder(BaseViewHolder holder, ProgramClassify entity, int position) {
        holder.<TextView>obtainView(R.id.name).setText(entity.getName());
        if (selectPosition==position){
            holder.itemView.setBackgroundColor(getContextColor(R.color.white));
        }else {
            holder.itemView.setBackgroundColor(getContextColor(R.color.color_fafafa));
        }
    }


    @Override
    public int bindView(int viewtype) {
        return R.layout.broadcast_project_item_layout;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
