/*
 * Shows one community tab as a pull-to-refresh list of posts, with an optional banner card above
 * it. The tab comes from the fragment arguments, and its name is passed to a presenter. The
 * presenter fetches data and calls back into this fragment through the contract methods:
 * refreshDynamicList, addDynamicList, showBanner, finishRefreshAndLoadMore and showContentError.
 * On the "关注" tab, list loading and the follow, comment and like actions require a logged-in user.
 * EventBus messages reload the list on logout and sync follow state across rows. Banner autoplay
 * is started and stopped as the tab becomes visible or hidden.
 */
package com.zenlaza.fragment.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.activity.ReportAnchorAtivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.activity.community.CommunityUserInfoActivity;
import com.zenlaza.activity.community.DynamicInfoActivity;
import com.zenlaza.adapter.DynamicListAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.CommonBottomDialogFragment;
import com.zenlaza.dialog.ShareDynamicDialogFragment;
import com.zenlaza.dialog.listener.CommonBottomDialogFromPositionClickListener;
import com.zenlaza.entity.CommunityBanner;
import com.zenlaza.entity.CommunityTab;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.UserInfoDTO;
import com.zenlaza.fragment.ZYTVBaseLazyFragment;
import com.zenlaza.fragment.community.mvp.HomeCommunityTabContract;
import com.zenlaza.fragment.community.mvp.HomeCommunityTabPresenter;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.ZYTVPlayManager;
import com.zenlaza.utils.ZYTVShareUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区首页
 *
 */

public class HomeCommunityTabFragment extends ZYTVBaseLazyFragment implements OnRefreshLoadMoreListener, HomeCommunityTabContract.View {

    /**
     * Bundle key for the tab, used both in the fragment arguments and in the saved instance state.
     */
    public final static String KEY_NAME = "classify";
    private RecyclerView recyclerview;
    private DynamicListAdapter scheduleAdapter;
    private CardView card_banner;
    private SmartRefreshLayout smart_refresh_layout;

    private LoadingLayout loading_layout;
    /**
     * The tab's name is sent with every refresh, load-more and banner request. It also decides the
     * login gate and whether a banner is requested.
     */
    private CommunityTab mProgramClassify;
    /**
     * Created in onCreate with this fragment as its view, then detached and set to null in
     * onDestroy.
     */
    private HomeCommunityTabPresenter homeCommunityTabPresenter;
    protected BGABanner mHomeBanner;


    // 动态item更多操作
    private ArrayList<String> itemMoreAction = new ArrayList(Arrays.asList(
            "举报"
    ));


    /**
     * 获取实例
     *
     * @param communityTab 社区频道分类bean
     */
    public static HomeCommunityTabFragment newInstance(CommunityTab communityTab) {
        // The tab is passed as a parcelable argument so that a recreated fragment gets it again;
        // onCreate reads it back under KEY_NAME.
        HomeCommunityTabFragment fragment = new HomeCommunityTabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NAME, communityTab);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Arguments take priority, and the saved state is consulted only when there are no
            // arguments at all.
            Bundle bundle = getArguments();
            if (bundle != null) {
                mProgramClassify = bundle.getParcelable(KEY_NAME);
            } else if (savedInstanceState != null) {
                mProgramClassify = savedInstanceState.getParcelable(KEY_NAME);
            }
            homeCommunityTabPresenter = new HomeCommunityTabPresenter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subscribes this fragment so onEventMessage receives logout and follow messages; the
        // matching unregister happens in onDestroy.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_home_community_tab_layout, container, false);
        LogUtils.dTag("HomeCommunityTabFragment------","onCreateView--"+mProgramClassify.getTabName());

        // The order matters. loadData only refreshes once both smart_refresh_layout and
        // scheduleAdapter exist, so it has to run after initView and initAdapter.
        initView(view);
        initAdapter();
        initBanner();
        loadData();

