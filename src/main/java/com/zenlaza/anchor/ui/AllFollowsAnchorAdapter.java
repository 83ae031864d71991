/*
 * Binds a mixed list of section titles, horizontal recommendation strips, channel grids and single
 * channel cards, choosing a layout and a binder from each item's type. convert dispatches on
 * getItemType to one private binder per kind. Each binder checks the item's class before casting
 * and prints, rather than throws, any exception raised while binding. The two nested-list binders
 * build a fresh child adapter on every bind and route its clicks to the single listener stored by
 * setOnItemClickListener. That field is read when a click happens, so a listener set after binding
 * still receives clicks.
 */
package com.zenlaza.anchor.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.adapter.HomeChannelListAdapter;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.ChannelListEntity;
import com.zenlaza.entity.RecommendListEntity;
import com.zenlaza.entity.TitleEntity;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.ui.AnimationImageView;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.UIUtils;

import java.util.List;

public class AllFollowsAnchorAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Type id for recommendation strips; it shares a layout with ChannelListEntity.ITEM_TYPE but
     * is bound by a different method.
     */
    public static final int ITEM_RECOMMEND = 2;
    /**
     * Target for clicks raised inside the nested lists; while it is null those clicks are dropped.
     */
    private OnItemClickListener followClickListener;

    public AllFollowsAnchorAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_RECOMMEND, R.layout.layout_anchors_recommend_item);
        addItemType(TitleEntity.ITEM_TYPE_TITLE, R.layout.layout_anchors_title_item);
        addItemType(ChannelListEntity.ITEM_TYPE, R.layout.layout_anchors_recommend_item);
        // Types 1 and 7 both use the channel card layout and are bound the same way in convert.
        addItemType(1, R.layout.layout_anchors_channel_item);
        addItemType(7, R.layout.layout_anchors_channel_item);

    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Case labels must be distinct constants, so ChannelListEntity.ITEM_TYPE and
        // TitleEntity.ITEM_TYPE_TITLE cannot equal 2, 1 or 7; any type without a case is left
        // unbound.
        switch (item.getItemType()) {
            case ITEM_RECOMMEND:
                handlerRecommend(holder, item);
                break;
            case ChannelListEntity.ITEM_TYPE:
                handlerChannelList(holder, item);
                break;
            case TitleEntity.ITEM_TYPE_TITLE:
                handlerTitle(holder, item);
                break;
            case 1:
            case 7:
                handlerFollowAnchor(holder, item);
                break;
        }
    }

    /**
     * Fills the row's RecyclerView with a grid of the item's channels, taking the column count
     * from UIUtils.getSpanSize(). A new layout manager and HomeChannelListAdapter replace the old
     * ones on every bind, so a recycled row never keeps the previous item's channels.
     */
    private void handlerChannelList(BaseViewHolder holder, MultiItemEntity item) {
        try {
            if (item instanceof ChannelListEntity) {
                List<ChannelInfoEntity> recommends = ((ChannelListEntity) item).getChannels();
                RecyclerView recyclerView = holder.getView(R.id.anchors_recommend);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), UIUtils.getSpanSize()));
                HomeChannelListAdapter adapter = new HomeChannelListAdapter(true);
                adapter.setList(recommends);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Both the adapter and the position passed on belong to the inner grid, so
                        // the listener must read the entity from that adapter's data, not from
                        // this one.
                        if (followClickListener != null) {
                            followClickListener.onItemClick(adapter, view, position);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the item's channels as a horizontal row of avatar cards. Tapping a card goes to
     * onItemClick; tapping its follow-status view goes to onFollowClick.
     */
    private void handlerRecommend(BaseViewHolder holder, MultiItemEntity item) {
        try {
            if (item instanceof RecommendListEntity) {
                List<ChannelInfoEntity> recommends = ((RecommendListEntity) item).getDataList();
                RecyclerView recyclerView = holder.getView(R.id.anchors_recommend);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                BaseQuickAdapter<ChannelInfoEntity, BaseViewHolder> homeGridAdapter = new BaseQuickAdapter<ChannelInfoEntity, BaseViewHolder>(R.layout.layout_follow_anchors_recommend_item, recommends) {
                    @Override
                    protected void convert(BaseViewHolder helper, ChannelInfoEntity item) {
                        helper.setText(R.id.channel_anchor_name, item.getUname());
                        // An empty or null category hides the match-type label. The other branch
                        // must call setGone(false), because a recycled card may have hidden it.
                        if (TextUtils.isEmpty(item.getCategory())) {
                            helper.setGone(R.id.channel_anchor_match_type, true);
                        } else {
                            helper.setGone(R.id.channel_anchor_match_type, false);
                            helper.setText(R.id.channel_anchor_match_type, item.getCategory());
                        }
                        AnimationImageView liveImg = helper.getView(R.id.channel_anchor_icon);
                        ImageLoaderUtil.loadCircleImg(liveImg.getImageView(), item.getFigurl(), R.drawable.avatar_default);
                        // Playing is enabled on every recommended card, whatever the anchor's live
                        // state.
                        liveImg.setEnablePlay(true);
                    }
                };
                recyclerView.setAdapter(homeGridAdapter);
                // Only the views registered here raise child clicks; the follow-status view
                // therefore reports to onFollowClick instead of onItemClick.
                homeGridAdapter.addChildClickViewIds(R.id.channel_anchor_follow_status);
                homeGridAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (followClickListener != null) {
                            followClickListener.onItemClick(adapter, view, position);
                        }
                    }
                });
                homeGridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (followClickListener != null) {
                            followClickListener.onFollowClick(adapter, view, position);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds one channel card for types 1 and 7: the online score formatted by
     * BasicToolUtil.transfer, the channel name, the anchor name and the cover image.
     */
    private void handlerFollowAnchor(BaseViewHolder holder, MultiItemEntity item) {
        try {
            if (item instanceof ZYChannel) {
                ZYChannel zyChannel = (ZYChannel) item;
                holder.setText(R.id.channel_anchor_online_score, BasicToolUtil.transfer(zyChannel.getOnlinescore()));
                holder.setText(R.id.channel_anchor_cname, zyChannel.getCname());
                holder.setText(R.id.channel_anchor_uname, zyChannel.getAnchor());

                ImageView coverImg = holder.getView(R.id.channel_anchor_cover);
                // Uses the cover URL, and falls back to the thumbnail URL when the cover URL is
                // empty or null.
                ImageLoaderUtil.loadCacheImg(coverImg, TextUtils.isEmpty(zyChannel.getCoverUrl()) ? zyChannel.getThumbURL() : zyChannel.getCoverUrl(), R.drawable.default_bg);

                ViewGroup.LayoutParams layoutParams = coverImg.getLayoutParams();
                // Resizes the cover on every bind. The width comes from
                // UIUtils.getChannelViewWidth and the height is derived from that width, so the
                // cover keeps UIUtils' proportions whatever size the layout declares.
                layoutParams.width = UIUtils.getChannelViewWidth();
                layoutParams.height = UIUtils.getChannelViewHeight(layoutParams.width);
                coverImg.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlerTitle(BaseViewHolder holder, MultiItemEntity item) {
        try {
            if (item instanceof TitleEntity) {
                holder.setText(R.id.common_title,  ((TitleEntity) item).getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for clicks inside the nested lists. Both methods receive the inner adapter and an
     * index into that adapter's data.
     */
    public interface OnItemClickListener {
        void onFollowClick(BaseQuickAdapter adapter, View view, int position);

        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Replaces any previous listener; passing null stops click forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

}
