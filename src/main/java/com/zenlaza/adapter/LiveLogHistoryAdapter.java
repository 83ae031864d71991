/*
 * Binds a watch-history list that mixes two kinds of rows: date headers and stream entries. The
 * constructor ties each item type to a layout, and convert switches on the item's type. Each
 * handler casts the item to the DTO class that its type implies, so every item's getItemType must
 * agree with its class. Entry rows show the category, two names, a cover and a live badge. The
 * badge's animation, visibility, text and colour all follow isIsLive.
 */
package com.zenlaza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.EyeLogDTO;
import com.zenlaza.entity.LiveLogHistoryTitleDTO;
import com.zenlaza.ui.LottieView;
import com.zenlaza.utils.ImageLoaderUtil;
import com.lihang.ShadowLayout;

/**
 * @desc 功能描述：观看记录
 */

public class LiveLogHistoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public LiveLogHistoryAdapter() {
        addItemType(TYPE_DATA, R.layout.item_live_log_history);
        addItemType(TYPE_STICKY_HEAD, R.layout.item_live_log_history_title);
    }

    public static final int TYPE_DATA = 1;
    public static final int TYPE_STICKY_HEAD = 2;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull MultiItemEntity item) {
        // Any type other than the two registered values reaches default and leaves the recycled
        // row's views unchanged.
        switch (item.getItemType()) {
            case TYPE_DATA:
                handlerNews(helper, item);
                break;
            case TYPE_STICKY_HEAD:
                handlerTitle(helper, item);
            default:
                break;
        }
    }

    /**
     * 设置title
     *
     * @param helper
     * @param item
     */
    private void handlerTitle(BaseViewHolder helper, MultiItemEntity item) {
        // The cast throws ClassCastException if an item reporting TYPE_STICKY_HEAD is not a
        // LiveLogHistoryTitleDTO. Only the date string is shown.
        LiveLogHistoryTitleDTO titleDTO = (LiveLogHistoryTitleDTO) item;
        helper.setText(R.id.tv_title, titleDTO.getDate());
    }

    /**
     * 设置内容
     *
     * @param helper
     * @param item
     */
    private void handlerNews(BaseViewHolder helper, MultiItemEntity item) {
        // The cast throws ClassCastException if an item reporting TYPE_DATA is not an EyeLogDTO.
        EyeLogDTO dataDTO = (EyeLogDTO) item;
        //一级赛事名
        helper.setText(R.id.channel_anchor_match_type, dataDTO.getCategory());

        //标题
        helper.setText(R.id.channel_anchor_cname, dataDTO.getCname());

        helper.setText(R.id.channel_anchor_uname, dataDTO.getName());

        //封面
        ImageView channelAnchorCover = helper.getView(R.id.channel_anchor_cover);

        // Loads the cover through ImageLoaderUtil.loadCacheImg, with default_bg passed as the
        // drawable argument.
        ImageLoaderUtil.loadCacheImg(channelAnchorCover, dataDTO.getCoverUrl(), R.drawable.default_bg);

        //是否在直播
        ShadowLayout slLiveStatus = helper.getView(R.id.sl_live_status);

        LottieView lvLiveStatus = helper.getView(R.id.lv_live_status);
        TextView tvLiveStatus = helper.getView(R.id.tv_live_status);
        // The badge container is made visible on every bind. The next four settings are written
        // for both the live and the offline case, so a recycled row never keeps the previous
        // entry's badge.
        slLiveStatus.setVisibility(View.VISIBLE);
        // The living_old.json animation is enabled only while the stream is live, and it is shown
        // only then.
        lvLiveStatus.setEnablePlay(dataDTO.isIsLive(), "living_old.json", -1);
        lvLiveStatus.setVisibility(dataDTO.isIsLive() ? View.VISIBLE : View.GONE);
        tvLiveStatus.setText(dataDTO.isIsLive() ? "直播中" : "未开播");
        // The background is color_ff2e2e when live and color_c2c2c2 otherwise, matching the 直播中
        // and 未开播 labels.
        slLiveStatus.setLayoutBackground(ColorUtils.getColor(dataDTO.isIsLive() ? R.color.color_ff2e2e : R.color.color_c2c2c2));
    }
}
