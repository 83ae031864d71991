/*
 * Shows sub-classification match texts as selectable buttons using the same bottom item layout as
 * the project buttons; the selected index gets the rounded selector background and all others the
 * alternate one.
 */
package com.zenlaza.broadcast.adapter;

import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.adapter.base.BaseRecyclerAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;
import com.zenlaza.entity.ProgramClassify;

public class ProjectCategoryBottomAdapter extends BaseRecyclerAdapter<ProgramClassify.SubClassify> {
    /**
     * Starts at 0, so the first button is drawn selected before setSelectionPosition is ever
     * called.
     */
    private int mSelectionPosition;
    @Override
    public void onBindHolder(BaseViewHolder holder, ProgramClassify.SubClassify entity, int position) {
        TextView tv = holder.<TextView>obtainView(R.id.name);
        tv.setText(entity.getMatch());
        if (mSelectionPosition == position){
            tv.setBackgroundResource(R.drawable.common_round_btn_bg_selector);
        }else {
            tv.setBackgroundResource(R.drawable.btn_bg_followed);
        }
    }

    @Override
    public int bindView(int viewtype) {
        return R.layout.adapter_bottom_project_item_layout;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the previously selected button is reset as well.
     */
    public void setSelectionPosition(int selectionPosition) {
        this.mSelectionPosition = selectionPosition;
        notifyDataSetChanged();
    }
}
