/*
 * Shows a community user's profile page: a header with avatar, level, noble badge and counts,
 * above a pull-to-refresh list of that user's dynamic posts. The "yourself" intent extra picks one
 * of two modes. Own mode shows the publish button, drafts, and the fans and follow entries, and
 * its item menu offers delete. Another user's page shows a follow button, and its item menu offers
 * report. The static launch methods build the intent. onCreate reads the intent, wires the views
 * and asks CommunityUserPresenter for the counts and the first page. Public methods such as
 * refreshDynamicList, addDynamicList, showCountInfo and finishRefreshAndLoadMore then update the
 * page. EventBus messages refresh the list after a publish, keep the follow button in sync and
 * close the page on logout.
 */
package com.zenlaza.activity.community;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.activity.ReportAnchorAtivity;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.community.mvp.CommunityUserContract;
import com.zenlaza.activity.community.mvp.CommunityUserPresenter;
import com.zenlaza.adapter.DynamicListAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.CommonBottomDialogFragment;
import com.zenlaza.dialog.ShareDynamicDialogFragment;
import com.zenlaza.dialog.listener.CommonBottomDialogFromPositionClickListener;
import com.zenlaza.entity.CommunityUserInfoEntity;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.NobleBarrageConfigEntity;
import com.zenlaza.entity.UserInfoDTO;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BarrageUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.IsFastClickUtils;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVPlayManager;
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
 * Acts as the presenter's view, the refresh and load-more listener, and the click handler for the
 * header views, so all of those callbacks land in this one instance.
 */
public class CommunityUserInfoActivity extends ZYTVBaseActivity implements CommunityUserContract.View, OnRefreshLoadMoreListener, View.OnClickListener {
    private SmartRefreshLayout smartRefreshLayout;
    private LoadingLayout loading_layout;
    private DynamicListAdapter scheduleAdapter;

    private ImageView main_mine_user_avatar_bg;
    /**
     * Item menu labels. The list is cleared and refilled with one entry before each menu opens, so
     * index 0 is the only choice the dialog callback has to handle.
     */
    private ArrayList<String> itemMoreAction = new ArrayList<>(Arrays.asList("举报"));


    private CommunityUserPresenter communityUserPresenter;

    /*-动态个人-*/
    private CircleImageView civ_head;

    private TextView tv_uname, tv_level_flag;
    private ImageView iv_noble_flag;
    private TextView tv_user_uid;

    private TextView tv_ugcCount,
            tv_fansCount,
            tv_likeCount,
            tv_follow;

    private TextView tv_user_ugcCount,
            tv_user_fansCount,
            tv_user_followCount,
            tv_user_likeCount;

    /**
     * Set once in onCreate. Only the header views for the current mode are looked up, so the other
     * mode's count and follow fields stay null.
     */
    private boolean yourself;
    /**
     * User whose counts and posts are loaded. In own mode it is the signed-in account id;
     * otherwise it comes from the "uid" extra.
     */
    private String uid;
    /**
     * Set only for another user's page, from the parcelable extra. It supplies the name, level,
     * avatar, vip level and follow state for the header.
     */
    private UserInfoDTO userInfoDTO;

    /**
     * Puts only the mode flag in the intent. With true, onCreate takes uid from the account. With
     * false, uid and userInfoDTO stay null and showUserInfo returns early.
     */
    public static void launch(Context context, boolean type) {
        Intent intent = new Intent(context, CommunityUserInfoActivity.class);
        intent.putExtra("yourself", type);
        context.startActivity(intent);
    }

