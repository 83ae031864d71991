/*
 * Lists the sub-classifications of a program by their match text and shows a check icon only
 * beside the selected row, the selection being an index set through setSelectPosition and starting
 * at 0, the first row.
 */
package com.zenlaza.broadcast.adapter;

import android.view.View;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.adapter.base.BaseRecyclerAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;
import com.zenlaza.entity.ProgramClassify;

public class ProjectCategoryAdapter extends BaseRecyclerAdapter<ProgramClassify.SubClassify> {
    private int selectPosition;
    @Override
    public void onBindHolder(BaseViewHolder holder, ProgramClassify.SubClassify entity, int position) {
        TextView view = holder.<TextView>obtainView(R.id.name);
        View icon = holder.obtainView(R.id.select_icon);
        view.setText(entity.getMatch());
        if (selectPosition==position){
            icon.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so only the icon's
            // visibility changes when the selection moves.
            icon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int bindView(int viewtype) {
        return R.layout.broadcast_match_item_layout;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
}
