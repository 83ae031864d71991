package com.zenlaza.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.EyeLogDTO;
import com.zenlaza.utils.ImageLoaderUtil;

/**
 * Recently watched room cards in the "more rooms" dialog; the popularity slot shows whether the
 * room is live now.
 */
public class ChannelNewListAdapter extends BaseQuickAdapter<EyeLogDTO, BaseViewHolder> {

    public ChannelNewListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EyeLogDTO item) {
        helper.setText(R.id.channel_anchor_cname, item.getCname());
        helper.setText(R.id.channel_anchor_uname, item.getName());
        helper.setText(R.id.channel_anchor_online_score, item.isIsLive() ? "直播中" : "未开播");
        ImageLoaderUtil.loadCacheImg((ImageView) helper.getView(R.id.channel_anchor_cover), item.getCoverUrl(), R.drawable.default_bg);
    }
}