        return view;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            // Stored under the same key that onCreate falls back to when the arguments are
            // missing.
            outState.putParcelable(KEY_NAME, mProgramClassify);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(View view) {

        smart_refresh_layout = view.findViewById(R.id.smart_refresh_layout);
        // The fragment itself handles pull-down through onRefresh and pull-up through onLoadMore.
        smart_refresh_layout.setOnRefreshLoadMoreListener(this);

        card_banner = view.findViewById(R.id.card_banner);
        mHomeBanner = view.findViewById(R.id.home_banner);

        loading_layout = view.findViewById(R.id.loading_layout);
        loading_layout.setRetryListener(v -> {

            // On the "关注" tab while logged out, retry opens phone login. loadData still runs, so
            // the login prompt is shown again until the user has logged in.
            if (!AccountUtil.instance().isUserLogin() && TextUtils.equals(mProgramClassify.getTabName(), "关注")) {
                ZYTVPhoneLoginActivity.launch(getContext());
            }
            loadData();

        });


        recyclerview = view.findViewById(R.id.recyclerview);

    }


    /**
     * 初始化RecycleView
     */
    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        scheduleAdapter = new DynamicListAdapter(R.layout.item_dynamic_list);
        recyclerview.setAdapter(scheduleAdapter);

        // A tap on the whole row and a tap on the content area lead to the same detail screen
        // through onDynamicItemClick.
        scheduleAdapter.setOnItemClickListener((adapter, view, position) -> {
            onDynamicItemClick(position);
        });

        scheduleAdapter.setOnItemContentClickListener(position -> {
            onDynamicItemClick(position);
        });

