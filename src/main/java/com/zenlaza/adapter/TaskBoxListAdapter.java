/*
 * Binds a row of timed reward boxes, switching each row between counting down, claimable, claimed
 * and waiting by its box status. A full bind sets margins, texts, colours, visibility and the box
 * image. A partial bind with the payload "countDown" only rewrites the countdown text from the
 * entity, so a timer can refresh the label without reloading images. On a full bind, the countdown
 * comes from one adapter-wide value set through setCountDown, which every counting-down row
 * shares.
 */
package com.zenlaza.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.TimeUtil;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.PlayTimeBoxEntity;
import com.zenlaza.utils.ImageLoaderUtil;
import com.lihang.ShadowLayout;

import java.util.List;

public class TaskBoxListAdapter extends BaseQuickAdapter<PlayTimeBoxEntity.PlayTimeBox, BaseViewHolder> {

    /**
     * Remaining countdown shared by all rows; zero or less falls back to each box's own minute
     * count.
     */
    private long countDownTime;
    private int type;
    /**
     * Horizontal item margin in pixels, 8dp by default; zero or less leaves the layout's own
     * margins untouched.
     */
    private int rootViewMargin;

    public TaskBoxListAdapter(int type) {
        super(R.layout.item_task_box);
        this.type = type;
        rootViewMargin = SizeUtils.dp2px(8);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlayTimeBoxEntity.PlayTimeBox entity, List<?> payloads) {
        // Only the first payload is checked, and any non-empty payload other than "countDown"
        // leaves the row unchanged.
        if (payloads != null && !payloads.isEmpty()) {
            Object o = payloads.get(0);
            if ("countDown".equals(o.toString())) {
                TextView tv_reward = holder.getView(R.id.tv_reward);
                // An empty countdown string keeps the current label instead of blanking it.
                if (!TextUtils.isEmpty(entity.getBoxCountDownString())) {
                    tv_reward.setText(entity.getBoxCountDownString());
                }
            }
        } else {
            // With no payloads this is a full bind, which the base class routes to the
            // two-argument convert below.
            super.convert(holder, entity, payloads);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayTimeBoxEntity.PlayTimeBox item) {

        if (rootViewMargin > 0) {
            LinearLayout llRoot = helper.getView(R.id.rl_root);
            // The cast requires rl_root to be the item's root view, whose layout params come from
            // the RecyclerView.
            RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) llRoot.getLayoutParams());
            layoutParams.setMargins(rootViewMargin, 0, rootViewMargin, 0);
            llRoot.setLayoutParams(layoutParams);
        }

        TextView tv_free = helper.getView(R.id.tv_free);
        TextView tv_score = helper.getView(R.id.tv_score);
        ImageView iv_box = helper.getView(R.id.iv_box);
        ShadowLayout sl_status = helper.getView(R.id.sl_status);
        ShadowLayout sl_reward = helper.getView(R.id.sl_reward);
        TextView tv_reward = helper.getView(R.id.tv_reward);
        int boxStatus = item.getBoxStatus();
        switch (boxStatus) {
            case 1:
                // Without a shared countdown, the box's minute value is padded to two digits: 5
                // becomes 05:00 and 12 becomes 12:00.
                if (countDownTime > 0)
                    tv_reward.setText(TimeUtil.getMStime(countDownTime));
                else
                    tv_reward.setText((item.getBoxCountDown() < 10 ? "0" : "") + item.getBoxCountDown() + ":00");
                tv_reward.setTextColor(ColorUtils.getColor(R.color.color_ff6400));
                sl_reward.setVisibility(View.GONE);
                sl_status.setVisibility(View.GONE);
                iv_box.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadCacheImg(iv_box, item.getBoxUrl(), R.color.color_fafafa);
                break;
            case 2:
                tv_reward.setText("领取");
                tv_reward.setTextColor(ColorUtils.getColor(R.color.white));
                sl_reward.setVisibility(View.VISIBLE);
                sl_status.setVisibility(View.GONE);
                iv_box.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadCacheImg(iv_box, item.getBoxUrl(), R.color.color_fafafa);
                break;
            // Claimed boxes replace the image with a status panel showing gift and experience
            // counts, such as x3.
            case 3:
                tv_reward.setText("已领");
                tv_reward.setTextColor(ColorUtils.getColor(R.color.color_666666));
                sl_reward.setVisibility(View.GONE);
                sl_status.setVisibility(View.VISIBLE);
                iv_box.setVisibility(View.GONE);
                tv_free.setText("x" + item.getGiftCount());
                tv_score.setText("x" + item.getExpCount());
                break;
            // Any status other than 1, 2 or 3 shows a waiting label with the box image.
            default:
                tv_reward.setText("请稍后");
                tv_reward.setTextColor(ColorUtils.getColor(R.color.color_999999));
                sl_reward.setVisibility(View.GONE);
                sl_status.setVisibility(View.GONE);
                iv_box.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadCacheImg(iv_box, item.getBoxUrl(), R.color.color_fafafa);
                break;
        }

    }

    /**
     * Only stores the value; rows show it on their next full bind of a status-1 box.
     */
    public void setCountDown(long countDown){
        countDownTime = countDown;
    }

    /**
     * Takes effect on the next bind; zero or less turns off the margin override.
     */
    public void setRootViewMargin(int margin) {
        this.rootViewMargin = margin;
    }

}
