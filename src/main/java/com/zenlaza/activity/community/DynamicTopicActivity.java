/*
 * Shows a paged feed of community posts for one topic, which arrives as the "topic" intent extra,
 * along with a banner image and actions on each post. The activity is the view for
 * DynamicTopicPresenter. onCreate creates the presenter and wires the views, then initData asks
 * for the first page and the banner. The presenter answers through refreshDynamicList,
 * addDynamicList, showContentError, showLabelBackground and finishRefreshAndLoadMore. Paging uses
 * the id of the last loaded post. An EventBus subscriber, live from onCreate to onDestroy, copies
 * follow changes made elsewhere onto matching posts.
 */
package com.zenlaza.activity.community;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.activity.ReportAnchorAtivity;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.community.mvp.DynamicTopicContract;
import com.zenlaza.activity.community.mvp.DynamicTopicPresenter;
import com.zenlaza.adapter.DynamicListAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.CommonBottomDialogFragment;
import com.zenlaza.dialog.ShareDynamicDialogFragment;
import com.zenlaza.dialog.listener.CommonBottomDialogFromPositionClickListener;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.UserInfoDTO;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ZYTVShareUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题动态页
 */
public class DynamicTopicActivity extends ZYTVBaseActivity implements DynamicTopicContract.View, OnRefreshLoadMoreListener, View.OnClickListener {

    /**
     * Read once from the launch intent and never changed. If the extra is missing it is null, and
     * the title then reads "#null" through string concatenation.
     */
    private String topic;
    private DynamicTopicPresenter communityUserPresenter;
    private TextView tv_topic;
    private ImageView iv_background;
    private LoadingLayout loading_layout;
    private SmartRefreshLayout smartRefreshLayout;
    private DynamicListAdapter scheduleAdapter;
    /**
     * Options for the per-post "more" dialog. Index 0 is the report entry, which is why the click
     * handler below tests pos == 0.
     */
    private ArrayList<String> itemMoreAction = new ArrayList<>(Arrays.asList(new String[]{"举报"}));

    public static void launch(Context context, String topic) {
        Intent intent = new Intent(context, DynamicTopicActivity.class).putExtra("topic", topic);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_topic;
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the views exist, so onEventMessage guards against a null adapter. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        topic = getIntent().getStringExtra("topic");
        // Must be created before initData runs, because onRefresh returns without loading anything
        // while the presenter is null.
        communityUserPresenter = new DynamicTopicPresenter(this);

        // initView has to come before initData, since initData writes to tv_topic and passes
        // smartRefreshLayout to onRefresh.
        initTitle();
        initView();
        initData();
    }

    private void initData() {
        tv_topic.setText("#" + topic);
        // Loads the first page by calling the refresh callback directly rather than waiting for a
        // pull gesture.
        onRefresh(smartRefreshLayout);
        communityUserPresenter.labelBackground(topic);
    }

    private void initTitle() {
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageVisibility(View.VISIBLE).setDefaultLeftImageListener();
    }

