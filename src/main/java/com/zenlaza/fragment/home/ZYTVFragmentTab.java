/*
 * Shows one home-screen tab: a gallery-style banner above a pull-to-refresh list of mixed rows
 * (section titles, channels, anchors, dynamic posts), and routes taps to playback or other
 * screens. onCreateView binds a HomeLiveTabPresenter to this fragment and wires the views.
 * refreshData asks the presenter for banner and home data, and load-more asks it for suggested
 * dynamic posts. Results arrive through the view-contract overrides: showHomeData replaces the
 * list, showDynamicList appends and stops paging, and showBannerData updates the banner; the fail
 * variants show error states. The classification given to newInstance is read back in onCreate and
 * exposed by getProgramClassify.
 */
package com.zenlaza.fragment.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVAnchorsRankingActivity;
import com.zenlaza.activity.ZYTVCSLActivity;
import com.zenlaza.activity.ZYTVGiftMyTaskActivity;
import com.zenlaza.activity.ZYTVProgramClassifyBodyBuildingActivity;
import com.zenlaza.activity.ZYTVWebViewActivity;
import com.zenlaza.activity.community.DynamicInfoActivity;
import com.zenlaza.adapter.DynamicListAdapter;
import com.zenlaza.adapter.HomeBannerAdapter;
import com.zenlaza.adapter.HomePageAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.ProgramClassify;
import com.zenlaza.entity.TitleEntity;
import com.zenlaza.entity.ZYAnchorEntity;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.entity.ZYTVBannerItem;
import com.zenlaza.fragment.ZYTVBaseLazyFragment;
import com.zenlaza.fragment.home.mvp.HomeLiveTabContract;
import com.zenlaza.fragment.home.mvp.HomeLiveTabPresenter;
import com.zenlaza.interfaces.OnTabSwitchCall;
import com.zenlaza.interfaces.PageClassify;
import com.zenlaza.ui.FunSNSRefreshHeader;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVPlayManager;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
/**
 * 直播推荐主页
 */
public class ZYTVFragmentTab extends ZYTVBaseLazyFragment implements  PageClassify, HomeLiveTabContract.View {
    protected RecyclerView mHomePageList;
    protected SmartRefreshLayout mRefreshLayout;
    protected ImageView mParallax;
    /**
     * Visible height of the parallax background below the status bar and the dimen_88 title area,
     * set in fitStatusBar; it stays 0 if that method throws before the assignment.
     */
    protected int hgt;
    protected View mBaseRootBgView;
    protected HomePageAdapter mHomePageAdapter;
    protected LoadingLayout mLoadingLayout;
    /**
     * Host callback set through setOnTabSwitchCall; it may be null, and each use checks it first.
     */
    protected OnTabSwitchCall mOnTabSwitch;
    //banner
    protected View include_banner;
    Banner hHomeBanner;
    /**
     * Starts as the same list object the banner adapter was built with; showBannerData later
     * replaces this reference with the delivered list.
     */
    protected List<ZYTVBannerItem> mBannerItems;
    HomeBannerAdapter homeBannerAdapter;
    /**
     * Bundle key under which the ProgramClassify is stored in the arguments and read back from
     * them or from saved state.
     */
    public static final String KEY_NAME = "classify";

    private ProgramClassify mProgramClassify;

