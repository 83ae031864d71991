/*
 * Shows program classification names as buttons in a list, giving the selected one the rounded
 * selector background and the rest another background; setSelectionPosition moves the selection
 * and redraws every row.
 */
package com.zenlaza.broadcast.adapter;

import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.adapter.base.BaseRecyclerAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;
import com.zenlaza.entity.ProgramClassify;

public class ProjectBottomAdapter extends BaseRecyclerAdapter<ProgramClassify> {
    private int mSelectionPosition;
    @Override
    public void onBindHolder(BaseViewHolder holder, ProgramClassify entity, int position) {
        TextView view = holder.<TextView>obtainView(R.id.name);
        view.setText(entity.getName());
        if (mSelectionPosition == position){
            view.setBackgroundResource(R.drawable.common_round_btn_bg_selector);
        }else {
            view.setBackgroundResource(R.drawable.btn_bg_followed);
        }

    }

    @Override
    public int bindView(int viewtype) {
        return R.layout.adapter_bottom_project_item_layout;
    }

    /**
     * Rebinds all rows rather than just the old and new ones, so both lose or gain the selected
     * background in one pass; a negative index selects none.
     */
    public void setSelectionPosition(int selectionPosition) {
        this.mSelectionPosition = selectionPosition;
        notifyDataSetChanged();
    }
}
