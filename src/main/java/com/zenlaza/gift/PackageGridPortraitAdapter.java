/*
 * Binds LotteryPackage items into the portrait package grid through BaseQuickAdapter. Each item
 * gets the same rendering as in the landscape adapter, but this adapter refreshes itself when the
 * selection changes.
 */
package com.zenlaza.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.LotteryPackage;
import com.zenlaza.utils.ImageLoaderUtil;

import java.util.List;

public class PackageGridPortraitAdapter extends BaseQuickAdapter<LotteryPackage, BaseViewHolder> {
    /**
     * -1 means no item is selected; getSelectPosition returns it unchanged so callers can test for
     * that case.
     */
    private int selectPosition = -1;
    public PackageGridPortraitAdapter(List<LotteryPackage> data) {
        super(R.layout.view_package_grid_item, data);
    }

    /**
     * notifyDataSetChanged rebinds every item, so the old highlight clears and the new one appears
     * in one step.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        this.notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LotteryPackage lotteryPackage) {
        ImageView iv_prop_img = baseViewHolder.getView(R.id.prop_img);
        TextView tv_prop_name = baseViewHolder.getView(R.id.prop_name);
        TextView tv_prop_num = baseViewHolder.getView(R.id.prop_num);
        View view_content = baseViewHolder.getView(R.id.item_content);
        TextView overTime = baseViewHolder.getView(R.id.tv_over_time);
        ImageLoaderUtil.loadCacheImg(iv_prop_img, lotteryPackage.getPictureUrl(), R.drawable.gift_default_img);
        tv_prop_name.setText(lotteryPackage.getPropName());
        if(lotteryPackage.getTotal() < 100) {
            tv_prop_num.setText(lotteryPackage.getTotal()+"");
        } else {
            tv_prop_num.setText("99+");
        }
        // convert receives no position argument, so the holder's current adapter position is
        // compared with selectPosition.
        if (selectPosition == baseViewHolder.getAdapterPosition()) {
            view_content.setBackgroundResource(R.drawable.shape_gift_item_select);
        } else {
            // Resetting the background to null clears a highlight left on a recycled holder.
            view_content.setBackground(null);
        }
        overTime.setText(lotteryPackage.getGiftOverDueTimeString());
    }
}
