package com.zenlaza.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;

/**
 * Recommended room cards (cover, title, anchor, popularity) in the "more rooms" dialog.
 */
public class ChannelListAdapter extends BaseQuickAdapter<ChannelInfoEntity, BaseViewHolder> {

    public ChannelListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfoEntity item) {
        helper.setText(R.id.channel_anchor_cname, item.getCname());
        helper.setText(R.id.channel_anchor_uname, item.getUname());
        helper.setText(R.id.channel_anchor_online_score, BasicToolUtil.transfer(item.getOnlinescore()));
        // An empty cover URL falls back to the image URL, as on the home cards.
        String cover = TextUtils.isEmpty(item.getCoverUrl()) ? item.getImageUrl() : item.getCoverUrl();
        ImageLoaderUtil.loadCacheImg((ImageView) helper.getView(R.id.channel_anchor_cover), cover, R.drawable.default_bg);
    }
}
