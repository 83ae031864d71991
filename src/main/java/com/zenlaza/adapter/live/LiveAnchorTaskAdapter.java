/*
 * Binds anchor task cards in a list, each showing a gift image, name, a two-colour
 * "finished/target" count, a progress bar, a period tag and a give/finished button. The card with
 * id -2 gets a live countdown in its tag instead. That countdown runs on one lazily created
 * CountUtils shared by every bind, is stopped through cancelCountDown, and posts an event when it
 * ends. sendFreeGiftTaskSuccess and updateItem change a card's finishNum in place and redraw only
 * that row.
 */
package com.zenlaza.adapter.live;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.utils.TimeUtil;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.AnchorTaskCardDTO;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.utils.BlankjUtils;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.ImageLoaderUtil;
import com.lihang.ShadowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 主播任务
 */
public class LiveAnchorTaskAdapter extends BaseQuickAdapter<AnchorTaskCardDTO, BaseViewHolder> {

    /**
     * Created on the first countdown bind and kept for the adapter's life; every countdown here
     * runs under the single key "beerTask".
     */
    private CountUtils mCountUtils;

    public LiveAnchorTaskAdapter(int layoutResId, @Nullable List<AnchorTaskCardDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AnchorTaskCardDTO item) {
        ImageLoaderUtil.loadCacheImg(helper.getView(R.id.iv_url), item.getGiftPicture());
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        // The finished count is drawn in one colour and "/target" in white, and the target text
        // passes through BlankjUtils.getAnchorTaskTarget before display.
        SpanUtils.with(helper.getView(R.id.tv_progress)).append(String.valueOf(item.getFinishNum()))
                .setForegroundColor(ColorUtils.getColor(R.color.color_ffa800))
                .append("/" + BlankjUtils.getAnchorTaskTarget(item.getTarget()))
                .setForegroundColor(ColorUtils.getColor(R.color.white))
                .create();
        ProgressBar progress = helper.getView(R.id.progress);
        // Max is set before progress because ProgressBar clamps progress to its current max, so 3
        // of 5 fills three fifths of the bar.
        progress.setMax(item.getTarget());
        progress.setProgress(item.getFinishNum());
        ShadowLayout sl_tag = helper.getView(R.id.sl_tag);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        // Tagging the view with its item lets countdown callbacks check whether this recycled view
        // still shows the same card; a later bind replaces the tag, so callbacks for an older card
        // stop writing into it.
        tv_tag.setTag(item);
        if (item.getId() == -2){//啤酒任务
            sl_tag.setVisibility(View.VISIBLE);
            beerTaskCountDown(item, item.getCountDown(), tv_tag);
        } else {
            // Periods 0 to 4 each get their own label and a visible tag; any other value hides the
            // tag.
            switch (item.getPeriod()) {
                case 0:
                    tv_tag.setText("单场");
                    sl_tag.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tv_tag.setText("每日");
                    sl_tag.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_tag.setText("每周");
                    sl_tag.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tv_tag.setText("每月");
                    sl_tag.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tv_tag.setText("累计");
                    sl_tag.setVisibility(View.VISIBLE);
                    break;
                default:
                    sl_tag.setVisibility(View.GONE);
                    break;
            }
        }

        TextView tv_button = helper.getView(R.id.tv_button);
        ShadowLayout sl_button = helper.getView(R.id.sl_button);
        // A card counts as done once finishNum reaches or passes target, for example 5/5 or 6/5,
        // so a target of 0 always shows done. The two states differ only in label and gradient
        // colours.
        if (item.getFinishNum() >= item.getTarget()) {
            tv_button.setText("已完成");
            sl_button.setLayoutBackground(ColorUtils.getColor(R.color.transparent_bg));
            sl_button.setGradientColor(Color.parseColor("#4d4570FF"), Color.parseColor("#4dA59CFF"));
        } else {
            tv_button.setText("赠送");
            sl_button.setLayoutBackground(ColorUtils.getColor(R.color.transparent_bg));
            sl_button.setGradientColor(Color.parseColor("#4570FF"), Color.parseColor("#A59CFF"));
        }
    }

    /**
     * countDown is in milliseconds and is cut to whole seconds, e.g. 90500 becomes 90. A value of
     * zero or less starts nothing and shows "00:00" in the tag.
     */
    private void beerTaskCountDown(AnchorTaskCardDTO data, long countDown, TextView tv_tag) {
        if (countDown <= 0) {
            if (tv_tag != null) {
                tv_tag.setText("00:00");
            }
            return;
        }
        if (mCountUtils == null) {
            mCountUtils = new CountUtils();
        }
        mCountUtils.startCountDown("beerTask", countDown / 1000, new CountUtils.OnCountDownCall() {
            @Override
            public void onCount(long l) {
                // The identity check against the tag means only a view still bound to this item is
                // updated; the seconds are formatted by TimeUtil.getMSSecondTime.
                if (tv_tag != null && tv_tag.getTag() == data) {
                    tv_tag.setText(TimeUtil.getMSSecondTime(l));
                }
                if (data != null) {
                    // Saves the remaining time back in milliseconds, so tick 45 stores 45000 and
                    // the next bind starts from there rather than from the first value.
                    data.setCountDown(l * 1000);
                }
            }

            @Override
            public void onFinish() {
                if (tv_tag != null && tv_tag.getTag() == data) {
                    tv_tag.setText("00:00");
                }
                // Posted when the countdown ends, whether or not any view still shows the card.
                EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.GET_ANCHOR_TASK));
            }
        });
    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown() {
        // Does nothing if no countdown was ever started; otherwise cancels the "beerTask"
        // countdown and then releases the helper.
        if (mCountUtils != null) {
            mCountUtils.cancel("beerTask");
            mCountUtils.release();
        }
    }

    /**
     * 免费赠送礼物进度添加
     */
    public void sendFreeGiftTaskSuccess() {
        if (getData() == null || getData().isEmpty()) {
            return;
        }
        // Adds one to the first card whose id is -1 and redraws just that row; if no card matches,
        // nothing changes.
        for (int i = 0; i < getData().size(); i++) {
            AnchorTaskCardDTO item = getItem(i);
            if (item.getId() == -1) {
                item.setFinishNum(item.getFinishNum() + 1);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * 根据弹幕数据更新任务进度
     */
    public void updateItem(DanmakuDataEntity entity) {
        if (getData() == null || getData().isEmpty() || entity == null) {
            return;
        }
        // Matches the danmaku's taskId against card ids and replaces finishNum with the absolute
        // num it carries, so num 7 sets 7 whatever the old count was; only the first match is
        // updated.
        for (int i = 0; i < getData().size(); i++) {
            AnchorTaskCardDTO item = getItem(i);
            if (item.getId() == entity.getTaskId()) {
                item.setFinishNum(entity.getNum());
                notifyItemChanged(i);
                return;
            }
        }
    }
}
