/*
 * Binds LotteryPackage items into a landscape grid of package props. Each item shows its picture,
 * name, a count capped at "99+" and expiry text, and one index can be highlighted.
 */
package com.zenlaza.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.adapter.base.BaseRecyclerAdapter;
import com.zenlaza.adapter.base.BaseViewHolder;
import com.zenlaza.entity.LotteryPackage;
import com.zenlaza.utils.ImageLoaderUtil;

public class PackageGridLandAdapter extends BaseRecyclerAdapter<LotteryPackage> {
    /**
     * Index of the highlighted item; the default of -1 matches no position, so nothing is
     * highlighted.
     */
    private int selectPosition=-1;

    @Override
    public void onBindHolder(BaseViewHolder holder, LotteryPackage lotteryPackage, int position) {
        ImageView iv_prop_img = holder.obtainView(R.id.prop_img);
        TextView tv_prop_name = holder.obtainView(R.id.prop_name);
        TextView tv_prop_num = holder.obtainView(R.id.prop_num);
        View view_content = holder.obtainView(R.id.item_content);
        TextView overTime = holder.obtainView(R.id.tv_over_time);
        ImageLoaderUtil.loadCacheImg(iv_prop_img, lotteryPackage.getPictureUrl(), R.drawable.gift_default_img);
        tv_prop_name.setText(lotteryPackage.getPropName());
        // Counts of 100 or more show as "99+"; for example, 99 shows "99" and 150 shows "99+".
        if(lotteryPackage.getTotal() < 100) {
            tv_prop_num.setText(lotteryPackage.getTotal()+"");
        } else {
            tv_prop_num.setText("99+");
        }
        if (selectPosition == position) {
            view_content.setBackgroundResource(R.drawable.shape_gift_item_select);
        } else {
            // The background must be cleared because a recycled view may still carry the highlight
            // from another position.
            view_content.setBackground(null);
        }
        overTime.setText(lotteryPackage.getGiftOverDueTimeString());
    }

    /**
     * Only stores the index; visible items change their highlight only when next bound, so the
     * caller must refresh the list.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int bindView(int i) {
        return R.layout.view_package_grid_item_landscape;
    }
}
