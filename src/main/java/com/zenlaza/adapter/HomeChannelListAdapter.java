/*
 * Binds channel cards with online score, channel and anchor names, a cover image and an optional
 * red-packet tag, resizing the cover frame on every bind. A flag fixed at construction picks one
 * of two extra decorations: a live-status badge with a Lottie animation and coloured background,
 * or, for items whose field pool marks climbTop as "1", two animated GIF overlays read from
 * assets.
 */
package com.zenlaza.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.ui.LottieView;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.UIUtils;
import com.lihang.ShadowLayout;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HomeChannelListAdapter extends BaseQuickAdapter<ChannelInfoEntity, BaseViewHolder> {

    /**
     * False by default; only the boolean constructor can turn it on.
     */
    private boolean showLiveStatus = false;

    public HomeChannelListAdapter() {
        super(R.layout.layout_anchors_channel_item);
    }

    public HomeChannelListAdapter(boolean showLiveStatus) {
        super(R.layout.layout_anchors_channel_item);
        this.showLiveStatus = showLiveStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfoEntity item) {
        helper.setText(R.id.channel_anchor_online_score, BasicToolUtil.transfer(item.getOnlinescore()));
        helper.setText(R.id.channel_anchor_cname, item.getCname());
        helper.setText(R.id.channel_anchor_uname, item.getUname());
        // The cover URL is used when set, otherwise the image URL, with a default background shown
        // when loading fails.
        String topUrl = TextUtils.isEmpty(item.getCoverUrl()) ? item.getImageUrl() : item.getCoverUrl();
        ImageLoaderUtil.loadCacheImg((ImageView) helper.getView(R.id.channel_anchor_cover), topUrl, R.drawable.default_bg);

        // A non-empty red-packet value from the field pool is loaded as the tag image with a
        // bundled icon as fallback; otherwise the tag is hidden so a reused card does not keep a
        // previous tag.
        if (item.getFieldPool() != null && !TextUtils.isEmpty(item.getFieldPool().getRedPacket())){
            ImageView ivTag = helper.getView(R.id.iv_tag);
            ivTag.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadCacheImg((ImageView)ivTag,item.getFieldPool().getRedPacket(),R.drawable.icon_red_packet);
        }else {
            helper.setGone(R.id.iv_tag, true);
        }

        View flAnchorCover = helper.getView(R.id.fl_channel_cover);
        ViewGroup.LayoutParams layoutParams = flAnchorCover.getLayoutParams();
        // Width comes from UIUtils and the height is computed from that width, so cover size is
        // set per bind rather than by the layout file.
        layoutParams.width = UIUtils.getChannelViewWidth();
        layoutParams.height = UIUtils.getChannelViewHeight(layoutParams.width);
        flAnchorCover.setLayoutParams(layoutParams);
        if (showLiveStatus) {
            ShadowLayout shadowLayout = helper.getView(R.id.sl_live_status);
            LottieView lvLivestatus = helper.getView(R.id.lv_live_status);
            TextView tvLivestatus = helper.getView(R.id.tv_live_status);
            shadowLayout.setVisibility(View.VISIBLE);
            lvLivestatus.setEnablePlay(item.getMobileStatus(), "living_old.json", -1);
            lvLivestatus.setVisibility(item.getMobileStatus() ? View.VISIBLE : View.GONE);
            // Label text, animation visibility and badge colour all follow getMobileStatus, so a
            // reused card never shows the previous channel's status.
            tvLivestatus.setText(item.getMobileStatus() ? "直播中" : "未开播");
            shadowLayout.setLayoutBackground(ColorUtils.getColor(item.getMobileStatus() ? R.color.color_ff2e2e : R.color.color_c2c2c2));
        }else {
            GifImageView ivBianKuang = helper.getView(R.id.svga_image);
            GifImageView ivHuoli = helper.getView(R.id.svga_huoli);
            // Both overlays show only when climbTop is exactly "1"; a missing field pool, an empty
            // value or any other string hides them.
            if (item.getFieldPool() == null || TextUtils.isEmpty(item.getFieldPool().getClimbTop()) || !item.getFieldPool().getClimbTop().equals("1")) {
                ivBianKuang.setVisibility(View.GONE);
                ivHuoli.setVisibility(View.GONE);
            } else {
                ivBianKuang.setVisibility(View.VISIBLE);
                ivHuoli.setVisibility(View.VISIBLE);
                try {
                    // New GIF drawables are decoded from assets on each bind of a qualifying item;
                    // a read failure is rethrown as an unchecked exception and ends the bind.
                    GifDrawable gifDrawable = new GifDrawable(getContext().getAssets(), "babang_border.gif");
                    GifDrawable gifDrawable1 = new GifDrawable(getContext().getAssets(), "babang_huoli.gif");
                    ivBianKuang.setImageDrawable(gifDrawable);
                    ivHuoli.setImageDrawable(gifDrawable1);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }


}
