/*
 * Shows a grid of colour swatches built from colour strings, with a single selection tracked by
 * position. Position 0 is always drawn white. When choice is disabled, only position 0 keeps its
 * selection ring and every other swatch shows a lock icon. Both setters trigger a full rebind, so
 * every swatch is redrawn from the current position and flag.
 */
package com.zenlaza.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.lihang.ShadowLayout;

import java.util.List;

public class DanmakuColorAdapter extends BaseQuickAdapter<String, DanmakuColorAdapter.ViewHolderColor> {

    /**
     * The selected position. It starts at the first swatch, and setColorSelected does not check
     * its range.
     */
    private int selectPosition = 0;
    /**
     * When false, the swatches after the first are shown as locked and selectedPosition is
     * ignored.
     */
    private boolean isChoice = true;

    public DanmakuColorAdapter(List<String> data) {
        super(R.layout.danmaku_color_list_item, data);
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
        notifyDataSetChanged();
    }

    //单选
    public void setColorSelected(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    //获取选中位置
    public int getColorSelected() {
        return selectPosition;
    }

    @Override
    protected void convert(ViewHolderColor helper, String item) {
        int position = helper.getBindingAdapterPosition();
        // Index 0 ignores its string and uses white, so only entries from index 1 onward go to
        // Color.parseColor.
        if (helper.getBindingAdapterPosition() == 0) {
            helper.sl_color.setLayoutBackground(ColorUtils.getColor(R.color.white));
            helper.sl_select.setStrokeColor(ColorUtils.getColor(R.color.white));
        } else {
            helper.sl_color.setLayoutBackground(Color.parseColor(item));
            helper.sl_select.setStrokeColor(Color.parseColor(item));
        }
        if (isChoice) {
            if (position == selectPosition) {
                helper.sl_select.setVisibility(View.VISIBLE);
            } else {
                helper.sl_select.setVisibility(View.GONE);
            }
            helper.iv_select.setVisibility(View.GONE);
        } else {
            if(position == 0){
                helper.sl_select.setVisibility(View.VISIBLE);
                helper.iv_select.setVisibility(View.GONE);
            }else{
                helper.sl_select.setVisibility(View.GONE);
                helper.iv_select.setVisibility(View.VISIBLE);
                helper.iv_select.setImageResource(R.drawable.icon_danmaku_color_lock);
            }
        }
    }

    /**
     * Every position reports view type 0, so all rows use the same view type.
     */
    @Override
    public int getItemViewType(int position){
        return 0;
    }

    /**
     * Looks up the two ShadowLayouts and the lock icon once, when the holder is created.
     */
    class ViewHolderColor extends BaseViewHolder {

        private ShadowLayout sl_color, sl_select;
        private ImageView iv_select;

        public ViewHolderColor(View view) {
            super(view);

            sl_color = view.findViewById(R.id.sl_color);
            sl_select = view.findViewById(R.id.sl_select);
            iv_select = view.findViewById(R.id.iv_select);
        }
    }
}
