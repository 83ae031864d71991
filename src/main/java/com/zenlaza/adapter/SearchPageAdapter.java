/*
 * Binds search results as one list made of section titles, channel cards and anchor rows, and
 * convert dispatches on item type to one handler per kind. Types 95 and 96 share one title layout
 * and one handler. Each handler checks the item's class before casting and catches any exception,
 * printing it and leaving the row as far as it was bound.
 */
package com.zenlaza.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.TitleEntity;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.ui.AnimationImageView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.UIUtils;
import com.lihang.ShadowLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 可以处理多类型的适配器
 */
public class SearchPageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * The given list becomes the adapter's data. Types 95 and 96 are both registered to the same
     * title layout, and each of the two ZYChannel types gets its own layout.
     */
    public SearchPageAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(96, R.layout.layout_search_result_title_item);
        addItemType(95, R.layout.layout_search_result_title_item);
        addItemType(ZYChannel.ITEM_NORMAL_CHANNEL, R.layout.layout_anchors_channel_item);
        addItemType(ZYChannel.ITEM_NORMAL_ANCHOR, R.layout.layout_anchors_ranking_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // An item whose type has no case here binds nothing.
        switch (item.getItemType()) {
            case ZYChannel.ITEM_NORMAL_CHANNEL:
                handlerNormalAnchor(helper, item);
                break;
            case 95:
            case 96:
                handlerTitle(helper, item);
                break;
            case ZYChannel.ITEM_NORMAL_ANCHOR:
                handlerRanking(helper, item);
                break;
        }
    }

    private void handlerTitle(BaseViewHolder helper, MultiItemEntity item) {
        try {
            if (item instanceof TitleEntity) {
                TitleEntity titleEntity = (TitleEntity) item;
                // Both right-hand views are always made visible, even when the title entity's
                // right text is empty.
                helper.setGone(R.id.common_title_right_tag, false);
                helper.setGone(R.id.common_title_right_txt, false);
                helper.setText(R.id.common_title_right_txt, titleEntity.getRightText());
                helper.setText(R.id.common_title, titleEntity.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handlerNormalAnchor(BaseViewHolder helper, MultiItemEntity item) {
        try {
            if (item instanceof ZYChannel) {
                ZYChannel channel = (ZYChannel) item;
                // The online score is passed through BasicToolUtil.transfer before display, not
                // shown as the raw number.
                helper.setText(R.id.channel_anchor_online_score, BasicToolUtil.transfer(channel.getOnlinescore()));
                helper.setText(R.id.channel_anchor_cname, channel.getCname());
                helper.setText(R.id.channel_anchor_uname, channel.getAnchor());
                ImageView channel_anchor_cover = helper.getView(R.id.channel_anchor_cover);
                // The cover URL falls back to the thumbnail URL whenever the cover URL is null or
                // empty.
                String url = TextUtils.isEmpty(channel.getCoverUrl()) ? channel.getThumbURL() : channel.getCoverUrl();
                ImageLoaderUtil.loadCacheImg(channel_anchor_cover, url, R.drawable.default_bg);
                // The width comes from UIUtils and the height is computed from that width. The
                // cover's proportions are therefore set by that helper, whatever the layout file
                // declares.
                ViewGroup.LayoutParams mLayoutParams = channel_anchor_cover.getLayoutParams();
                mLayoutParams.width = UIUtils.getChannelViewWidth();
                mLayoutParams.height = UIUtils.getChannelViewHeight(mLayoutParams.width);
                channel_anchor_cover.setLayoutParams(mLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handlerRanking(BaseViewHolder helper, MultiItemEntity item) {
        try {
            if (item instanceof ZYChannel) {
                ZYChannel channel = (ZYChannel) item;
                helper.setText(R.id.ranking_user_name, channel.getAnchor());
                helper.setText(R.id.ranking_user_match_type, channel.getMoyunType());
                // The row layout's rank number is the ranking page's picture; search rows hide it.
                helper.setGone(R.id.ranking_user_number, true);

                // The follow flag drives the selected state, the label, the text colour and the
                // background together. The followed and unfollowed states use the same two colours
                // with text and background swapped.
                boolean status = channel.isLike();
                helper.getView(R.id.ranking_user_follow_status).setSelected(status);
                helper.setText(R.id.ranking_user_follow_status, status ? "已关注" : "关注");
                helper.setTextColor(R.id.ranking_user_follow_status, status
                        ? Color.parseColor("#FF523DE0") : Color.parseColor("#FFFFFFFF"));
                ((ShadowLayout) helper.getView(R.id.sl_item_user_focus))
                        .setLayoutBackground(status ? Color.parseColor("#FFFFFFFF") : Color.parseColor("#FF523DE0"));

                // The avatar is loaded into the ImageView inside AnimationImageView, and the
                // channel's playing flag turns that view's play effect on or off.
                AnimationImageView imageView = helper.getView(R.id.ranking_user_icon);
                ImageLoaderUtil.loadCircleImg(imageView.getImageView(), channel.getFigurl(), R.drawable.avatar_default);
                imageView.setEnablePlay(channel.isPlaying());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