    public static void launch(Context context, String userId, DynamicInfo item) {
        // When the post's author is live, the user goes to the live room instead of the profile
        // page.
        if(item != null && item.getLive()){
            //进入直播间
            ZYTVPlayManager.playChannel(context, userId, "from_dynamic_anchor");
            return;
        }

        // Own mode needs both a sign-in and a matching id. For example, signed-in id "42" with
        // userId "42" gives own mode, while a signed-out viewer always gets the other-user mode.
        boolean yourself = false;
        if (AccountUtil.instance().isUserLogin()) {
            String uid = AccountUtil.instance().getU_id();
            if (TextUtils.equals(uid, userId)) yourself = true;
        }
        Intent intent = new Intent(context, CommunityUserInfoActivity.class);
        intent.putExtra("yourself", yourself);
        intent.putExtra("uid", userId);
        // For another user, the header data is built from the post so the page can draw it at
        // once, and a profile-view analytics event is sent.
        if (!yourself) {
            UserInfoDTO userInfo = UserInfoDTO.fromDynamic(item);
            intent.putExtra("userInfoDTO", userInfo);
            SensorsUtils.getInstance().communityUserCenter(userInfo.getUname(), userInfo.getUserLevel());
        }
        context.startActivity(intent);
    }

    /**
     * Same mode check as above, but it takes a ready UserInfoDTO. item must not be null, because
     * its uid is read first.
     */
    public static void launch(Context context, UserInfoDTO item) {
        boolean yourself = false;
        if (AccountUtil.instance().isUserLogin()) {
            String uid = AccountUtil.instance().getU_id();
            if (TextUtils.equals(uid, item.getUid())) yourself = true;
        }
        Intent intent = new Intent(context, CommunityUserInfoActivity.class);
        intent.putExtra("yourself", yourself);
        intent.putExtra("uid", item.getUid());
        if (!yourself) {
            intent.putExtra("userInfoDTO", item);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_info;
    }

    @Override
    protected boolean[] transparentBar() {
        // Passes both flags through to the base activity's transparent-bar setup with dark
        // status-bar font.
        return super.trsBarDarkFont(true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before any view work, so publish, follow and logout events reach this page.
        // It is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        yourself = intent.getBooleanExtra("yourself", false);
        // In own mode the uid comes from the account rather than the intent, and the publish
        // button is shown.
        if (yourself) {
            uid = AccountUtil.instance().getU_id();
            View ivPublish = findViewById(R.id.iv_publish);
            ivPublish.setVisibility(View.VISIBLE);
            ivPublish.setOnClickListener(this::onClick);
        } else {
            uid = intent.getStringExtra("uid");
            userInfoDTO = intent.getParcelableExtra("userInfoDTO");
        }

        // The order matters. The presenter must exist before initData, because onRefresh returns
        // early while it is null. showUserInfo needs views from both initTitle and initView,
        // including the avatar frame found in initView.
        communityUserPresenter = new CommunityUserPresenter(this);
        initTitle();
        initView();
        initData();
        showUserInfo();
    }

    private void initData() {
        // Loads the header counts and the first page of posts. The refresh listener is called
        // directly rather than through the refresh layout.
        communityUserPresenter.getCommunityUserInfo(uid);
        onRefresh(smartRefreshLayout);
    }

    private void initTitle() {
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this::onClick);

        /*-动态个人-*/
        LinearLayout ll_drafts = findViewById(R.id.ll_drafts);

        civ_head = findViewById(R.id.civ_head);
        tv_uname = findViewById(R.id.tv_uname);
        iv_noble_flag = findViewById(R.id.iv_noble_flag);
        tv_level_flag = findViewById(R.id.tv_level_flag);
        tv_user_uid = findViewById(R.id.tv_user_uid);
        tv_user_uid.setOnClickListener(this::onClick);

        // The layout holds two count blocks. Only the current mode's block is shown, and only its
        // TextViews are kept in fields.
        View include_counts_info = findViewById(R.id.include_count_info);
        View include_user_counts_info = findViewById(R.id.include_user_count_info);
        if (yourself) {
            ll_drafts.setVisibility(View.VISIBLE);
            include_user_counts_info.setVisibility(View.VISIBLE);
            include_counts_info.setVisibility(View.GONE);

            ll_drafts.setOnClickListener(this::onClick);
            tv_user_fansCount = findViewById(R.id.tv_user_fansCount);
            View view1 = findViewById(R.id.ll_user_fans);
            view1.setOnClickListener(this::onClick);
            tv_user_likeCount = findViewById(R.id.tv_user_likeCount);
            tv_user_ugcCount = findViewById(R.id.tv_user_ugcCount);
            tv_user_followCount = findViewById(R.id.tv_user_followCount);
            View view = findViewById(R.id.ll_user_follow);
            view.setOnClickListener(this::onClick);
        } else {
            ll_drafts.setVisibility(View.GONE);
            include_user_counts_info.setVisibility(View.GONE);
            include_counts_info.setVisibility(View.VISIBLE);

            // Only the other-user block has a follow button. setFollow relies on tv_follow being
            // null in own mode.
            tv_fansCount = findViewById(R.id.tv_fansCount);
            tv_likeCount = findViewById(R.id.tv_likeCount);
            tv_ugcCount = findViewById(R.id.tv_ugcCount);
            tv_follow = findViewById(R.id.tv_follow);
            tv_follow.setOnClickListener(this::onClick);
        }
    }

    private void initView() {
        main_mine_user_avatar_bg = findViewById(R.id.main_mine_user_avatar_bg);

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        //空白页
        loading_layout = findViewById(R.id.loading_layout);
        // Retry from the error or empty view reloads only the post list, not the header counts.
        loading_layout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(smartRefreshLayout);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Passes 1 to the adapter in own mode and 2 otherwise.
        scheduleAdapter = new DynamicListAdapter(R.layout.item_dynamic_list, yourself ? 1 : 2);
        recyclerView.setAdapter(scheduleAdapter);

        scheduleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                onDynamicItemClick(position);
            }
        });

        // Taps on a post's content and taps on the row itself both go through the same status
        // rules in onDynamicItemClick.
        scheduleAdapter.setOnItemContentClickListener(new DynamicListAdapter.OnItemContentClickListener() {
            @Override
            public void onClick(int position) {
                onDynamicItemClick(position);
            }
        });

        // A child view only reaches the child click listener if its id is registered here.
        scheduleAdapter.addChildClickViewIds(R.id.iv_more, R.id.ll_share, R.id.ll_like, R.id.ll_comment);
        scheduleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_more:
                        if (yourself) {
                            itemMoreAction.clear();
                            itemMoreAction.add("删除");
                        } else {
                            itemMoreAction.clear();
                            itemMoreAction.add("举报");
                        }
                        // The row index goes into the dialog and comes back as fromPosition. The
                        // callback's own position parameter is the index of the chosen menu entry.
                        CommonBottomDialogFragment myDialog = CommonBottomDialogFragment.newInstance(itemMoreAction, position);
                        myDialog.setDialogItemClickListener(new CommonBottomDialogFromPositionClickListener() {
                            @Override
                            public void clickItemFromPosition(int position, int fromPosition) {
                                // Entry 0 is the only entry. In own mode the presenter deletes the
                                // post by id, given the adapter and row index. Otherwise the
                                // report screen opens with type 1, the post id as a string, and
                                // the author's uid and name.
                                if (position == 0) {
                                    if (yourself) {
                                        communityUserPresenter.deleteDynamic(scheduleAdapter, fromPosition, scheduleAdapter.getItem(fromPosition).getId());
                                    } else {
                                        ReportAnchorAtivity.launch(CommunityUserInfoActivity.this, 1,
                                                String.valueOf(scheduleAdapter.getItem(fromPosition).getId()),
                                                scheduleAdapter.getItem(fromPosition).getUid(),
                                                scheduleAdapter.getItem(fromPosition).getUname());
                                    }
                                }
                            }
                        }).setShowBottom(true).show(getSupportFragmentManager());
                        break;
                    case R.id.ll_comment:
                        // Comment and like need a sign-in. A signed-out tap opens phone login and
                        // does nothing else.
                        if (!AccountUtil.instance().isUserLogin()) {
                            ZYTVPhoneLoginActivity.launch(CommunityUserInfoActivity.this);
                            return;
                        }
                        DynamicInfoActivity.launch(CommunityUserInfoActivity.this, scheduleAdapter.getItem(position).getId(), scheduleAdapter.getItem(position), true, "社区用户中心");
                        break;
                    case R.id.ll_like:
                        if (!AccountUtil.instance().isUserLogin()) {
                            ZYTVPhoneLoginActivity.launch(CommunityUserInfoActivity.this);
                            return;
                        }
                        communityUserPresenter.like(adapter, scheduleAdapter.getItem(position), position);
                        break;
                    case R.id.ll_share:
                        // The share dialog gets the post and its row index. On success, only that
                        // row is notified, with the payload "share".
                        ShareDynamicDialogFragment.newInstance(scheduleAdapter.getItem(position), position)
                                .setShareSuccessListener(new ShareDynamicDialogFragment.ShareSuccessListener() {
                                    @Override
                                    public void shareSuccess(int position) {
                                        // Guards against a share result arriving after the adapter
                                        // is gone.
                                        if (scheduleAdapter == null) return;
                                        scheduleAdapter.notifyItemChanged(position, "share");
                                    }
                                }).setShowBottom(true).show(getSupportFragmentManager());
                        break;
                }
            }
        });
    }

    /**
     * A tap is handled by the post's status. Status 2 ignores it. Status 3 reopens the publish
     * editor filled with the post's data. Any other status marks the post read, opens the detail
     * page and redraws the row with the payload "read".
     */
    private void onDynamicItemClick(int position) {
        DynamicInfo item = scheduleAdapter.getItem(position);
        if (item.getStatus() == 2) return;

        //如果是审核未通过
        if (item.getStatus() == 3) {
            publishDynamic(item);
            return;
        }

        // The post is marked read before the row is notified, so the redraw shows the read state.
        item.setRead(true);
        DynamicInfoActivity.launch(this, item.getId(), item, false, "社区用户中心");
        scheduleAdapter.notifyItemChanged(position, "read");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Stops refresh requests after onDestroy has cleared the presenter.
        if (communityUserPresenter == null) return;
        // "-1" is the first argument for both the refresh and the load-more request.
        communityUserPresenter.refresh("-1", uid);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        if (communityUserPresenter == null) return;
        communityUserPresenter.loadMore("-1", uid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // Releases the share utility's singleton state along with the page.
        ZYTVShareUtils.instance().destory();
        // Detaching and clearing the presenter makes later refresh, load-more and retry calls
        // return early.
        if (communityUserPresenter != null) {
            communityUserPresenter.detachView();
            communityUserPresenter = null;
        }
    }

    /**
     * Ends both the refresh and the load-more indicator, so the caller need not know which one is
     * running. The null check covers calls made before the views exist.
     */
    public void finishRefreshAndLoadMore() {
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    /**
     * Replaces the whole list, then chooses between content and the empty state from the new item
     * count.
     */
    public void refreshDynamicList(List<DynamicInfo> dynamicList) {
        scheduleAdapter.setList(dynamicList);
        showLoadingContent();
    }

    /**
     * Appends a page. A null page is ignored, but an empty list still reaches addData and the
     * state check.
     */
    public void addDynamicList(List<DynamicInfo> dynamicList) {
        if (dynamicList == null) return;
        scheduleAdapter.addData(dynamicList);
        showLoadingContent();
    }

    public void showContentError() {
        if (loading_layout == null) return;
        loading_layout.showError();
    }

    /**
     * Own mode fills four counts, including follows. Another user's header has no follow count, so
     * it fills three. Each number is shown through String.valueOf; for example, 1200 fans shows as
     * "1200".
     */
    public void showCountInfo(CommunityUserInfoEntity.DataDTO data) {
        if (data == null) return;
        if (yourself) {
            AccountUtil.instance().setAlternateTypeface(tv_user_ugcCount, tv_user_fansCount, tv_user_followCount, tv_user_likeCount);
            tv_user_ugcCount.setText(String.valueOf(data.getUgcCount()));
            tv_user_fansCount.setText(String.valueOf(data.getFansCount()));
            tv_user_followCount.setText(String.valueOf(data.getFollowCount()));
            tv_user_likeCount.setText(String.valueOf(data.getLikeCount()));
        } else {
            AccountUtil.instance().setAlternateTypeface(tv_ugcCount, tv_fansCount, tv_likeCount);
            tv_ugcCount.setText(String.valueOf(data.getUgcCount()));
            tv_fansCount.setText(String.valueOf(data.getFansCount()));
            tv_likeCount.setText(String.valueOf(data.getLikeCount()));
        }
    }

    /**
     * Only the other-user header has tv_follow, so in own mode this returns at once. A followed
     * user gets the muted background and "已关注"; otherwise the button gets the filled background
     * and "+关注". The text stays white in both cases.
     */
    public void setFollow(boolean favorite) {
        if (tv_follow == null) return;
        if (favorite) {
            tv_follow.setBackgroundResource(R.drawable.shape_bg_4d523de0_radius_2);
            tv_follow.setText("已关注");
            tv_follow.setTextColor(ColorUtils.getColor(R.color.white));
        } else {
            tv_follow.setBackgroundResource(R.drawable.shape_bg_523de0_8577e9_radius_2);
            tv_follow.setText("+关注");
            tv_follow.setTextColor(ColorUtils.getColor(R.color.white));
        }
    }

    private void showUserInfo() {
        if (yourself) {
            // A level of -1 from the account hides the level tag.
            if (AccountUtil.instance().getUserLevel() == -1) {
                tv_level_flag.setVisibility(View.GONE);
            } else {
                tv_level_flag.setVisibility(View.VISIBLE);
                tv_level_flag.setText("Lv." + AccountUtil.instance().getUserLevel());
                AccountUtil.instance().setUserLevelRecTypeface(AccountUtil.instance().getUserLevelName(), tv_level_flag);
            }
            ImageLoaderUtil.loadCacheImg(civ_head, AccountUtil.instance().getFigurl(), R.drawable.avatar_default);
            civ_head.setBorderWidth(2);
            tv_uname.setText(AccountUtil.instance().getUname());
            tv_user_uid.setText("抓饭UID：" + uid);

            // A noble level above 0 shows the avatar frame and the badge. The frame is set to
            // INVISIBLE rather than GONE, so it keeps its space in the layout.
            if (AccountUtil.instance().getNobleLevel() > 0) {
                main_mine_user_avatar_bg.setVisibility(View.VISIBLE);
                iv_noble_flag.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadCacheImg(main_mine_user_avatar_bg, AccountUtil.instance().getNobleLevelIconBg(),
                        R.drawable.noble_open_danmu_defualt_icon_bg);
                ImageLoaderUtil.loadCacheImg(iv_noble_flag, AccountUtil.instance().getNobleLevelPic(),
                        R.drawable.noble_default_icon);
            } else {
                main_mine_user_avatar_bg.setVisibility(View.INVISIBLE);
                iv_noble_flag.setVisibility(View.GONE);
            }
        } else {
            // Without the parcelable extra, this returns before setFollow, so the follow button
            // keeps its layout default.
            if (userInfoDTO == null) return;
            tv_level_flag.setVisibility(View.VISIBLE);
            tv_level_flag.setText("Lv." + userInfoDTO.getUserLevel());
            AccountUtil.instance().setUserLevelRecTypeface(AccountUtil.instance().getUserLevelName(), tv_level_flag);
            ImageLoaderUtil.loadCacheImg(civ_head, userInfoDTO.getFigureUrl(), R.drawable.avatar_default);
            civ_head.setBorderWidth(2);
            tv_uname.setText(userInfoDTO.getUname());
            tv_user_uid.setText("抓饭UID：" + uid);

            // The config index is the vip level minus 1; for example, vipLevel 3 reads entry 2. A
            // null config hides both noble images.
            NobleBarrageConfigEntity.DataBean barrageConfig = BarrageUtil.instance().getBarrageConfig(userInfoDTO.getVipLevel() - 1);

            if (barrageConfig == null) {
                iv_noble_flag.setVisibility(View.GONE);
                main_mine_user_avatar_bg.setVisibility(View.INVISIBLE);
            } else {
                // The frame and the badge are each shown only when their image url is non-empty.
                if (TextUtils.isEmpty(barrageConfig.getAvatarFrame())) {
                    main_mine_user_avatar_bg.setVisibility(View.INVISIBLE);
                } else {
                    ImageLoaderUtil.loadCacheImg(main_mine_user_avatar_bg, BarrageUtil.instance().getBarrageConfig(userInfoDTO.getVipLevel() - 1).getAvatarFrame(),
                            R.drawable.noble_open_danmu_defualt_icon_bg);
                    main_mine_user_avatar_bg.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(barrageConfig.getBedge())) {
                    iv_noble_flag.setVisibility(View.GONE);
                } else {
                    ImageLoaderUtil.loadCacheImg(iv_noble_flag, BarrageUtil.instance().getBarrageConfig(userInfoDTO.getVipLevel() - 1).getBedge(), R.drawable.im_default_noble_icon);
                    iv_noble_flag.setVisibility(View.VISIBLE);
                }
            }

            setFollow(userInfoDTO.isFavorite());
        }
    }

    /**
     * Shows the list when the adapter has items, and the empty view otherwise. For example, a
     * refresh that returns no posts shows the empty state.
     */
    public void showLoadingContent() {
        if (loading_layout == null) return;
        if (scheduleAdapter != null && scheduleAdapter.getItemCount() > 0) {
            loading_layout.showContent();
        } else {
            loading_layout.showEmpty();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_drafts:
                // Each early return records the click itself, because the tracking call at the end
                // of this method is skipped.
                if (!AccountUtil.instance().isUserLogin()) {
                    ZYTVPhoneLoginActivity.launch(this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                DynamicDraftsActivity.launch(this);
                SensorsUtils.getInstance().communityCenter("草稿箱");
                break;
            case R.id.ll_user_fans:
                // Passes 1 for the fans list and 0 for the follow list, matching the analytics
                // labels next to them.
                CommunityFollowFansActivity.launch(this, 1);
                SensorsUtils.getInstance().communityCenter("粉丝");
                break;
            case R.id.ll_user_follow:
                CommunityFollowFansActivity.launch(this, 0);
                SensorsUtils.getInstance().communityCenter("关注");
                break;
            case R.id.iv_publish:
                if (!AccountUtil.instance().isUserLogin()) {
                    ZYTVPhoneLoginActivity.launch(this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A repeated quick tap is dropped, so the editor is not opened twice.
                if (IsFastClickUtils.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Opens the publish route with no query, as a new post. publishDynamic uses the
                // same route, with the failed post's fields added.
                Uri.Builder builder = Uri.parse("/community/dynamic/publish").buildUpon();
                FlutterAppActivity.start(mContext, builder.toString());
                SensorsUtils.getInstance().communityIssue("社区个人中心");
                break;
            case R.id.tv_follow:
                if (!AccountUtil.instance().isUserLogin()) {
                    ZYTVPhoneLoginActivity.launch(this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The follow request uses the header's userInfoDTO. The analytics call reads
                // isFavorite right after the request is made.
                communityUserPresenter.follow(userInfoDTO, uid);
                SensorsUtils.getInstance().communityFollowClickEvent(userInfoDTO.getUid(), userInfoDTO.getUserLevel(), userInfoDTO.getUname(), userInfoDTO.isFavorite(), "社区个人中心");
                break;
            case R.id.tv_user_uid:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("uid", uid));
                UIUtils.showToast(mContext, "用户UID已复制至剪贴板");
                break;
        }
        // Records every click that reaches the end of the switch, including ids that match no
        // case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        try {
            if (eventMessage.getType() == EventMessage.MessageType.DYNAMIC_PUBLISH_SUCCESS) {
                // Only the own page lists the new post, so only it refreshes after a publish.
                if (yourself) onRefresh(smartRefreshLayout);
            } else if (eventMessage.getType() == EventMessage.MessageType.COMMUNITY_USER_FOLLOW) {
                Object object = eventMessage.getData();
                // A follow change can arrive as a UserInfoDTO or as a DynamicInfo. It is applied
                // only when its uid matches this page's user, so following someone else elsewhere
                // leaves this button unchanged.
                if (object instanceof UserInfoDTO) {
                    UserInfoDTO otherUserInfoDTO = (UserInfoDTO) object;
                    if (TextUtils.equals(otherUserInfoDTO.getUid(), userInfoDTO.getUid())) {
                        userInfoDTO.setFavorite(otherUserInfoDTO.isFavorite());
                        setFollow(userInfoDTO.isFavorite());
                    }
                } else if (object instanceof DynamicInfo) {
                    DynamicInfo otherInfo = (DynamicInfo) object;
                    if (TextUtils.equals(otherInfo.getUid(), userInfoDTO.getUid())) {
                        userInfoDTO.setFavorite(otherInfo.getFavorite());
                        setFollow(userInfoDTO.isFavorite());
                    }
                }
            } else if (eventMessage.getType() == EventMessage.MessageType.LOGOUT || eventMessage.getType() == EventMessage.MessageType.LOGOUT_SUCCESS) {
                finish();
            }
        } catch (Exception e) {
            // Any exception while handling an event is printed and swallowed, so the page does not
            // crash.
            e.printStackTrace();
        }
    }

    /**
     * Reopens the publish editor filled from a post that failed review. id and content are always
     * added to the query. title and matchType are added only when non-empty. topics and urls are
     * added only when non-empty, as fastjson JSON strings. For example, id 7 with title "a" and no
     * topics gives "/community/dynamic/publish?id=7&title=a&content=…".
     */
    private void publishDynamic(DynamicInfo lastInfo) {
        if (IsFastClickUtils.isFastClick()) return;
        Uri.Builder builder = Uri.parse("/community/dynamic/publish").buildUpon();
        builder.appendQueryParameter("id", String.valueOf(lastInfo.getId()));
        if (!TextUtils.isEmpty(lastInfo.getTitle()))
            builder.appendQueryParameter("title", lastInfo.getTitle());
        if (!TextUtils.isEmpty(lastInfo.getMatchType()))
            builder.appendQueryParameter("matchType", lastInfo.getMatchType());
        builder.appendQueryParameter("content", lastInfo.getContent());
        if (lastInfo.getTopics() != null && !lastInfo.getTopics().isEmpty())
            builder.appendQueryParameter("topics", JSONObject.toJSONString(lastInfo.getTopics()));
        if (lastInfo.getUrls() != null && !lastInfo.getUrls().isEmpty())
            builder.appendQueryParameter("urls", JSONObject.toJSONString(lastInfo.getUrls()));
        FlutterAppActivity.start(mContext, builder.toString());
        // The analytics entry is labelled as a re-publish after failed review, unlike the own-page
        // publish button.
        SensorsUtils.getInstance().communityIssue("审核未通过");
    }
}
