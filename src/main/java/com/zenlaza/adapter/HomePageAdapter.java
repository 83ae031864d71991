/*
 * Binds the rows of a mixed home feed in one RecyclerView. Each row type is registered with a
 * layout in the constructor, and convert routes each row to the handler for its type. The ranking
 * and channel-list rows each hold a nested list whose taps are forwarded to one shared follow
 * listener. Dynamic-post rows build their own image grid and topic tags on every bind. A "read"
 * payload redraws only a post's text expansion without a full rebind.
 */
package com.zenlaza.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.activity.community.DynamicTopicActivity;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.DynamicTagData;
import com.zenlaza.entity.RecommendListEntity;
import com.zenlaza.entity.TitleEntity;
import com.zenlaza.entity.ZYAnchorEntity;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.ui.AnimationImageView;
import com.zenlaza.ui.item_decoration.GridSpacingItemDecoration;
import com.zenlaza.utils.BarrageUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.CustomTextViewTouchListener;
import com.zenlaza.utils.DoMathUtil;
import com.zenlaza.utils.DynamicListAdapterUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.glide.GlideApp;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lihang.ShadowLayout;
import com.m7.imkfsdk.chat.model.MoorImageInfoBean;
import com.m7.imkfsdk.view.imageviewer.MoorImagePreview;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type ids used both for addItemType and for the switch in convert; they must stay
     * distinct from ZYChannel.ITEM_NORMAL_CHANNEL and DynamicInfo.ITEM_DYNAMIC_SUGGEST, which
     * share the same mapping.
     */
    public static final int ITEM_RANKING_LIST = 11; //排行榜
    public static final int ITEM_CHANNEL_LIST = 8;  //频道展示
    public static final int ITEM_TITLE = 10;        //标题
    public static final int ITEM_HOT_TITLE = 12;        //最热标题
    public static final int ITEM_DYNAMIC_TITLE = 13;        //最新动态
    public static final int ITEM_RANKING_TITLE = 9;  //排行榜标题
    public static final int ITEM_CHANNEL_INFO = 7;  //新频道推流列表

    /**
     * Receives taps from the nested ranking and channel-list adapters; both forward the inner
     * adapter and the position within that inner list, so a receiver must check the adapter to
     * tell which row was tapped.
     */
    private OnItemClickListener followClickListener;
    /**
     * Used by dynamic-post rows, both when tapping the content text and when toggleEllipsize
     * redraws the text.
     */
    private DynamicListAdapter.OnItemContentClickListener onItemContentClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Ranking and channel-list rows share one layout that holds a nested RecyclerView. Three of
     * the title types share one layout, while ITEM_TITLE has its own. Normal channel and
     * channel-info rows share the channel-card layout.
     */
    public HomePageAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_RANKING_LIST, R.layout.layout_anchors_recommend_item);
        addItemType(ITEM_CHANNEL_LIST, R.layout.layout_anchors_recommend_item);
        addItemType(ITEM_TITLE, R.layout.layout_home_title_item);
        addItemType(ITEM_HOT_TITLE, R.layout.layout_anchors_title_item);
        addItemType(ITEM_DYNAMIC_TITLE, R.layout.layout_anchors_title_item);
        addItemType(ITEM_RANKING_TITLE, R.layout.layout_anchors_title_item);
        addItemType(ZYChannel.ITEM_NORMAL_CHANNEL, R.layout.layout_anchors_channel_item);
        addItemType(ITEM_CHANNEL_INFO, R.layout.layout_anchors_channel_item);
        addItemType(DynamicInfo.ITEM_DYNAMIC_SUGGEST, R.layout.item_dynamic_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each handler checks the concrete entity class before casting, so an item whose type id
        // doesn't match its class is left unbound rather than crashing.
        switch (item.getItemType()) {
            case ITEM_RANKING_LIST:
                handlerRecommend(helper, item);//排行
                break;
            case ZYChannel.ITEM_NORMAL_CHANNEL:
                handlerNormalAnchor(helper, item);//频道数据
                break;
            case ITEM_CHANNEL_LIST:
                handlerChannelList(helper, item);//频道推荐
                break;
            case ITEM_TITLE:
            case ITEM_HOT_TITLE:
            case ITEM_RANKING_TITLE:
            case ITEM_DYNAMIC_TITLE:
                handlerTitle(helper, item);//标题
                break;
            case ITEM_CHANNEL_INFO:
                handlerNewChannelInfo(helper, item);//频道推流列表
                break;
            case DynamicInfo.ITEM_DYNAMIC_SUGGEST:
                handlerDynamicInfo(helper, item); // 最新动态
            default:
                break;
        }
    }

    /**
     * item 局部刷新
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, List<?> payloads) {
        // The payload path only handles a first payload equal to "read" on a dynamic-post row, and
        // then only re-runs toggleEllipsize on the content text. Any other non-empty payload
        // leaves the row as it is. Null or empty payloads go to the base implementation.
        if (payloads != null && !payloads.isEmpty()) {
            if ("read".equals(payloads.get(0).toString())) {
                if (item.getItemType() == DynamicInfo.ITEM_DYNAMIC_SUGGEST) {
                    // 处理动态 item 全文展开/收起
                    DynamicInfo dynamicInfo = (DynamicInfo) item;
                    TextView tv_content = helper.getView(R.id.tv_content);
                    // Uses the holder's current binding position so the expand/collapse state is
                    // applied to the row as it stands now, not where it was first bound.
                    DynamicListAdapterUtil.toggleEllipsize(tv_content, dynamicInfo, helper.getBindingAdapterPosition(), 0,
                            onItemContentClickListener);
                }
            }
        } else {
            super.convert(helper, item, payloads);
        }

    }

    // 最新动态
    private void handlerDynamicInfo(BaseViewHolder helper, MultiItemEntity item) {
        // Every step sits inside one try block, so an exception partway through leaves the row
        // partly bound and only prints the stack trace.
        try {
            if (item instanceof DynamicInfo) {
                DynamicInfo dynamicInfo = (DynamicInfo) item;
                // In the home feed a post shows the user header but hides the time/status strip
                // and the like, comment and share bar.
                helper.setGone(R.id.rl_time_status, true);
                helper.setGone(R.id.ll_bottom_tab, true);//点赞、评论、分享布局
                helper.setGone(R.id.ll_user_info, false);//关注信息布局
                //是否正在直播布局
                ShadowLayout shadowLayout = helper.getView(R.id.sl_live);
                // The live frame and the avatar's play animation both follow getLive, so a post by
                // a user who is streaming gets both.
                if (dynamicInfo.getLive())
                    shadowLayout.setVisibility(View.VISIBLE);
                else
                    shadowLayout.setVisibility(View.GONE);
                //用户头像
                AnimationImageView aiv = helper.getView(R.id.aiv_anchor_cover);
                ImageLoaderUtil.loadBorderCircleImg((ImageView) aiv.getImageView(), dynamicInfo.getFigureUrl(),
                        R.drawable.avatar_default, 1f, 0xfffafafa);
                aiv.setEnablePlay(dynamicInfo.getLive());
                //用户昵称
                helper.setText(R.id.tv_uname, dynamicInfo.getUname());
                helper.setText(R.id.tv_browseCount, dynamicInfo.getBrowseCountString());
                //贵族勋章
                ImageView ivUserVip = helper.getView(R.id.iv_vip_level);
                // The noble badge is looked up by VIP level minus one. It is shown only when that
                // config entry exists and has a non-empty badge URL; otherwise the view is hidden
                // so a recycled row does not keep another user's badge.
                if (BarrageUtil.instance().getBarrageConfig(dynamicInfo.getVipLevel() - 1) != null && !TextUtils.isEmpty(BarrageUtil.instance().getBarrageConfig(dynamicInfo.getVipLevel() - 1).getBedge())) {
                    ivUserVip.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadCacheImg(ivUserVip, BarrageUtil.instance().getBarrageConfig(dynamicInfo.getVipLevel() - 1).getBedge(), R.drawable.im_default_noble_icon);
                } else
                    ivUserVip.setVisibility(View.GONE);
                // The level icon is resolved by resource name, e.g. level 5 looks up
                // "icon_tag_user_level_5".
                Drawable userLevelDraw = ImageLoaderUtil.getDrawableByResName(getContext(), "icon_tag_user_level_" + dynamicInfo.getUserLevel());
                ImageView ivUserLevel = helper.getView(R.id.iv_user_level);
                ivUserLevel.setImageDrawable(userLevelDraw);
                //关注按钮
                LinearLayout llFollow = helper.getView(R.id.ll_follow);
                // The follow button is always hidden in this feed.
                llFollow.setVisibility(View.GONE);
                //发表时间/地点
                String timeStr = TimeUtils.isToday(dynamicInfo.getPublishTime()) ?
                        TimeUtils.millis2String(dynamicInfo.getPublishTime(), "HH:mm") :
                        TimeUtils.millis2String(dynamicInfo.getPublishTime(), "MM-dd");
                // Posts from today show as "HH:mm" and older ones as "MM-dd"; a non-empty area is
                // appended after one space, e.g. "09:30 " followed by the area.
                if (TextUtils.isEmpty(dynamicInfo.getArea()))
                    helper.setText(R.id.tv_time_location, timeStr);
                else
                    helper.setText(R.id.tv_time_location, (timeStr + " " + dynamicInfo.getArea()));

                //标题
                TextView tvContent = helper.getView(R.id.tv_content);
                // The content view is hidden only when both title and content are empty; otherwise
                // toggleEllipsize sets the collapsed or expanded text.
                if (TextUtils.isEmpty(dynamicInfo.getTitle()) && TextUtils.isEmpty(dynamicInfo.getContent())) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                    DynamicListAdapterUtil.toggleEllipsize(tvContent, dynamicInfo, helper.getBindingAdapterPosition(), 0, onItemContentClickListener);
                    // A touch listener is set on the text instead of a plain click listener. The
                    // tap reads the binding position at tap time, so it stays correct after rows
                    // shift.
                    tvContent.setOnTouchListener(new CustomTextViewTouchListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemContentClickListener != null) {
                                onItemContentClickListener.onClick(helper.getBindingAdapterPosition());
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }));
                }


                //附件
                FrameLayout fl_image = helper.getView(R.id.fl_image);
                // Zero URLs hide the attachment frame, one URL shows a single sized image, and two
                // or more show a three-column grid.
                if (dynamicInfo.getUrls() != null && !dynamicInfo.getUrls().isEmpty()) {
                    if (dynamicInfo.getUrls().size() > 1) {
                        fl_image.setVisibility(View.VISIBLE);
                        ImageView iv = helper.getView(R.id.iv_image);
                        RecyclerView recyclerView = helper.getView(R.id.recycler_image);
                        iv.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // A new layout manager is set on every bind because the grid view is
                        // reused across rows.
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        // The old spacing decoration is removed before adding a new one. Without
                        // this, each rebind of a recycled row would stack another 8dp spacing.
                        if (recyclerView.getItemDecorationCount() > 0) {
                            recyclerView.removeItemDecorationAt(0);
                            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(8), false));
                        } else {
                            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(8), false));
                        }

                        // A fresh adapter is created per bind and captures this post's
                        // dynamicInfo, so the cells and the click handler always refer to the post
                        // being bound.
                        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_image, dynamicInfo.getUrls()) {

                            @Override
                            protected void convert(BaseViewHolder helper, String item) {
                                ImageView iv = helper.getView(R.id.iv_image);
                                ImageLoaderUtil.loadCacheImg(iv, item, R.color.color_e6e6e6);
                                ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                                // Each cell is made square-ish by setting its height to a third of
                                // the app screen width less 64dp of margins, so three cells fill
                                // one row.
                                layoutParams.height = (int) DoMathUtil.div((ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(64)), 3.0);
                                iv.setLayoutParams(layoutParams);

                                ShadowLayout shadowLayout = helper.getView(R.id.sl_more);
                                int bindingAdapterPosition = helper.getBindingAdapterPosition();
                                // With more than three URLs, the third cell (position 2) gets an
                                // overlay whose icon is chosen by the total count capped at 9: 5
                                // URLs give "icon_dynamic_pic_5", and 12 URLs give
                                // "icon_dynamic_pic_9".
                                if (dynamicInfo.getUrls().size() > 3 && bindingAdapterPosition == 2) {
                                    shadowLayout.setVisibility(View.VISIBLE);
                                    ImageView iv_more = helper.getView(R.id.iv_more);
                                    int size = dynamicInfo.getUrls().size();
                                    if (size > 9)
                                        size = 9;
                                    int imageRes = getContext().getResources().getIdentifier("icon_dynamic_pic_" + size, "drawable", getContext().getPackageName());
                                    iv_more.setImageDrawable(getContext().getResources().getDrawable(imageRes));
                                } else
                                    shadowLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public int getItemCount() {
                                // Caps the grid at three cells no matter how many URLs there are;
                                // the rest are only reachable through the preview.
                                return super.getItemCount() > 3 ? 3 : super.getItemCount();
                            }
                        };
                        recyclerView.setAdapter(baseQuickAdapter);


                        baseQuickAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // The preview gets every URL of the post, not just the three
                                // shown, and opens at the tapped cell's index. Tapping the overlay
                                // cell opens image 2, and the user can swipe on to the rest.
                                List<MoorImageInfoBean> list = new ArrayList<>();
                                for (String url : dynamicInfo.getUrls()) {
                                    MoorImageInfoBean bean = new MoorImageInfoBean();
                                    bean.setFrom("in").setPath(url);
                                    list.add(bean);
                                }
                                MoorImagePreview.getInstance()
                                        .setContext(getContext())
                                        .setIndex(position)
                                        .setImageList(list)
                                        .start();
                            }
                        });
                    } else {
                        // The single-image case shows the ImageView and hides the grid; a tap
                        // previews the first URL alone.
                        fl_image.setVisibility(View.VISIBLE);
                        ImageView iv_image = helper.getView(R.id.iv_image);
                        RecyclerView rv_image = helper.getView(R.id.recycler_image);
                        iv_image.setVisibility(View.VISIBLE);
                        rv_image.setVisibility(View.GONE);
                        iv_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MoorImageInfoBean bean = new MoorImageInfoBean();
                                bean.setFrom("in").setPath(dynamicInfo.getUrls().get(0));
                                MoorImagePreview.getInstance()
                                        .setContext(getContext())
                                        .setIndex(0)
                                        .setImage(bean)
                                        .start();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        // The Glide target from the last load is kept as a tag on the view and
                        // cleared before a new load. Without this, a slower earlier request on a
                        // recycled view could finish later and overwrite this post's image and
                        // size.
                        Object oldTarget = iv_image.getTag(R.id.iv_image);
                        if (oldTarget instanceof SimpleTarget)
                            GlideApp.with(getContext()).clear((SimpleTarget<?>) oldTarget);
                        // Into a custom target instead of straight into the view, so the view can
                        // be resized from the image's own size before it is shown.
                        iv_image.setTag(R.id.iv_image, GlideApp.with(getContext()).load(dynamicInfo.getUrls().get(0)).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // When Glide clears the request, the placeholder is shown so the
                                // view does not keep a released bitmap.
                                iv_image.setImageDrawable(placeholder);
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (iv_image == null)
                                    return;
                                // Portrait images get a fixed 127dp width, landscape images a
                                // fixed 127dp height, and the other side follows the ratio or a
                                // 170dp cap. Square images, or any with a zero side, become 127dp
                                // by 127dp. For example, a 300x400 image takes the portrait
                                // branch.
                                int height = resource.getIntrinsicHeight();
                                int width = resource.getIntrinsicWidth();
                                if (height > width && width != 0) {
                                    ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
                                    layoutParams.width = SizeUtils.dp2px(127);
                                    double heightWidth = DoMathUtil.div(width, height);
                                    // A ratio of at least 0.75 means the image is close to square,
                                    // so the long side is computed from the ratio. Narrower images
                                    // are capped at 170dp instead of growing without bound.
                                    if (heightWidth >= 0.75)
                                        layoutParams.height = (int) DoMathUtil.div(layoutParams.width, heightWidth);
                                    else
                                        layoutParams.height = SizeUtils.dp2px(170);
                                    iv_image.setLayoutParams(layoutParams);
                                } else if (width > height && height != 0) {
                                    ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
                                    layoutParams.height = SizeUtils.dp2px(127);
                                    double widthHeight = DoMathUtil.div(height, width);
                                    // Mirrors the portrait branch with the axes swapped: here the
                                    // width is computed from the ratio or capped at 170dp.
                                    if (widthHeight >= 0.75)
                                        layoutParams.width = (int) DoMathUtil.div(layoutParams.height, widthHeight);
                                    else
                                        layoutParams.width = SizeUtils.dp2px(170);
                                    iv_image.setLayoutParams(layoutParams);
                                } else {
                                    ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
                                    layoutParams.height = SizeUtils.dp2px(127);
                                    layoutParams.width = SizeUtils.dp2px(127);
                                    iv_image.setLayoutParams(layoutParams);
                                }
                                // The drawable is set only after the layout params are updated, so
                                // it is laid out at the new size.
                                iv_image.setImageDrawable(resource);
                            }
                        }));
                    }
                } else
                    fl_image.setVisibility(View.GONE);

                // 话题
                setTopicRecyclerview(helper, dynamicInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds a wrapping, row-direction flexbox list of tags on every bind, with each tag centred
     * on its line. Topics come first in their original order, and a non-empty match type is
     * appended as the last tag.
     */
    private void setTopicRecyclerview(BaseViewHolder helper, DynamicInfo dynamicInfo) {
        // 话题
        RecyclerView recyclerViewTopic = helper.getView(R.id.recycler_topic);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        recyclerViewTopic.setLayoutManager(flexboxLayoutManager);

        // 数据
        List<DynamicTagData> list = new ArrayList<>();
        if (dynamicInfo.getTopics() != null && !dynamicInfo.getTopics().isEmpty()) {

            for (String topic : dynamicInfo.getTopics()) {

                DynamicTagData data = new DynamicTagData();
                data.setItemType(DynamicTopicAdapter.TOPIC_ITEM); // 话题
                data.setText(topic);

                list.add(data);
            }
        }
        if (!TextUtils.isEmpty(dynamicInfo.getMatchType())) {
            DynamicTagData data = new DynamicTagData();
            data.setItemType(DynamicTopicAdapter.MATCH_TYPE_ITEM); // 比赛种类
            data.setText(dynamicInfo.getMatchType());

            list.add(data);
        }

        DynamicTopicAdapter dynamicTopicAdapter = new DynamicTopicAdapter(list);
        dynamicTopicAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DynamicTagData item = dynamicTopicAdapter.getItem(position);
                // Only topic tags open the topic screen, with the tag text as the topic; tapping
                // the match-type tag does nothing.
                if (item.getItemType() == DynamicTopicAdapter.TOPIC_ITEM)
                    DynamicTopicActivity.launch(getContext(), item.getText());
            }
        });
        recyclerViewTopic.setAdapter(dynamicTopicAdapter);

    }

    /**
     * The span count comes from UIUtils.getSpanSize on each bind; the nested adapter receives the
     * whole data list through setList.
     */
    private void handlerChannelList(BaseViewHolder helper, MultiItemEntity item) {
        try {
            if (item instanceof RecommendListEntity) {
                RecommendListEntity recommendList = (RecommendListEntity) item;
                // The list is used raw; its elements are whatever HomeChannelListAdapter expects.
                List dataList = recommendList.getDataList();
                RecyclerView recyclerView = helper.getView(R.id.anchors_recommend);
                // A new GridLayoutManager and adapter are set on every bind, replacing whatever
                // the reused view held.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), UIUtils.getSpanSize()));
                HomeChannelListAdapter channelListAdapter = new HomeChannelListAdapter();
                channelListAdapter.setList(dataList);
                recyclerView.setAdapter(channelListAdapter);
                channelListAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Taps are dropped if no follow listener has been set.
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
     * 最最首页的排行插画
     */
    private void handlerRecommend(BaseViewHolder helper, MultiItemEntity item) {
        // Builds a horizontal strip of ranked anchors on a light grey background, with a new
        // layout manager and adapter on each bind.
        try {
            if (item instanceof RecommendListEntity) {
                RecommendListEntity recommendList = (RecommendListEntity) item;
                List<ZYAnchorEntity> dataList = recommendList.getDataList();
                RecyclerView recyclerView = helper.getView(R.id.anchors_recommend);
                recyclerView.setBackgroundColor(Color.parseColor("#FFFAFAFA"));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                HomeAnchorsRecommendAdapter homeAnchorsRecommendAdapter =
                        new HomeAnchorsRecommendAdapter(R.layout.layout_anchors_home_ranking_item, dataList);
                recyclerView.setAdapter(homeAnchorsRecommendAdapter);
                homeAnchorsRecommendAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Forwards the inner adapter and inner position, as the channel list does,
                        // so both row kinds reach the same listener.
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
     * 首页的标题区域
     */
    private void handlerTitle(BaseViewHolder helper, MultiItemEntity item) {
        try {
            // Sets a light grey background and the title text on every title row.
            if (item instanceof TitleEntity) {
                TitleEntity titleEntity = (TitleEntity) item;
                helper.itemView.setBackgroundColor(Color.parseColor("#FFFAFAFA"));
                helper.setText(R.id.common_title, titleEntity.getTitle());
                // The hot-title row hides its right tag with INVISIBLE, which keeps its space so
                // the title does not move. Every other title type shows the tag, which resets a
                // recycled view.
                if (titleEntity.getItemType() == ITEM_HOT_TITLE) {
                    helper.getView(R.id.common_title_right_tag).setVisibility(View.INVISIBLE);
                }else{
                    helper.getView(R.id.common_title_right_tag).setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理普通主播的频道内容
     */
    private void handlerNormalAnchor(BaseViewHolder helper, MultiItemEntity item) {
        try {
            // Online score text goes through BasicToolUtil.transfer. The cover uses the thumbnail
            // URL only when the cover URL is empty.
            if (item instanceof ZYChannel) {
                ZYChannel zyAnchor = (ZYChannel) item;
                helper.setText(R.id.channel_anchor_online_score, BasicToolUtil.transfer(zyAnchor.getOnlinescore()));
                helper.setText(R.id.channel_anchor_cname, zyAnchor.getCname());
                helper.setText(R.id.channel_anchor_uname, zyAnchor.getAnchor());
                ImageView imageView = helper.getView(R.id.channel_anchor_cover);
                ImageLoaderUtil.loadCacheImg(imageView, TextUtils.isEmpty(zyAnchor.getCoverUrl()) ? zyAnchor.getThumbURL() : zyAnchor.getCoverUrl(), R.drawable.default_bg);
                // The red-packet tag is shown with its image when the channel has one and hidden
                // otherwise, so a recycled card does not keep a stale tag.
                if (zyAnchor.isHaveRedPacket()) {
                    ImageView tagView = helper.getView(R.id.iv_tag);
                    tagView.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadCacheImg(tagView, zyAnchor.getRedPacketUrl(), R.drawable.icon_red_packet);
                } else {
                    helper.setGone(R.id.iv_tag, true);
                }
                // The cover image is sized from UIUtils, with the height derived from the computed
                // width, so every channel card has the same size whatever its image.
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = UIUtils.getChannelViewWidth();
                layoutParams.height = UIUtils.getChannelViewHeight(layoutParams.width);
                imageView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理新的频道推流列表
     */
    private void handlerNewChannelInfo(BaseViewHolder helper, MultiItemEntity item) {
        try {
            // Same card as the normal channel row, but the fallback image is getImageUrl and the
            // red packet comes from getFieldPool, which may be null.
            if (item instanceof ChannelInfoEntity) {
                ChannelInfoEntity channelInfoEntity = (ChannelInfoEntity) item;
                helper.setText(R.id.channel_anchor_online_score, BasicToolUtil.transfer(channelInfoEntity.getOnlinescore()));
                helper.setText(R.id.channel_anchor_cname, channelInfoEntity.getCname());
                helper.setText(R.id.channel_anchor_uname, channelInfoEntity.getUname());
                ImageView imageView = helper.getView(R.id.channel_anchor_cover);
                ImageLoaderUtil.loadCacheImg(imageView, TextUtils.isEmpty(channelInfoEntity.getCoverUrl()) ? channelInfoEntity.getImageUrl() : channelInfoEntity.getCoverUrl(), R.drawable.default_bg);
                // The tag is shown only when the field pool exists and its red-packet URL is
                // non-empty; otherwise it is hidden.
                if (channelInfoEntity.getFieldPool() != null && !TextUtils.isEmpty(channelInfoEntity.getFieldPool().getRedPacket())) {
                    ImageView tagView = helper.getView(R.id.iv_tag);
                    tagView.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadCacheImg(tagView, channelInfoEntity.getFieldPool().getRedPacket(), R.drawable.icon_red_packet);
                } else {
                    helper.setGone(R.id.iv_tag, true);
                }
                // Unlike the normal channel row, this one resizes the cover's container frame
                // instead of the ImageView itself.
                View viewById = helper.getView(R.id.fl_channel_cover);
                ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
                layoutParams.width = UIUtils.getChannelViewWidth();
                layoutParams.height = UIUtils.getChannelViewHeight(layoutParams.width);
                viewById.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the one listener shared by the ranking and channel-list rows; it replaces any earlier
     * listener and does not affect the post-row callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        followClickListener = listener;
    }

    /**
     * Must be set before posts are bound, because each bind passes the current listener to
     * toggleEllipsize.
     */
    public void setOnItemContentClickListener(DynamicListAdapter.OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }
}