        //需要增加响应点击事件的控件
        scheduleAdapter.addChildClickViewIds(R.id.iv_more, R.id.ll_follow, R.id.ll_user_info, R.id.ll_comment, R.id.ll_share, R.id.ll_like);
        //多控件的点击事件
        scheduleAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Only views registered with addChildClickViewIds reach this listener, and each one is
            // dispatched by its view id.
            switch (view.getId()) {
                case R.id.ll_user_info://用户信息
                    DynamicInfo dynamicInfo = scheduleAdapter.getItem(position);
                    CommunityUserInfoActivity.launch(mContext, dynamicInfo.getUid(), dynamicInfo);
                    break;

                case R.id.ll_follow://关注

                    // Follow, comment and like share the same gate: a logged-out user is sent to
                    // phone login, and the handler returns without acting.
                    if (!AccountUtil.instance().isUserLogin()) {
                        ZYTVPhoneLoginActivity.launch(getContext());
                        return;
                    }
                    DynamicInfo dynamicInfo1 = scheduleAdapter.getItem(position);
                    homeCommunityTabPresenter.follow(dynamicInfo1);
                    // Records the follow click with the author's id, level, name, current favorite
                    // flag and a source label.
                    SensorsUtils.getInstance().communityFollowClickEvent(dynamicInfo1.getUid(), dynamicInfo1.getUserLevel(), dynamicInfo1.getUname(), dynamicInfo1.getFavorite(), "社区首页列表");
                    break;

                case R.id.iv_more:
                    // The row position is handed to the dialog and comes back as fromPosition.
                    // Entry 0 of itemMoreAction is the only entry, so it triggers a report with
                    // type 1, the post id as a string, and the author's uid and name.
                    CommonBottomDialogFragment.newInstance(itemMoreAction, position)
                            .setDialogItemClickListener((CommonBottomDialogFromPositionClickListener) (dialogPosition, fromPosition) -> {

                                if (dialogPosition == 0) {//举报
                                    ReportAnchorAtivity.launch(HomeCommunityTabFragment.this.getContext(), 1, String.valueOf(scheduleAdapter.getItem(fromPosition).getId()),
                                            scheduleAdapter.getItem(fromPosition).getUid(),
                                            scheduleAdapter.getItem(fromPosition).getUname());
                                }

                            })
                            .setShowBottom(true)
                            .show(getChildFragmentManager());
                    break;

                case R.id.ll_comment:
                    if (!AccountUtil.instance().isUserLogin()) {
                        ZYTVPhoneLoginActivity.launch(getContext());
                        return;
                    }
                    // Opens the post detail with the comment flag set to true, unlike a plain row
                    // tap, which passes false.
                    DynamicInfoActivity.launch(getContext(), scheduleAdapter.getItem(position).getId(), scheduleAdapter.getItem(position), true,"社区首页");
                    break;

                case R.id.ll_like:
                    if (!AccountUtil.instance().isUserLogin()) {
                        ZYTVPhoneLoginActivity.launch(getContext());
                        return;
                    }
                    // The adapter and position are passed along so the presenter can act on that
                    // specific row.
                    homeCommunityTabPresenter.like(adapter, scheduleAdapter.getItem(position), position);
                    break;

                case R.id.ll_share://分享
                    ShareDynamicDialogFragment.newInstance(scheduleAdapter.getItem(position), position)
                            .setShareSuccessListener(new ShareDynamicDialogFragment.ShareSuccessListener() {
                                @Override
                                public void shareSuccess(int position) {
                                    // The share callback may fire after the adapter is gone, so it
                                    // returns early in that case. Otherwise only the shared row is
                                    // rebound, using the "share" payload.
                                    if (null == scheduleAdapter) return;
                                    scheduleAdapter.notifyItemChanged(position, "share");
                                }
                            })
                            .setShowBottom(true)
                            .show(getChildFragmentManager());
                    break;

                default:
                    break;
            }
        });
    }

    /**
     * Marks the post as read before opening its detail screen. It then rebinds only that row with
     * the "read" payload, so just the read state is redrawn rather than the whole item.
     */
    private void onDynamicItemClick(int position) {
        DynamicInfo dynamicInfo = scheduleAdapter.getItem(position);
        dynamicInfo.setRead(true);
        DynamicInfoActivity.launch(getContext(), dynamicInfo.getId(), dynamicInfo, false,"社区首页");
        scheduleAdapter.notifyItemChanged(position, "read");
    }

    private void initBanner() {
        // With a single page, no indicator is shown.
        mHomeBanner.setIsNeedShowIndicatorOnOnlyOnePage(false);
        mHomeBanner.setAdapter((BGABanner.Adapter<View, CommunityBanner>) (banner, itemView, model, position) -> {
            try {
                // Each page loads the model's image into banner_img with rounding, using a default
                // background as the placeholder. Failures are caught so that one bad model does
                // not break the rest of the banner.
                ImageLoaderUtil.loadRoundImg((ImageView) itemView.findViewById(R.id.banner_img), model.getImageUrl(), 1, R.drawable.default_banner_bg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Page taps go through handlerBannerClick inside a try. This also catches a
        // NumberFormatException from a type "3" banner whose redirect is not numeric.
        mHomeBanner.setDelegate((BGABanner.Delegate<View, CommunityBanner>) (banner, itemView, model, position) -> {
            try {
                handlerBannerClick(model, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void handlerBannerClick(CommunityBanner model, int position) {
        // Banners with an empty redirect are ignored, and so are types other than "1", "2" and
        // "3".
        if (TextUtils.isEmpty(model.getRedirectUrl())) return;
        switch (model.getType()) {
            case "1":
                ZYTVPlayManager.playChannel(getContext(), model.getRedirectUrl(), "from_community_banner");
                break;

            case "2":
                ZYTVWebViewActivity.launch(getContext(), null, model.getRedirectUrl());
                break;

            case "3":
                // For type "3" the redirect value is the post id. For example, a redirect of "42"
                // opens the detail of post 42 with no preloaded DynamicInfo.
                DynamicInfoActivity.launch(getContext(), Integer.valueOf(model.getRedirectUrl()), null, false,"社区首页");
                break;

            default:
                break;
        }
    }


    @Override
    protected void onVisible() {
        // Each time the tab becomes visible, a click event is recorded with the tab name, and
        // banner autoplay is resumed.
        super.onVisible();
        if (mProgramClassify != null) {
            SensorsUtils.getInstance().coreButtonClickEvent("社区", mProgramClassify.getTabName());
        }
        // 恢复轮播图自动播放
        refreshBannerData(true);

    }

    @Override
    protected void loadData() {
        // Does nothing until the views and adapter exist; after that it is the same as a pull-down
        // refresh.
        if (smart_refresh_layout != null && scheduleAdapter != null) {
            onRefresh(smart_refresh_layout);
        }
    }

    private void getBannerData() {
        // The "关注" and "全部" tabs never request a banner, so a refresh on them does not lead to
        // showBanner.
        if (!TextUtils.equals(mProgramClassify.getTabName(), "关注") && !TextUtils.equals(mProgramClassify.getTabName(), "全部")) {
            homeCommunityTabPresenter.getBannerData(mProgramClassify.getTabName());
        }
    }


    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // A logged-out user on the "关注" tab gets no request; the load-more spinner is simply
        // stopped.
        if (!AccountUtil.instance().isUserLogin() && TextUtils.equals(mProgramClassify.getTabName(), "关注")) {
            smart_refresh_layout.finishLoadMore();
            return;
        }

        if(mProgramClassify == null){
            smart_refresh_layout.finishLoadMore();
            return;
        }

        // The cursor is the id of the last row shown. For rows with ids 10, 9 and 8, lastDynamicId
        // is 8; with an empty list the presenter receives null.
        Integer lastDynamicId = null;
        if(scheduleAdapter != null && scheduleAdapter.getItemCount() > 0){
            lastDynamicId = scheduleAdapter.getItem(scheduleAdapter.getItemCount()-1).getId();
        }

        homeCommunityTabPresenter.loadMore(mProgramClassify.getTabName(),lastDynamicId);

    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Instead of requesting data, the loading layout shows a login prompt whose retry button
        // reads "登录". The retry listener in initView then opens login.
        if (!AccountUtil.instance().isUserLogin() && TextUtils.equals(mProgramClassify.getTabName(), "关注")) {
            if (loading_layout != null) {
                loading_layout.showError();
                loading_layout.setErrorText("请登录账号后查看关注！");
                loading_layout.setErrorImage(R.drawable.empty_page_no_data);
                loading_layout.setRetryText("登录");
            }

            if (smart_refresh_layout != null) {
                smart_refresh_layout.finishRefresh();
                smart_refresh_layout.finishLoadMore();
            }
            return;
        }

        if(mProgramClassify == null){
            if (smart_refresh_layout != null) {
                smart_refresh_layout.finishRefresh();
            }
            return;
        }

        // The banner and the list are requested together on every refresh.
        getBannerData();

        homeCommunityTabPresenter.refresh(mProgramClassify.getTabName());
    }


    @Override
    public void finishRefreshAndLoadMore() {
        if (smart_refresh_layout == null) return;
        // Both are finished so the spinner stops whichever gesture started the request.
        smart_refresh_layout.finishRefresh();
        smart_refresh_layout.finishLoadMore();
    }


    @Override
    public void refreshDynamicList(List<DynamicInfo> dynamicList) {
        // Clears the no-more-data flag, so pull-up loading works again after an earlier load-more
        // reached the end.
        smart_refresh_layout.setNoMoreData(false);
        // Replaces all rows. showLoadingContent then picks the empty state or the content based on
        // the new row count.
        scheduleAdapter.setList(dynamicList);
        showLoadingContent();
    }

    @Override
    public void addDynamicList(List<DynamicInfo> dynamicList) {
        // A null or empty page marks the end of the list and leaves the existing rows unchanged.
        if(dynamicList ==null || dynamicList.isEmpty()){
            smart_refresh_layout.setNoMoreData(true);
            return;
        }
        scheduleAdapter.addData(dynamicList);
        showLoadingContent();
    }

    @Override
    public void showContentError() {
        if (loading_layout == null) return;
        loading_layout.showError();
    }

    @Override
    public void showBanner(List<CommunityBanner> banners) {
        // With no banners the whole card is hidden, not just the pager.
        if(banners == null || banners.isEmpty()){
            card_banner.setVisibility(View.GONE);
            return;
        }

        card_banner.setVisibility(View.VISIBLE);
        mHomeBanner.setData(R.layout.layout_home_banner_item, banners, null);
        // Autoplay runs only with more than one banner; a single banner stays still.
        if (banners.size() > 1) {
            mHomeBanner.setAutoPlayAble(true);
        } else {
            mHomeBanner.setAutoPlayAble(false);
        }
    }


    public void showLoadingContent() {
        if (loading_layout == null) return;
        // An adapter with no rows shows the empty state instead of the list.
        if(scheduleAdapter == null || scheduleAdapter.getItemCount() <=0){
            loading_layout.showEmpty();
            return;
        }
        loading_layout.showContent();
    }

    /**
     * 监听广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        // After logout the list reloads. On the "关注" tab this turns into the login prompt.
        if (message.getType() == EventMessage.MessageType.LOGOUT ||
                message.getType() == EventMessage.MessageType.LOGOUT_SUCCESS) {
            loadData();
        } else if (message.getType() == EventMessage.MessageType.COMMUNITY_USER_FOLLOW) {

            // Follow events are ignored while the list is empty.
            if(scheduleAdapter == null || scheduleAdapter.getItemCount() <=0){
                return;
            }
            List<DynamicInfo> dynamicList = scheduleAdapter.getData();
            Object object = message.getData();
            if (object instanceof UserInfoDTO) {
                UserInfoDTO userInfo = (UserInfoDTO) object;

                // Every row by that uid is updated, because one author can have several posts in
                // the list. Each matching row is rebound with the "follow" payload only.
                for (int i = 0; i < dynamicList.size(); i++) {
                    DynamicInfo item = dynamicList.get(i);
                    if (TextUtils.equals(userInfo.getUid(), item.getUid())) {
                        item.setFavorite(userInfo.isFavorite());
                        scheduleAdapter.notifyItemChanged(i, "follow");
                    }
                }
            } else if (object instanceof DynamicInfo) {
                // The same update as above, but the follow state is read from a DynamicInfo
                // through getFavorite. Data of any other type is ignored.
                DynamicInfo info = (DynamicInfo) object;
                for (int i = 0; i < dynamicList.size(); i++) {
                    DynamicInfo item = dynamicList.get(i);
                    if (TextUtils.equals(info.getUid(), item.getUid())) {
                        item.setFavorite(info.getFavorite());
                        scheduleAdapter.notifyItemChanged(i, "follow");
                    }
                }
            }


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        ZYTVShareUtils.instance().destory();

        if(homeCommunityTabPresenter != null){
            // Detaches the presenter from this view and drops the reference.
            homeCommunityTabPresenter.detachView();
            homeCommunityTabPresenter = null;
        }
    }


    @Override
    protected void onInVisible() {
        super.onInVisible();
        // Passes isVisible to refreshBannerData, which starts or stops autoplay accordingly.
        refreshBannerData(isVisible);
    }

    protected void refreshBannerData(boolean isVisibleToUser) {
        // Autoplay is only toggled when the banner has more than one page. With zero or one page
        // this does nothing, which matches showBanner leaving autoplay off.
        if (mHomeBanner != null && mHomeBanner.getItemCount() > 0) {
            if (mHomeBanner.getItemCount() <= 1) {
                return;
            }

            try {
                if (isVisibleToUser) {
                    mHomeBanner.startAutoPlay();
                } else {
                    mHomeBanner.stopAutoPlay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Empty: loading state is shown through loading_layout and the refresh layout instead.
     */
    @Override
    public void showLoading() {

    }

    /**
     * Empty, for the same reason as showLoading.
     */
    @Override
    public void hideLoading() {

    }
}