    /**
     * Stores the classification as a Serializable argument, so that onCreate can read it back
     * after the system recreates the fragment.
     */
    public static ZYTVFragmentTab newInstance(ProgramClassify classify) {
        ZYTVFragmentTab classifyTab = new ZYTVFragmentTab();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_NAME, classify);
        classifyTab.setArguments(bundle);
        return classifyTab;
    }

    private LinearLayoutManager linearLayoutManager;
    private int bannerShowCount = 0;

    protected int currentPosition = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take priority, and saved state is read only when there are no arguments; a
        // failed cast is caught and leaves mProgramClassify null.
        try {
            Bundle arg = getArguments();
            if (arg != null) {
                mProgramClassify = (ProgramClassify) arg.getSerializable(KEY_NAME);
            } else if (savedInstanceState != null) {
                mProgramClassify = (ProgramClassify) savedInstanceState.getSerializable(KEY_NAME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HomeLiveTabPresenter homeLiveTabPresenter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_zhangyutv_main_tab, container, false);
        // The presenter is created first so that it already exists when the refresh, load-more and
        // retry listeners registered in initView call it.
        homeLiveTabPresenter = new HomeLiveTabPresenter(this);
        // initView must run before fitStatusBar, because fitStatusBar resizes mParallax, which
        // initView assigns; otherwise the resulting exception is caught and every status-bar
        // adjustment after it is skipped.
        initView(v);
        fitStatusBar(v);
        initBannerView2(v);
        return v;
    }

    /**
     * Grows the title bar and the parallax background by the status-bar height so that they extend
     * under a translucent status bar, and lets ImmersionBar use title_bar_view as the status-bar
     * placeholder. Any exception skips the remaining steps.
     */
    protected void fitStatusBar(View view) {
        try {
            View barView = view.findViewById(R.id.title_bar_view);
            ViewGroup.LayoutParams barLayoutParams = barView.getLayoutParams();
            barLayoutParams.height += BarUtils.getStatusBarHeight();
            barView.setLayoutParams(barLayoutParams);

            int statusbarHeight = BarUtils.getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = mParallax.getLayoutParams();
            layoutParams.height += statusbarHeight;
            mParallax.setLayoutParams(layoutParams);

            // The status-bar height added above is subtracted again, so hgt is the original
            // parallax height minus dimen_88. For example, with 400px, a 60px status bar and
            // dimen_88 at 132px, the height becomes 460 and hgt = 460 - 60 - 132 = 268.
            hgt = layoutParams.height - statusbarHeight - getResources().getDimensionPixelSize(R.dimen.dimen_88);

            ImmersionBar
                    .with(this)
                    .statusBarView(R.id.title_bar_view)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initBannerView2(View view) {
        // The banner starts empty; showBannerData fills it once the presenter delivers items.
        mBannerItems = new ArrayList<>();

        hHomeBanner = view.findViewById(R.id.home_banner);
        //设置初始化item
        hHomeBanner.setStartPosition(1);
        homeBannerAdapter = new HomeBannerAdapter(mBannerItems);
        hHomeBanner.setAdapter(homeBannerAdapter);
        // 设置指示器
        hHomeBanner.setIndicator(new CircleIndicator(requireActivity()));
        //设置画廊效果
        hHomeBanner.setBannerGalleryEffect(10, 5);

        //添加banner的监听
        hHomeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                LogUtils.i("点击了banner的第:" + position);
                // Only ZYTVBannerItem payloads are handled, and any other data type is ignored.
                if (data instanceof ZYTVBannerItem) {
                    ZYTVBannerItem item = (ZYTVBannerItem) data;
                    handlerBannerClick(item, position);
                }
            }
        });
    }

    protected void refreshBannerBg(int color) {
        try {
            mParallax.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the click to analytics first, with a 1-based position (index 0 is sent as 1), then
     * dispatches on the item type string. "pic_reveal" and unknown types get only the analytics
     * call. getActivity() and getContext() are dereferenced without checks, so the fragment must
     * be attached.
     */
    protected void handlerBannerClick(ZYTVBannerItem item, int position) {
        //点击banner
        SensorsUtils.getInstance().bannerClick(item.get_id(), item.getBannerName(), position + 1, item.getRedirectUrl(), getActivity().getLocalClassName());
        // A registration banner only makes sense for guests, so a logged-in user gets a toast
        // instead of the gift/task screen.
        if (StringUtil.isEquals(item.getType(), "store_regiest")) {
            if (AccountUtil.instance().isUserLogin()) {
                UIUtils.showToast(getContext(), "您已登录,请退出登录后重试");
            } else {
                Intent intent = new Intent(getContext(), ZYTVGiftMyTaskActivity.class);
                getContext().startActivity(intent);
            }
        } else if (StringUtil.isEquals(item.getType(), "keepbody")) {
            Intent intent = new Intent(getContext(), ZYTVProgramClassifyBodyBuildingActivity.class);
            getContext().startActivity(intent);
        } else if (StringUtil.isEquals(item.getType(), "csl")) {
            Intent intent = new Intent(getContext(), ZYTVCSLActivity.class);
            getContext().startActivity(intent);
        } else if (StringUtil.isEquals(item.getType(), "mpage")) {
            //跳转网页
            ZYTVWebViewActivity.launch(getContext(), item.getBannerName(), item.getRedirectUrl());
            SensorsUtils.getInstance().activeClickEvent(item.getEvent(), "活动banner");
        } else if (StringUtil.isEquals(item.getType(), "pic_reveal")) {


        } else if (StringUtil.isEquals(item.getType(), "play")) {
            // For "play" banners, redirectUrl holds the channel identifier rather than a web
            // address.
            ZYTVPlayManager.playChannel(getContext(), item.getRedirectUrl(), "from_zytv_banner");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mHomePageAdapter != null) {
            // Rebinds every row so that layouts depending on the configuration, such as
            // orientation, are redrawn.
            mHomePageAdapter.notifyDataSetChanged();
        }
    }

    protected void initView(View view) {
        mHomePageList = view.findViewById(R.id.home_page_list);
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        mRefreshLayout.setRefreshHeader(new FunSNSRefreshHeader(getContext()));
        mParallax = view.findViewById(R.id.base_root_bg_view);
        mBaseRootBgView = view.findViewById(R.id.root_bg_view);
        mLoadingLayout = view.findViewById(R.id.loading_layout);

        linearLayoutManager = new LinearLayoutManager(getContext());
        mHomePageList.setLayoutManager(linearLayoutManager);
        mHomePageAdapter = new HomePageAdapter(new ArrayList<>());
        mHomePageList.setAdapter(mHomePageAdapter);

        mHomePageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MultiItemEntity entity = mHomePageAdapter.getData().get(position);
                handlerChannelClick(entity, position);
            }
        });

        // This listener handles raw ChannelInfoEntity and ZYAnchorEntity rows as well as
        // MultiItemEntity rows, and reads from the adapter it is given rather than from the field.
        mHomePageAdapter.setOnItemClickListener(new HomePageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object entity = adapter.getData().get(position);
                if (entity instanceof MultiItemEntity) {
                    handlerChannelClick((MultiItemEntity) entity, position);
                } else if (entity instanceof ChannelInfoEntity) {
                    ChannelInfoEntity channel = (ChannelInfoEntity) entity;
                    //播放直播
                    ZYTVPlayManager.playChannel(getContext(), TextUtils.isEmpty(channel.getId()) ? channel.getFengyuncid() : channel.getId(), "from_all_anchor_activity");
                } else if (entity instanceof ZYAnchorEntity) {
                    ZYAnchorEntity anchor = (ZYAnchorEntity) entity;
                    //播放直播
                    ZYTVPlayManager.playChannel(getContext(), anchor.getUid(), "from_all_anchor_activity");
                }
            }
        });

        // Handles taps on the content area of dynamic rows; rows that are not DynamicInfo are
        // ignored.
        mHomePageAdapter.setOnItemContentClickListener(new DynamicListAdapter.OnItemContentClickListener() {
            @Override
            public void onClick(int position) {
                MultiItemEntity entity = mHomePageAdapter.getData().get(position);
                if (entity instanceof DynamicInfo) {
                    DynamicInfo info = (DynamicInfo) entity;
                    onDynamicItemClick(position, info);
                }
            }
        });

        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches only suggested dynamic posts; it does not page the home list.
                homeLiveTabPresenter.getDynamicSuggest();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Stretches the background with the pull: percent 0 gives scale 1.0, and a
                // half-pulled header (0.5) gives 1.5.
                mBaseRootBgView.setScaleY(percent + 1);
            }
        });

        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host gets first chance at a retry: if it returns true, it handled the retry;
                // if it is null or returns false, the tab reloads itself.
                if (!(mOnTabSwitch != null && mOnTabSwitch.OnRefresh()))
                    refreshData();
            }
        });
    }

    /**
     * Dispatches on the row's item type, and each branch checks the instance type before casting,
     * so a mismatched row does nothing. Exceptions are caught and printed, so a failed launch
     * never crashes the list.
     */
    protected void handlerChannelClick(MultiItemEntity entity, int position) {
        try {
            if (entity.getItemType() == HomePageAdapter.ITEM_RANKING_TITLE) {
                if (entity instanceof TitleEntity) {
                    TitleEntity titleEntity = (TitleEntity) entity;
                    // The ranking title carries the whole anchor list as its title data, which is
                    // passed unchanged to the ranking screen.
                    ArrayList mAnchorRankingList = (ArrayList) titleEntity.getTitleData();
                    //主播排行榜
                    ZYTVAnchorsRankingActivity.launch(getContext(), mAnchorRankingList);
                }
            } else if (entity.getItemType() == HomePageAdapter.ITEM_TITLE) {
                if (entity instanceof TitleEntity) {
                    TitleEntity titleEntity = (TitleEntity) entity;
                    if (mOnTabSwitch != null) {
                        // A section title asks the host to switch to the tab identified by the
                        // title's key.
                        mOnTabSwitch.OnTabSwitch(titleEntity.getKey());
                    }
                }
            } else if (entity.getItemType() == HomePageAdapter.ITEM_DYNAMIC_TITLE) {
                if (entity instanceof TitleEntity) {
                    // Asks the rest of the app, over the default EventBus, to open the community
                    // tab, then logs the "more" button click.
                    EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.HOME_COMMUNITY_TAB));
                    SensorsUtils.getInstance().communityMoreButtons("直播推荐页面");
                }
            } else if (entity.getItemType() == HomePageAdapter.ITEM_CHANNEL_INFO) {
                if (entity instanceof ChannelInfoEntity) {
                    ChannelInfoEntity channel = (ChannelInfoEntity) entity;
                    //播放直播
                    ZYTVPlayManager.playChannel(getContext(), TextUtils.isEmpty(channel.getId()) ? channel.getFengyuncid() : channel.getId(), "from_all_anchor_activity");
                }
            } else if (entity.getItemType() == DynamicInfo.ITEM_DYNAMIC_SUGGEST) {
                if (entity instanceof DynamicInfo) {
                    DynamicInfo dynamicInfo = (DynamicInfo) entity;
                    onDynamicItemClick(position, dynamicInfo);
                }
            } else if (entity.getItemType() == ZYChannel.ITEM_NORMAL_CHANNEL) {
                if (entity instanceof ZYChannel) {
                    ZYChannel channel = (ZYChannel) entity;
                    //播放直播
                    ZYTVPlayManager.playChannel(getContext(), TextUtils.isEmpty(channel.getUid()) ? channel.getCid() : channel.getUid(), "from_all_anchor_activity");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDynamicItemClick(int position, DynamicInfo dynamicInfo) {
        // Marks the post as read before opening it, then rebinds only that row with the "read"
        // payload, so the adapter can update the read state without a full rebind.
        dynamicInfo.setRead(true);//修改为已读
        DynamicInfoActivity.launch(getContext(), dynamicInfo.getId(), dynamicInfo.getTitle(), dynamicInfo.getContent(), dynamicInfo.getUname(), "直播推荐页");
        mHomePageAdapter.notifyItemChanged(position, "read");
    }

    public void refreshData() {
        // Clears the no-more-data flag that showDynamicList sets, so that load-more works again
        // after each refresh.
        mRefreshLayout.setNoMoreData(false);
        homeLiveTabPresenter.getBannerData();
        homeLiveTabPresenter.getHomeData();
    }

    //******************* LazyLoad Lift Call Back*********************

    protected void refreshBannerData(boolean refresh) {
        try {
            if (hHomeBanner != null && mBannerItems != null) {
                mBannerItems.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 生命周期 可见变不可见
     */
    @Override
    protected void onInVisible() {
        super.onInVisible();
        // Called with false when the tab becomes hidden, and with true (below) when it becomes
        // visible.
        refreshBannerData(false);
    }

    /**
     * 生命周期 不可见变可见
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        refreshBannerData(true);
    }

    @Override
    protected void loadData() {
        // Depends on the base class's isVisible flag; a hidden tab loads nothing.
        if (!isVisible) {
            return;
        }
        // Reloads only a list that already holds rows, so a tab whose adapter is still empty does
        // not start refreshData from here.
        if (mHomePageAdapter != null && mHomePageAdapter.getData().size() > 0) {
            refreshData();
        }
    }

    public void setOnTabSwitchCall(OnTabSwitchCall tabSwitchCall) {
        mOnTabSwitch = tabSwitchCall;
    }

    @Override
    public ProgramClassify getProgramClassify() {
        return mProgramClassify;
    }

    @Override
    public void showDynamicList(List<MultiItemEntity> list) {
        if (mHomePageAdapter != null) {
            // Appends the suggestions to the end of the list, then disables further load-more
            // until the next refreshData resets the flag.
            mHomePageAdapter.addData(list);
            mRefreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showHomeData(List<MultiItemEntity> list) {
        try {
            // The refresh header is finished first, so the spinner stops even if the list is null
            // and the following lines throw.
            mRefreshLayout.finishRefresh(true);
            if (list.size() > 0) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showContent();
                }
                // A non-empty result replaces all rows, including dynamic posts appended earlier.
                mHomePageAdapter.setList(list);
            } else {
                // An empty result shows the empty state but leaves the adapter's previous rows in
                // place.
                mLoadingLayout.showEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showHomeDateFail(int code, String msg) {
        try {
            if (mLoadingLayout != null) {
                // Shows the error state, from which the retry listener can reload, and ends the
                // refresh as unsuccessful; existing rows are kept.
                mLoadingLayout.showError();
            }
            mRefreshLayout.finishRefresh(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBannerData(List<ZYTVBannerItem> weChatEntityList) {
        if (hHomeBanner == null) return;
        try {
            // The reference is replaced even for a null or empty list, but the adapter is updated
            // only when there are items, so the banner keeps its previous slides in that case.
            this.mBannerItems = weChatEntityList;
            if (mBannerItems != null && mBannerItems.size() > 0) {
                LogUtils.iTag("Banner测试：", "banner数量：" + mBannerItems.size());
                homeBannerAdapter.updateData(mBannerItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBannerDataFail(int code, String msg) {
        if (getActivity() != null) {
            // Posts the change to the UI thread through the activity; if the fragment is detached,
            // nothing happens.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (include_banner == null) return;
                        include_banner.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    @Override
    public void finishLoadMore() {
        // Load-more may finish after the view is gone, so a missing layout is ignored.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (homeLiveTabPresenter != null) {
            // Detaches the presenter when the view is destroyed; onCreateView builds a new
            // presenter for the next view.
            homeLiveTabPresenter.detachView();
        }
    }

    public void setLoadingImage(AnimationDrawable animationDrawable) {

    }
}