    private void initView() {
        tv_topic = findViewById(R.id.tv_topic);
        findViewById(R.id.iv_publish).setOnClickListener(this);
        iv_background = findViewById(R.id.iv_background);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        loading_layout = findViewById(R.id.loading_layout);
        // Retrying from the error state reloads the first page through the same path as
        // pull-to-refresh.
        loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(smartRefreshLayout);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter field is assigned here, and every later callback on this screen reads it.
        recyclerview.setAdapter(scheduleAdapter = new DynamicListAdapter(R.layout.item_dynamic_list));

        // A tap on the row itself and a tap on its content part (set just below) both end up in
        // onDynamicItemClick.
        scheduleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                onDynamicItemClick(i);
            }
        });
        //part点击跳转动态详情
        scheduleAdapter.setOnItemContentClickListener(new DynamicListAdapter.OnItemContentClickListener() {
            @Override
            public void onClick(int position) {
                onDynamicItemClick(position);
            }
        });

        //item内控件点击事件
        scheduleAdapter.addChildClickViewIds(R.id.iv_more, R.id.ll_follow, R.id.ll_user_info, R.id.ll_comment, R.id.ll_share, R.id.ll_like);
        scheduleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                switch (view.getId()) {
                    //更多
                    case R.id.iv_more:
                        // The dialog is given the adapter position i and hands it back as
                        // position. pos is the index of the chosen option in itemMoreAction.
                        CommonBottomDialogFragment.newInstance(itemMoreAction, i).setDialogItemClickListener(new CommonBottomDialogFromPositionClickListener() {
                            @Override
                            public void clickItemFromPosition(int pos, int position) {
                                if (pos == 0) {
                                    ReportAnchorAtivity.launch(
                                            DynamicTopicActivity.this,
                                            1,
                                            String.valueOf(scheduleAdapter.getItem(position).getId()),
                                            scheduleAdapter.getItem(position).getUid(),
                                            scheduleAdapter.getItem(position).getUname());
                                }
                            }
                        }).setShowBottom(true).show(getSupportFragmentManager());
                        break;
                    //关注
                    case R.id.ll_follow:
                        // Following needs a logged-in user. The return sends a guest to login and
                        // also skips the follow request and its tracking event.
                        if (!AccountUtil.instance().isUserLogin()) {
                            ZYTVPhoneLoginActivity.launch(DynamicTopicActivity.this);
                            return;
                        }
                        DynamicInfo dynamicInfo = scheduleAdapter.getItem(i);
                        communityUserPresenter.follow(dynamicInfo);
                        // The favorite value sent to tracking is read from the item right after
                        // the follow request is handed to the presenter.
                        SensorsUtils.getInstance().communityFollowClickEvent(dynamicInfo.getUid(), dynamicInfo.getUserLevel(), dynamicInfo.getUname(), dynamicInfo.getFavorite(), "话题列表");
                        break;
                    //用户信息，跳转社区个人页
                    case R.id.ll_user_info:
                        DynamicInfo dynamicInfo1 = scheduleAdapter.getItem(i);
                        CommunityUserInfoActivity.launch(mContext, dynamicInfo1.getUid(), dynamicInfo1);
                        break;
                    //评论
                    case R.id.ll_comment:
                        if (!AccountUtil.instance().isUserLogin()) {
                            ZYTVPhoneLoginActivity.launch(DynamicTopicActivity.this);
                            return;
                        }
                        // The trailing true marks this as an entry from the comment button.
                        // Opening a post from onDynamicItemClick passes false instead.
                        DynamicInfoActivity.launch(DynamicTopicActivity.this, scheduleAdapter.getItem(i).getId(), scheduleAdapter.getItem(i), true, "话题列表页");
                        break;
                    //分享
                    case R.id.ll_share:
                        // The dialog gets the post and its position. On success only that row is
                        // redrawn, using the "share" payload.
                        ShareDynamicDialogFragment.newInstance(scheduleAdapter.getItem(i), i).setShareSuccessListener(new ShareDynamicDialogFragment.ShareSuccessListener() {
                            @Override
                            public void shareSuccess(int position) {
                                if (scheduleAdapter == null) return;
                                scheduleAdapter.notifyItemChanged(position, "share");
                            }
                        }).setShowBottom(true).show(getSupportFragmentManager());
                        break;
                    //点赞
                    case R.id.ll_like:
                        if (!AccountUtil.instance().isUserLogin()) {
                            ZYTVPhoneLoginActivity.launch(DynamicTopicActivity.this);
                            return;
                        }
                        // The presenter gets the adapter and position along with the post, so it
                        // can update that row itself.
                        communityUserPresenter.like(baseQuickAdapter, scheduleAdapter.getItem(i), i);
                        break;
                }
            }
        });
    }

    /**
     * 动态条目点击
     */
    private void onDynamicItemClick(int position) {
        // The post is marked read before the detail page opens. The row is then redrawn with the
        // "read" payload so its read state shows.
        DynamicInfo item = scheduleAdapter.getItem(position);
        item.setRead(true);
        DynamicInfoActivity.launch(DynamicTopicActivity.this, item.getId(), item, false, "话题列表页");
        scheduleAdapter.notifyItemChanged(position, "read");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The presenter is null after onDestroy, so a late refresh gesture does nothing.
        if (communityUserPresenter == null) return;
        communityUserPresenter.refresh(topic);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (communityUserPresenter == null) return;
        // Stays null when the list is empty and is passed to the presenter as null. For example,
        // with 20 posts whose last id is 1234, the call is loadMore(topic, 1234).
        Integer id = null;
        if (scheduleAdapter != null && scheduleAdapter.getItemCount() > 0) {
            id = scheduleAdapter.getItem(scheduleAdapter.getItemCount() - 1).getId();//当前最后一个数据id，作为下次请求的参数
        }
        communityUserPresenter.loadMore(topic, id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared share helper when this screen is destroyed.
        ZYTVShareUtils.instance().destory();
        EventBus.getDefault().unregister(this);
        if (communityUserPresenter != null) {
            communityUserPresenter.detachView();
            communityUserPresenter = null;
        }
    }

    @Override
    public void finishRefreshAndLoadMore() {
        // Both are finished because the view is not told whether a refresh or a load-more just
        // completed.
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void refreshDynamicList(List<DynamicInfo> list) {
        // Replaces the whole list. showLoadingContent then picks the empty or content state from
        // the new item count.
        scheduleAdapter.setList(list);
        showLoadingContent();
    }

    @Override
    public void addDynamicList(List<DynamicInfo> list) {
        // A null page is ignored here, unlike refreshDynamicList, which hands its list straight to
        // setList.
        if (list == null) return;
        scheduleAdapter.addData(list);
        showLoadingContent();
    }

    @Override
    public void showContentError() {
        if (loading_layout == null) return;
        loading_layout.showError();
    }

    @Override
    public void showLabelBackground(String url) {
        if (iv_background == null) return;
        // The bundled default topic background is passed along with the url, to be used when no
        // image is loaded.
        ImageLoaderUtil.loadCacheImg(iv_background, url, R.drawable.bg_dynamic_topic_default);
    }

    /**
     * 动态列表是否有数据
     */
    public void showLoadingContent() {
        // With 0 items after a refresh the empty state shows, and with 3 items the content shows.
        // An error state set earlier is replaced either way.
        if (loading_layout == null) return;
        if (scheduleAdapter != null && scheduleAdapter.getItemCount() > 0) {
            loading_layout.showContent();
        } else {
            loading_layout.showEmpty();
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped. Every exit from this method still reports the click to
        // the analytics helper.
        if (BasicToolUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int i = v.getId();
        if (i == R.id.iv_publish) {
            // A guest is sent to login instead of the publish page.
            if (!AccountUtil.instance().isUserLogin()) {
                ZYTVPhoneLoginActivity.launch(this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Builds the publish route with a topics query parameter holding a one-element JSON
            // array. A topic "music" gives topics=["music"], which Uri.Builder percent-encodes, so
            // the publish page opens with this topic pre-selected.
            Uri.Builder uriBuilder = Uri.parse("/community/dynamic/publish").buildUpon();
            ArrayList<String> topics = new ArrayList<>();
            topics.add(topic);
            uriBuilder.appendQueryParameter("topics", JSONObject.toJSONString(topics));
            String url = uriBuilder.toString();
            FlutterAppActivity.start(mContext, url);

            SensorsUtils.getInstance().communityIssue("话题页");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        // Only follow events are handled, and only once the list has items. Other event types pass
        // through without effect.
        if (eventMessage.getType() == EventMessage.MessageType.COMMUNITY_USER_FOLLOW && scheduleAdapter != null && scheduleAdapter.getItemCount() > 0) {
            List<DynamicInfo> data = scheduleAdapter.getData();
            Object eventMessageData = eventMessage.getData();
            if (eventMessageData instanceof UserInfoDTO) {
                UserInfoDTO userInfoDTO = (UserInfoDTO) eventMessageData;
                // Every post is checked, because the same author can appear in several rows. Each
                // matching row gets the new follow state and is redrawn with the "follow" payload.
                for (int i = 0; i < data.size(); i++) {
                    DynamicInfo dynamicInfo = data.get(i);
                    if (TextUtils.equals(userInfoDTO.getUid(), dynamicInfo.getUid())) {
                        dynamicInfo.setFavorite(userInfoDTO.isFavorite());
                        scheduleAdapter.notifyItemChanged(i, "follow");
                    }
                }
            } else if (eventMessageData instanceof DynamicInfo) {
                // Same sync when the event carries a post instead of a user: the post's favorite
                // value is copied to every post by the same uid.
                DynamicInfo dynamicInfo = (DynamicInfo) eventMessageData;
                for (int i = 0; i < data.size(); i++) {
                    DynamicInfo dynamicInfo2 = data.get(i);
                    if (TextUtils.equals(dynamicInfo.getUid(), dynamicInfo2.getUid())) {
                        dynamicInfo2.setFavorite(dynamicInfo.getFavorite());
                        scheduleAdapter.notifyItemChanged(i, "follow");
                    }
                }
            }
        }
    }
}
