/*
 * Runs the portrait live-broadcasting screen. onCreate reads the title, channel id and channel
 * object from the launching Intent and sets up the preview surface, the menu, the danmaku surface,
 * the chat list, a first-run guide, and helper views for the wine barrel, the egg and the network
 * status. Two receivers, registered as not exported, feed the screen: one turns danmaku and chat
 * broadcasts into chat rows, gift totals, toasts and dialogs; the other updates the rank dialog
 * when account info changes. Every chat row passes through addChatItem into a
 * LiveMessageRecyclerHelper, whose list also backs the RecyclerView adapter. A scheduled executor
 * is created in onResume and shut down in onStop; it drives periodic network-bar refreshes,
 * heartbeat report building, and audience and follower counts.
 */
package com.zenlaza.broadcast.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dq.livemessage.LiveMessageRecyclerHelper;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.BaseBroadcastingActivity;
import com.zenlaza.activity.BroadcastSettingActivity;
import com.zenlaza.adapter.chatAdapter.ChatRecyclerViewAdapter;
import com.zenlaza.assistant.AssistantDataManager;
import com.zenlaza.assistant.ReportBean;
import com.zenlaza.broadcast.dialog.BroadcastingMoreDialog;
import com.zenlaza.broadcast.dialog.BroadcastingRankDialog;
import com.zenlaza.broadcast.dialog.BroadcastingSettingDialog;
import com.zenlaza.broadcast.dialog.BroadcastingZoomDialog;
import com.zenlaza.danmaku.DanmakuSurfaceView;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.dialog.HongbaoDialog;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.entity.ChatListEntity;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.gift.GiftAnimEntry;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.player.live.UserControlProxy;
import com.zenlaza.player.live.Utils;
import com.zenlaza.player.mvp.BroadcastingContract;
import com.zenlaza.player.mvp.BroadcastingPresenter;
import com.zenlaza.ui.NoLimitSizeSurfaceView;
import com.zenlaza.ui.guide.GuideHelper;
import com.zenlaza.ui.item_decoration.GridSpacingItemDecoration;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.ShowGiftAnimUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.lihang.ShadowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PortraitBroadcastingActivity extends BaseBroadcastingActivity implements View.OnClickListener, BroadcastingContract.View {


    // 已接收的弹幕列表最大长度
    private final static int DANMAKU_LIST_MAX_SIZE = 1000;
    private TextView broadcastingStatus;
    /**
     * Set only while the rank dialog is showing; its dismiss listener in getRankList clears it.
     * The gift branch and the account receiver null-check it before pushing updates.
     */
    private BroadcastingRankDialog rankDialog;
    private UserControlProxy mUserControlProxy;
    private DanmakuSurfaceView danmaku_surface;
    private EggPlayView eggPlayView;
    private WineBarrelView wineBarrelView;
    private EditText et_title;
    private RelativeLayout total_arc_menu;

    private ImageView personal_user_avatar;
    private View fl_acknowledgments;
    private TextView acknowledgments_notification;
    private ShadowLayout sl_acknowledgments_notification;

    /**
     * Number of viewers not yet thanked. getUnThanksCount loads it from the server, each "repay"
     * gift adds one, and a successful doThanks resets it to 0. It drives the badge and decides
     * whether clickAcknowledgmentsButton calls the server at all.
     */
    private int thanksNotificationCount = 0;
    private RelativeLayout total_container_for_app;

    private String title;
    private String rtmpUrl;
    private String cid;
    /**
     * Logged-in account id, read in onCreate before any init step that needs it. The gift branch
     * accepts a gift only when the message's cid equals this id, and the enter branch drops entry
     * messages whose uid equals it.
     */
    private String uid;
    private String matchName;
    private String projectName;

    private DanmakuMsgReceiver danmakuMsgReceiver;

    private ProgressDialog connectingDialog;

    /**
     * Built over liveMessageRecyclerHelper's own list, so rows the helper inserts are the rows
     * this adapter shows.
     */
    private ChatRecyclerViewAdapter cla;
    private RecyclerView chat_content_list;

    /**
     * Read only by showDialog to pick the dialog message: 0 selects the connecting tip and any
     * other value selects the failure tip. onDestroy resets it.
     */
    private int reconnectingCount;

    private LiveChannelInfo mChannel;
    private ShowGiftAnimUtil mShowGiftAnimUtil;
    private BroadcastingPresenter broadcastingPresenter;
    private LiveMessageRecyclerHelper liveMessageRecyclerHelper;

    // 用户的账户信息更改广播接收器
    private UserAccountInfoUpdatedReceiver userAccountInfoUpdatedReceiver;
    /**
     * Null whenever no timers are running. initRefreshUIExecutor only builds it while it is null,
     * and onStop shuts it down and nulls it, so each resume schedules the three tasks once.
     */
    private ScheduledExecutorService refreshUIExecutor;

    private String TAG = "PortraitBroadcastingActivity";
    String TAG2 = "直播间调试";
    /**
     * Timer periods in seconds, used by initRefreshUIExecutor: network bar every 10, heartbeat
     * every 120, counts every 180.
     */
    private int refreshUIPeriod = 10;
    private int heartbeatPeriod = 120;
    private int refreshPeriod = 180;
    /**
     * Network figures copied into the ReportBean that updateReportData builds on each heartbeat.
     */
    private double net_dropframe = 0.0;
    private long net_bitrate = 0L;
    private long recordingTime = 0L;

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, false);
    }

    /**
     * Handles the two actions initDanmaku registers. It is registered without a Handler, so
     * onReceive runs on the main thread and can touch views directly. "action_danmaku_msg" is
     * dispatched on its "reason" extra; "action_chat_content" adds a ready-made chat row.
     */
    private class DanmakuMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passes the broadcast to the Sensors Data push tracking helper before the app handles
            // it.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Read for both actions: the danmaku branch switches on it, and the chat branch needs
            // it to equal "update_chat_content".
            String reason = intent.getStringExtra("reason");
            if (StringUtil.isEquals(action, "action_danmaku_msg")) {
                LogUtils.dTag(TAG, "barrage--竖屏主播播放器 -- most---outside ;;;reason= " + reason);
                // A danmaku broadcast without a reason is ignored. This return also keeps a null
                // String out of the switch, which would throw a NullPointerException.
                if (TextUtils.isEmpty(reason)) {
                    return;
                }
                switch (reason) {
                    case "reason_gift_msg": {
                        // Gift path. It builds a "gift" chat row, adds the price to the running
                        // total, can raise the thanks badge, and can start a gift animation.
                        DanmakuDataEntity danmakuDataEntity = intent.getParcelableExtra("danmakuDataEntity");
                        //如果不是当前主播的礼物
                        if (!StringUtil.isEquals(danmakuDataEntity.getCid(), uid)) {
                            return;
                        }
                        ChatContent chatContent = new ChatContent(danmakuDataEntity.getUname(), "", "", false, danmakuDataEntity.getUpic());
                        chatContent.setSayTime(System.currentTimeMillis());
                        chatContent.setChatType("gift");
                        chatContent.setGiftUrl(danmakuDataEntity.getGifurl());
                        chatContent.setGiftPic(danmakuDataEntity.getGpic());
                        chatContent.setGiftId(danmakuDataEntity.getGiftId());
                        // A gift count of zero or below is shown as 1; for example, 0 becomes 1
                        // and 5 stays 5.
                        chatContent.setGiftNum(danmakuDataEntity.getNumber() <= 0 ? 1 : danmakuDataEntity.getNumber());
                        long price = danmakuDataEntity.getPrice();
                        chatContent.setUserlevel(danmakuDataEntity.getUlevel());
                        chatContent.setViplevel(danmakuDataEntity.getViplevel());
                        chatContent.setGiftName(danmakuDataEntity.getGname());
                        chatContent.firstRechargeFrame = danmakuDataEntity.getFirstRechargeFrame();
                        chatContent.firstRechargeMedal = danmakuDataEntity.getFirstRechargeMedal();
                        // zyPrice keeps the running total of gift prices received while this
                        // screen is open. For example, a total of 100 plus a gift priced 20 gives
                        // 120, which an open rank dialog shows at once.
                        zyPrice += price;
                        if(rankDialog!=null){
                            rankDialog.setPrice(zyPrice);
                        }
                        LogUtils.dTag(TAG, "barrage--zyprice = " + zyPrice);
                        chatContent.setAnchor_name(danmakuDataEntity.getRuname());
                        addChatItem(chatContent);
                        // Only gifts whose type is "repay" raise the unthanked count. The badge
                        // then shows the new number, for example "4" after a fourth such gift.
                        if (StringUtil.isEquals(danmakuDataEntity.getGiftType(), "repay")) {
                            thanksNotificationCount++;
                            if (thanksNotificationCount > 0) {
                                acknowledgments_notification.setText(Integer.toString(thanksNotificationCount));
                                sl_acknowledgments_notification.setVisibility(View.VISIBLE);
                            } else {
                                sl_acknowledgments_notification.setVisibility(View.GONE);
                            }
                        }
                        // A gift animation is queued only when the message carries a non-empty
                        // aid_mobile value. Other gifts still appear as a chat row.
                        if (StringUtil.isNotEmpty(danmakuDataEntity.getAid_mobile())) {
                            GiftAnimEntry giftAnimEntry = new GiftAnimEntry(danmakuDataEntity);
                            HandlerGiftItem(giftAnimEntry);
                        }

                    }
                    break;
                    case "reason_enterroom": {
                        // Entry messages for the user's own uid are dropped. Others are shown only
                        // if their cid matches this room's cid, and an empty text falls back to
                        // the default entry line.
                        DanmakuDataEntity danmakuDataEntity1 = intent.getParcelableExtra("danmakuDataEntity");
                        if (StringUtil.isEquals(danmakuDataEntity1.getUid(), uid)) {
                            return;
                        }
                        if (StringUtil.isEquals(danmakuDataEntity1.getCid(), cid)) {
                            ChatContent chatContent = new ChatContent(danmakuDataEntity1.getUname(), TextUtils.isEmpty(danmakuDataEntity1.getText()) ? "进入直播间" : danmakuDataEntity1.getText(), "", false, danmakuDataEntity1.getUpic());
                            chatContent.setSayTime(System.currentTimeMillis());
                            chatContent.setChatType("enter");
                            chatContent.setUid(danmakuDataEntity1.getUid());
                            chatContent.setUserlevel(danmakuDataEntity1.getUlevel());
                            chatContent.setViplevel(danmakuDataEntity1.getViplevel());
                            chatContent.firstRechargeMedal = danmakuDataEntity1.getFirstRechargeMedal();
                            chatContent.firstRechargeFrame = danmakuDataEntity1.getFirstRechargeFrame();
                            chatContent.signMedal = danmakuDataEntity1.getSignMedal();
                            addChatItem(chatContent);
                        }
                    }
                    break;
                    case "reason_cask_finish": //酒桶任务成功
                    {
                        // Both cask outcomes, finished and failed, show a toast and re-fetch the
                        // wine barrel mission bar if that view exists.
                        UIUtils.showToast(PortraitBroadcastingActivity.this, "酒桶任务完成");
                        if (wineBarrelView != null) {
                            wineBarrelView.refreshMissionStatusBar();
                        }
                    }
                    break;
                    case "resaon_cask_failed": //酒桶任务失败
                    {
                        UIUtils.showToast(PortraitBroadcastingActivity.this, "酒桶任务失败");
                        if (wineBarrelView != null) {
                            wineBarrelView.refreshMissionStatusBar();
                        }
                    }
                    break;
                    case "reason_channel_closed":  //直播间被关停
                    {
                        // The close reason and the release time come from extras. A missing
                        // closeUntil becomes 0 and is formatted as that instant in "yyyy-MM-dd
                        // HH:mm".
                        String closeReason = intent.getStringExtra("closeReason");
                        String closeTime = "解封时间为:" + BasicToolUtil.formatTimeMillisToDate("yyyy-MM-dd HH:mm", intent.getLongExtra("closeUntil", 0));
                        UIUtils.showToast(PortraitBroadcastingActivity.this, "由于" + closeReason + "被关停直播间，" + closeTime);
                        // Ends the screen after the toast; cleanup then runs in onDestroy.
                        finish();
                    }
                    break;
                    case "reason_cask_update": //酒桶获取礼物时间变化
                    {
                        if (wineBarrelView != null) {
                            // The new count defaults to 0 when the extra is missing. It is read
                            // only when the wine barrel view exists.
                            int num = intent.getIntExtra("current_num", 0);
                            wineBarrelView.setCurrenNum(num);
                        }
                    }
                    break;
                    case "resaon_warn_message":  //系统警告弹窗
                    {
                        String msg = intent.getStringExtra("content");
                        // Shows the warning text in a one-button notice dialog titled "通知".
                        CommonButtonNoticeDialog.newInstance("通知",
                                msg, null,
                                "知道了").show(getSupportFragmentManager());
                    }
                    break;
                    case "star_freegift": //赠送免费礼物
                    {

                    }
                    break;
                    default:
                        break;
                }
            } else if (StringUtil.isEquals(action, "action_chat_content")) {
                LogUtils.iTag(TAG2, "ZYConstants.INTENT.ACITON_CHAT_CONTENT");
                // Chat broadcasts are used only when the reason is "update_chat_content". A
                // missing chat_content extra gives null, which addChatItem ignores.
                if (StringUtil.isEquals(reason, "update_chat_content")) {
                    ChatContent chatContent = (ChatContent) intent.getSerializableExtra("chat_content");
                    addChatItem(chatContent);
                }


            }
        }
    }

    /**
     * Reads the launch data and builds the screen. The Intent must carry a non-null "title" and
     * "mChannel": initMenu calls title.length() and initDanmaku calls mChannel.get_id() without
     * null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already true while the base class's onCreate runs.
        isPort = true;
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown during the broadcast.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        broadcastingPresenter = new BroadcastingPresenter(this);
        Intent in = this.getIntent();
        title = in.getStringExtra("title");
        rtmpUrl = in.getStringExtra("rtmpUrl");
        cid = in.getStringExtra("cid");
        matchName = in.getStringExtra("matchName");
        projectName = in.getStringExtra("projectName");
        mChannel = in.getParcelableExtra("mChannel");
        // uid must be loaded before the init calls below, because the danmaku receiver, the chat
        // proxy and the helper views all use it.
        uid = AccountUtil.instance().getU_id();
        // Binds the @OnClick ids on onClick to this activity.
        ButterKnife.bind(this);
        // Order matters here. initMenu finds the avatar, badge and title views that
        // getPersonalData, getUnThanksCount and initGuideImageView use afterwards. initDanmaku
        // registers the receiver before initChatRoomViews creates the adapter, and addChatItem
        // drops rows while the adapter is still null.
        initPreviewView();
        initMenu();
        getPersonalData();
        initDanmaku();
        initChatRoomViews();
        getUnThanksCount();
        initGuideImageView();
        initBroadCast();
        initWineView();
        initEggPlayView();
        initNetworkStatusBarView();
        total_container_for_app = findViewById(R.id.total_container_for_app);
        mShowGiftAnimUtil = new ShowGiftAnimUtil(this);
        // Gift animations are drawn into the root container. HandlerGiftItem uses this util, so it
        // has to exist before gift broadcasts need animations.
        mShowGiftAnimUtil.addGiftView(total_container_for_app);


    }

    private void initEggPlayView() {
        // Gets the user id plus the project and match names from the Intent; onDestroy destroys it
        // and nulls the field.
        eggPlayView = new EggPlayView(this, uid, projectName, matchName);
    }

    private void initWineView() {
        wineBarrelView = new WineBarrelView(this, uid);
    }

    private void initNetworkStatusBarView() {
        // networkStatusView is used by the 10-second refresh task, by connectionStateChanged and
        // by updateReportData, which all null-check it.
        networkStatusView = new NetworkStatusView(this);
    }

    /**
     * Listens for account-info updates so an open rank dialog can refresh the anchor's balance. It
     * is registered as not exported, so broadcasts from other apps do not reach it, and onDestroy
     * unregisters it.
     */
    private void initBroadCast() {
        userAccountInfoUpdatedReceiver = new UserAccountInfoUpdatedReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_zytv_user_account_info_updated");
        ContextCompat.registerReceiver(this, userAccountInfoUpdatedReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Presenter callback carrying recent chat history. A null or empty list does nothing.
     * Otherwise each entry is converted with ChatContent.fromChatData and passed, in list order,
     * through addChatItem, so the same buffer rule applies.
     */
    @Override
    public void showRecentlyBarrage(List<ChatListEntity.DataDTO> data) {
        //历史弹幕
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            addChatItem(ChatContent.fromChatData(data.get(i)));
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        // Multiplies by the screen density and adds 0.5 before the int cast to round to the
        // nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Shows a two-page guide, first the title field and then the thanks button, until the user
     * dismisses it once. The preference flag defaults to true, and the dismiss listener stores
     * false so later launches skip it.
     */
    private void initGuideImageView() {
        if (SharedPreferenceUtil.getBoolean(getApplicationContext(), "zytv_user_data", "gesture_tag_need_show_portrait", true)) {
            GuideHelper guideManager = new GuideHelper(this);
            GuideHelper.TipData titleTip = new GuideHelper.TipData(R.drawable.guide_title, 5, new View[]{et_title});
            // Offsets are given in dp and converted to pixels. They place each tip image relative
            // to its anchor view.
            titleTip.setLocation(-SizeUtils.dp2px(58), -SizeUtils.dp2px(9));
            guideManager.addPage(new GuideHelper.TipData[]{titleTip});
            GuideHelper.TipData thanksTip = new GuideHelper.TipData(R.drawable.guide_thanks, 51, new View[]{fl_acknowledgments});
            thanksTip.setLocation(SizeUtils.dp2px(50), SizeUtils.dp2px(48));
            guideManager.addPage(new GuideHelper.TipData[]{thanksTip});
            guideManager.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SharedPreferenceUtil.saveBoolean(getApplicationContext(), "zytv_user_data", "gesture_tag_need_show_portrait", false);
                }
            });
            guideManager.show(false);
        }
    }


    /**
     * Starts the danmaku surface in non-show mode for this room's cid and channel id, then
     * registers the receiver for danmaku and chat actions. The receiver is registered as not
     * exported, so broadcasts from other apps do not reach it, and onDestroy unregisters it.
     */
    private void initDanmaku() {
        LogUtils.iTag(TAG2, "initDanmaku()");
        danmaku_surface = findViewById(R.id.danmaku_surface);
        danmaku_surface.setIsShowMode(false);
        danmaku_surface.ReStart(cid, mChannel.get_id(), true);
        danmakuMsgReceiver = new DanmakuMsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_danmaku_msg");
        intentFilter.addAction("action_chat_content");
        ContextCompat.registerReceiver(this, danmakuMsgReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    //初始化聊天室
    private void initChatRoomViews() {
        //屏蔽聊天
        mUserControlProxy = new UserControlProxy(this, uid, cid);
        // Builds the chat list. The helper owns the backing list, and two system notes are
        // inserted at positions 0 and 1 before the adapter is made, so they are always the first
        // two rows. Tapping a user name opens the user-control dialog for that row. The
        // RecyclerView is handed to the helper last, after its layout manager and adapter are set.
        chat_content_list = findViewById(R.id.chat_content_list);
        liveMessageRecyclerHelper = new LiveMessageRecyclerHelper<ChatContent>(this);
        ChatContent chatContent1 = new ChatContent();
        chatContent1.setSystem_note("系统提示：" + AccountUtil.instance().getLiveRoomTips());
        chatContent1.setChatType("system_note");
        liveMessageRecyclerHelper.getList().add(0, chatContent1);
        ChatContent chatContent2 = new ChatContent();
        chatContent2.setChatType("system_note");
        chatContent2.setSystem_note("系统提示：" + getString(R.string.welcome_into_room));
        liveMessageRecyclerHelper.getList().add(1, chatContent2);
        cla = new ChatRecyclerViewAdapter(true, liveMessageRecyclerHelper.getList());
        chat_content_list.setLayoutManager(new LinearLayoutManager(this));
        // Single-column spacing of 4 dp between chat rows.
        chat_content_list.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(4), false));
        chat_content_list.setAdapter(cla);
        cla.setInterface(new ChatRecyclerViewAdapter.ChatListAdapterInterface() {
            @Override
            public void OnUserNameClick(String uid, ChatContent chatContent) {
                if (mUserControlProxy != null) {
                    mUserControlProxy.showUsercontrolDialog(chatContent);
                }
            }
        });
        liveMessageRecyclerHelper.setRecyclerView(chat_content_list);
    }

    /**
     * Passes one gift to the animation util, which builds and shows its on-screen item.
     */
    public void HandlerGiftItem(GiftAnimEntry giftEntry) {
        mShowGiftAnimUtil.createGiftItem(giftEntry);

    }


    /**
     * Single entry point for chat rows. It does nothing until both the adapter and the list view
     * exist, and it ignores null rows. When the helper's pending-insert list is larger than its
     * max cache count, "enter" and "visitor_enter" rows are dropped while gifts and chat still go
     * through. For example, with a max of 100, a 101st pending row blocks entries but a gift is
     * still parsed. The check is strict, so exactly 100 pending still accepts entries.
     */
    private void addChatItem(final ChatContent chatContent) {
        LogUtils.iTag(TAG2, "addChatItem" + GsonUtils.toJson(chatContent));
        if (cla == null || chat_content_list == null || chatContent == null) {
            return;
        }
        if (liveMessageRecyclerHelper.getWillInsertList().size() > liveMessageRecyclerHelper.getMaxCacheCount()
                && (StringUtil.isEquals(chatContent.getChatType(), "visitor_enter")
                || StringUtil.isEquals(chatContent.getChatType(), "enter"))) {
            //如果缓冲区满了,丢弃进场消息
            Log.e("dq", "缓冲区满了，丢弃掉");
        } else {
            liveMessageRecyclerHelper.prepareAsyncParseSpannable(chatContent);
        }
    }


    /**
     * One handler for the bottom-bar clicks. A fast repeat click on the rank button only breaks
     * out of the switch, so the analytics tracking call at the end still runs for every click.
     */
    @Override
    @OnClick({R.id.fl_acknowledgments, R.id.iv_finish, R.id.layout_red_packet, R.id.ll_anchor_rank, R.id.ll_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_anchor_rank: {
                // 排行榜
                LogUtils.dTag(TAG, "---rank---点击排行榜----");
                BasicToolUtil.hideKeyBoard(PortraitBroadcastingActivity.this);
                // The keyboard is hidden first even when a fast repeat click skips opening the
                // rank dialog.
                if (BasicToolUtil.isFastClick()) {
                    break;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
                // Makes the title field non-focusable again; its click listener restores
                // focusability the next time it is tapped.
                et_title.setFocusable(false);
                getRankList();
                break;
            }
            case R.id.iv_finish: {
                // Goes through onBackPressed so closing the broadcast follows the same path as the
                // back key.
                onBackPressed();
                break;
            }
            case R.id.layout_red_packet: {
                createRedPacketWindow();
                //神策红包点击
                SensorsUtils.getInstance().sendRedackageClick("红包", mChannel);
                break;
            }
            case R.id.fl_acknowledgments: {
                clickAcknowledgmentsButton();
                break;
            }
            case R.id.ll_more: {
                showMoreDialog();
                break;
            }
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * 显示更多面板
     */
    private void showMoreDialog() {
        // Item handling depends on position: 0 beauty panel, 1 switch camera, 2 flash, 3 zoom, 4
        // settings. The dialog's item order must match these indices.
        BroadcastingMoreDialog.newInstance()
                .setOnItemClickListener((adapter, view, position) -> {
                    switch (position) {
                        case 0:
                            changeBeautyContainerVisibility();
                            break;
                        case 1:
                            // After switching cameras, the local flash flag is cleared and zoom is
                            // set back to 0 and sent to the pusher, so the stored state matches
                            // the new camera.
                            swapCamera();
                            isFlashlightOn = false;
                            currentZoom = 0;
                            iAliPush.setZoom((int) currentZoom);
                            break;
                        case 2:
                            if (iAliPush.isCameraSupportFlash()) {
                                // After toggling, the tapped item's icon and text are set from
                                // isFlashlightOn. While the flash is on, the item shows the off
                                // icon and "关闭闪光灯" as the next action.
                                toggleFlash();
                                ImageView flashLight = (ImageView) adapter.getViewByPosition(position, R.id.iv_icon);
                                TextView tv_text = (TextView) adapter.getViewByPosition(position, R.id.tv_text);
                                if (isFlashlightOn) {
                                    flashLight.setImageResource(R.drawable.flashlight_off);
                                    tv_text.setText("关闭闪光灯");
                                } else {
                                    flashLight.setImageResource(R.drawable.flashlight_on);
                                    tv_text.setText("闪光灯");
                                }
                            } else {
                                UIUtils.showToast(this, getString(R.string.camera_flash_not_support));
                            }
                            break;
                        case 3:
                            showFocalDialog();
                            break;
                        case 4:
                            showSettingDialog();
                            break;
                        default:
                            break;
                    }
                })
                .setDimAmout(0).setShowBottom(true).show(getSupportFragmentManager());
    }

    /**
     * 显示缩放面板
     */
    private void showFocalDialog() {
        // Maps slider progress 0–100 onto the camera's zoom range and truncates to int. For
        // example, with max zoom 10 the factor is 0.1: progress 50 gives 5, and progress 15 gives
        // 1. The pusher is called only when the integer zoom actually changes.
        BroadcastingZoomDialog.newInstance(false).setDialogZoomClickListener(progress -> {
            int zoom = (int) (progress * (float) (iAliPush.getMaxZoom() / 100.0));
            LogUtils.dTag(TAG, "zoom", "zoom = " + zoom + " progress: " + progress);
            if (zoom != currentZoom) {
                currentZoom = zoom;
                iAliPush.setZoom(zoom);
            }
        })
                .setShowBottom(true)
                .setDimAmout(0)
                .setSize(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .show(getSupportFragmentManager());
    }

    /**
     * 显示设置面板
     */
    private void showSettingDialog() {
        // Both entries open BroadcastSettingActivity. Position 0 starts it for a result with
        // request code 2312, and position 1 starts it plainly.
        BroadcastingSettingDialog.newInstance()
                .setOnItemClickListener((adapter, view, position) -> {
                    switch (position) {
                        case 0: {
                            Intent intent = new Intent(PortraitBroadcastingActivity.this, BroadcastSettingActivity.class);
                            startActivityForResult(intent, 2312);
                            break;
                        }
                        case 1: {
                            // 跳转到开播设置界面
                            Intent intent = new Intent(PortraitBroadcastingActivity.this, BroadcastSettingActivity.class);
                            startActivity(intent);
                            break;
                        }
                        default:
                            break;
                    }
                })
                .setShowBottom(true).setDimAmout(0).show(getSupportFragmentManager());
    }


    /**
     * Keeps the shown rank dialog in rankDialog so gift and account broadcasts can update it, and
     * clears the field when the dialog is dismissed.
     */
    private void getRankList() {

        rankDialog = (BroadcastingRankDialog) BroadcastingRankDialog.newInstance().
                setOnDismissListener(new DialogDismissListener() {
                    @Override
                    public void dismiss() {
                        rankDialog = null;
                    }
                }).setSize(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT).show(getSupportFragmentManager());
    }


    /**
     * Finds the preview surface and registers this activity as its SurfaceHolder callback, so
     * surface create, change and destroy events reach this activity.
     */
    private void initPreviewView() {
        txv_preview = (NoLimitSizeSurfaceView) findViewById(R.id.txv_preview);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txv_preview.getLayoutParams();
        int pixelW = getWindowManager().getDefaultDisplay().getWidth();
        int pixelH = getWindowManager().getDefaultDisplay().getHeight();
        txv_preview.getHolder().addCallback(this);
    }

    /**
     * 菜单初始化
     */
    private void initMenu() {
        // Wires the menu views and the title editor. The title field starts non-focusable, so
        // touching it does not open the keyboard until its click listener enables focus. After a
        // send, focus is switched off again.
        total_arc_menu = findViewById(R.id.total_arc_menu);
        total_arc_menu.setOnTouchListener(onTouchListener);
        //红包
        findViewById(R.id.layout_red_packet).setOnClickListener(this);
        //感谢观众
        fl_acknowledgments = findViewById(R.id.fl_acknowledgments);
        fl_acknowledgments.setOnClickListener(this);
        acknowledgments_notification = findViewById(R.id.acknowledgments_notification);
        sl_acknowledgments_notification = findViewById(R.id.sl_acknowledgments_notification);
        //观众和关注的数目
        broadcastingStatus = findViewById(R.id.broadcasting_audience_subscriber);
        //头像
        personal_user_avatar = findViewById(R.id.personal_user_avatar);
        //命题
        et_title = findViewById(R.id.et_title);
        //标题内容
        et_title.setText(title);
        //直播标题选取
        et_title.setSelection(title.length());

        et_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled, and it returns true even when the title is
                // empty so the keyboard action is consumed. Any other action returns false and
                // gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //判断标题是否输入
                    if (StringUtil.isEmpty(et_title.getText().toString())) {
                        UIUtils.showToast(PortraitBroadcastingActivity.this, "请输入标题");
                    } else {
                        AssistantDataManager.getInstance()
                                .setChannelNameNotice(et_title.getText().toString(), null, new AssistantDataManager.OnUpdateChannelCall() {
                                    @Override
                                    public void onResult(int code, String msg) {
                                        // A non-zero result code puts back the title field's
                                        // value. The server's message is toasted whether the
                                        // update succeeded or failed.
                                        if (code != 0) {
                                            et_title.setText(title);
                                        }
                                        UIUtils.showToast(PortraitBroadcastingActivity.this, msg);
                                    }
                                });
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
                        et_title.setFocusable(false);
                    }
                    return true;
                }
                return false;
            }
        });
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Shows the edit background only while the field has focus, and a transparent one
                // otherwise.
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.et_bg_broadcasting_title);
                } else {
                    v.setBackgroundColor(getResources().getColor(R.color.transparent_bg));
                }
            }
        });
        et_title.setFocusable(false);
        et_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_title.setFocusableInTouchMode(true);
                et_title.setFocusable(true);
                et_title.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_title, 0x0002);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void getPersonalData() {
        // Loads the account's avatar as a circle, but only when the view was found and a user is
        // logged in.
        if (personal_user_avatar != null && AccountUtil.instance().isUserLogin()) {
            ImageLoader.getInstance().displayImage(AccountUtil.instance().getFigurl(), personal_user_avatar, ImageLoaderUtil.getDisplayCircleDefaultAvatarOptions());
        }
    }

    /**
     * 获取un_thanks_count
     */
    private void getUnThanksCount() {
        // Loads the unthanked-viewer count. The callback checks that the activity is still usable,
        // then updates the badge on the UI thread. For example, 3 shows "3" and 0 or less hides
        // the badge.
        AssistantDataManager.getInstance().getUnThanksCount(new AssistantDataManager.SimpleReplyListener() {
            @Override
            public void onResult(final int ret) {
                if (!Utils.isActivityReady(PortraitBroadcastingActivity.this)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        thanksNotificationCount = ret;
                        if (thanksNotificationCount > 0) {
                            acknowledgments_notification.setText(Integer.toString(thanksNotificationCount));
                            sl_acknowledgments_notification.setVisibility(View.VISIBLE);
                        } else {
                            sl_acknowledgments_notification.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * 创建红包窗口
     */
    private void createRedPacketWindow() {
        // Opens the red-packet dialog from the bottom, passing the channel and a landscapeType of
        // 0 as arguments.
        HongbaoDialog dialog = new HongbaoDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("landscapeType", 0);
        bundle.putParcelable("mChannel", mChannel);
        dialog.setArguments(bundle);
        dialog.setDimAmout(0)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * 点击感谢观众按键
     */
    private void clickAcknowledgmentsButton() {
        // Does nothing but toast when there is no one to thank or the device is offline. Otherwise
        // it calls doThanks; only a result of 0 clears the count and hides the badge, and any
        // other result toasts the server message.
        if (thanksNotificationCount < 1) {
            UIUtils.showToast(this, "暂无可答谢观众");
        } else {
            if (!BasicToolUtil.isConnectingToInternet(PortraitBroadcastingActivity.this)) {
                UIUtils.showToast(PortraitBroadcastingActivity.this, "网络连接异常,请稍后重试");
            } else {
                AssistantDataManager.getInstance().doThanks(new AssistantDataManager.HongeBaoReplyListener() {
                    @Override
                    public void onResult(final int ret, final String msg) {
                        if (!Utils.isActivityReady(PortraitBroadcastingActivity.this)) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (ret == 0) {
                                    LogUtils.dTag(TAG, "TAG", "## thanks ret " + ret);
                                    thanksNotificationCount = 0;
                                    sl_acknowledgments_notification.setVisibility(View.GONE);
                                    UIUtils.showToast(PortraitBroadcastingActivity.this, getString(R.string.thanks_send_success));
                                } else {
                                    UIUtils.showToast(PortraitBroadcastingActivity.this, msg);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 刷新直播状态栏
     * 观众和关注数
     */
    private void refreshBroadcastingStatusBar() {
        // Fetches online and follower counts. onLineCount keeps the peak seen, because it is
        // raised only. While the stored favoriteCount is negative, the first reported value
        // becomes the baseline. retFavoritCount is the gain since then; for example, a baseline of
        // 200 and a report of 215 give 15. Negative counts show as 0. The fields are updated
        // before the readiness check, and only the text update is posted to the UI thread. In the
        // SpanUtils chain, the grey color applies to the separator segment appended just before
        // it.
        AssistantDataManager.getInstance().getOnlineSubscriberCount(new AssistantDataManager.PostReplyOnlineListener() {
            @Override
            public void onResult(final long onLineCount, final long favoriteCount) {
                if (onLineCount > PortraitBroadcastingActivity.this.onLineCount) {
                    PortraitBroadcastingActivity.this.onLineCount = onLineCount;
                }
                if (PortraitBroadcastingActivity.this.favoriteCount < 0) {
                    PortraitBroadcastingActivity.this.favoriteCount = favoriteCount;
                }
                retFavoritCount = favoriteCount - PortraitBroadcastingActivity.this.favoriteCount;
                final String online = Long.toString((onLineCount < 0 ? 0 : onLineCount));
                final String favorite = Long.toString((favoriteCount < 0 ? 0 : favoriteCount));
                if (!Utils.isActivityReady(PortraitBroadcastingActivity.this)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpanUtils.with(broadcastingStatus)
                                .append("观众")
                                .append(online)
                                .append("  |  ")
                                .setForegroundColor(ColorUtils.getColor(R.color.color_d2d2d2))
                                .append("关注")
                                .append(favorite)
                                .create();
                    }
                });
            }
        });
    }

    /**
     * The base class handles the state change first, then the network status view, if present,
     * shows it.
     */
    @Override
    public void connectionStateChanged(boolean connected) {
        super.connectionStateChanged(connected);
        if (networkStatusView != null) {
            networkStatusView.connectionStateChanged(connected);
        }
    }

    /**
     * 初始化定时器线程池
     */
    private void initRefreshUIExecutor() {
        // Schedules three fixed-rate tasks on one pool: network bar after 3 s, then every 10 s;
        // heartbeat after 120 s, then every 120 s; counts and wine barrel at once, then every 180
        // s. The tasks run on pool threads, so view changes are posted with runOnUiThread or done
        // inside the called methods. A task that throws gets no further runs.
        if (refreshUIExecutor != null) {
            return;
        }
        refreshUIExecutor = Executors.newScheduledThreadPool(4);
        // 页面上字段刷新
        refreshUIExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (!Utils.isActivityReady(PortraitBroadcastingActivity.this)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.dTag(TAG, "## ==Portrait=== Refresh UI =====");
                        if (networkStatusView != null) {
                            networkStatusView.refreshNetworkStatusBar();
                        }
                    }
                });
            }
        }, 3, refreshUIPeriod, TimeUnit.SECONDS);

        // 心跳
        refreshUIExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                LogUtils.dTag(TAG, "## ===== Live Streaming Heartbeat =====");
                updateReportData();
            }
        }, heartbeatPeriod, heartbeatPeriod, TimeUnit.SECONDS);

        // 在线人数, 关注数
        refreshUIExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                LogUtils.dTag(TAG, "## ===== Live Streaming Heartbeat =====");
                refreshBroadcastingStatusBar();//观众 和 关注
                if (wineBarrelView != null) {
                    wineBarrelView.refreshMissionStatusBar();
                }
            }
        }, 0, refreshPeriod, TimeUnit.SECONDS);

    }


    /**
     * 更新后台上报信息的数据
     */
    private void updateReportData() {
        // 目标码率
        int target_bit = SharedPreferenceUtil.getInt(getApplicationContext(), "ksy_record_client_config",
                "ksy_config_videobitrate" + uid, 750000);

        // 赛事
        String assistant_match = SharedPreferenceUtil.getString(getApplicationContext(), "file_assistant_category",
                "key_assistant_category" + uid, "");

        // 赛事-类别
        String assistant_subCategory = SharedPreferenceUtil.getString(getApplicationContext(), "file_assistant_category",
                "key_assistant_subcategory" + uid, "");

        // Builds the heartbeat ReportBean from per-user preferences, whose keys end in uid, and
        // from the current network figures. The stored target bitrate is divided by 1000 with
        // integer division: the 750000 default gives 750, and 1234567 gives 1234. Empty strings
        // are used when no match or subcategory is saved.
        ReportBean reportBean = new ReportBean();
        reportBean.setBitrate(net_bitrate);
        reportBean.setFengyun_cid(cid);
        reportBean.setMatch(assistant_match);
        reportBean.setNet_dropframe(net_dropframe);

        // The stream code is set only when account user info is available.
        if (AccountUtil.instance().getUserInfo() != null) {
            reportBean.setStreamcode(AccountUtil.instance().getUserInfo().getStreamCode());
        }
        reportBean.setTarget_bitrate(target_bit / 1000);
        reportBean.setType(assistant_subCategory);
        reportBean.setZhangyu_cid(uid);
        if (networkStatusView != null) {
            reportBean.setWifi(networkStatusView.getSignalType());
        }
        // The frame size constants are converted to strings by concatenation.
        reportBean.setVideoFrameWidth(ZYConstants.ASSISTANT.VIDEOFRAMEWIDTH + "");
        reportBean.setVideoFrameHeight(ZYConstants.ASSISTANT.VIDEOFRAMEHIGHT + "");
        reportBean.setDeviceimei(ZYConstants.ASSISTANT.DEVICEIMEIREPORT);
    }

    /**
     * Starts the timers each time the screen resumes; the null check in initRefreshUIExecutor
     * prevents a second set if they are still running.
     */
    @Override
    public void onResume() {
        super.onResume();
        initRefreshUIExecutor();
    }

    @Override
    public void onPause() {
        LogUtils.dTag(TAG, "## -----> onPause");
        super.onPause();
        // Also nulls the connecting dialog, so the next showDialog builds a new one and picks its
        // message from the current reconnectingCount.
        if (connectingDialog != null) {
            connectingDialog.dismiss();
            connectingDialog = null;
        }

    }

    @Override
    protected void onStop() {
        // shutdownNow cancels all three timers and interrupts running tasks. The field is nulled
        // so the next onResume builds a fresh executor.
        super.onStop();
        if (refreshUIExecutor != null) {
            refreshUIExecutor.shutdownNow();
            refreshUIExecutor = null;
        }
    }

    @Override
    public void onDestroy() {
        // The toast uses the application context because this activity is being destroyed. Cleanup
        // then detaches the presenter, destroys the helper views, the chat helper and the gift
        // animation util, and unregisters both receivers from onCreate once each.
        super.onDestroy();
        UIUtils.showToast(getApplicationContext(), getString(R.string.broadcasting_stopped));
        AssistantDataManager.getInstance().destroy();

        if (broadcastingPresenter != null) {
            broadcastingPresenter.detachView();
            broadcastingPresenter = null;
        }

        //酒桶
        if (wineBarrelView != null) {
            wineBarrelView.onDestroy();
            wineBarrelView = null;
        }

        //彩蛋
        if (eggPlayView != null) {
            eggPlayView.destroy();
            eggPlayView = null;
        }

        if (liveMessageRecyclerHelper != null) {
            liveMessageRecyclerHelper.destroy();
        }

        if (danmakuMsgReceiver != null) {
            unregisterReceiver(danmakuMsgReceiver);
        }

        reconnectingCount = 0;

        if (userAccountInfoUpdatedReceiver != null) {
            unregisterReceiver(userAccountInfoUpdatedReceiver);
        }

        if (mShowGiftAnimUtil != null) {
            mShowGiftAnimUtil.killer();
            mShowGiftAnimUtil = null;
        }

    }

    /**
     * Reuses a dialog that already exists, so its message is chosen only when it is created: the
     * connecting tip while reconnectingCount is 0, and the failure tip otherwise. It is not
     * cancelable, so the back key does not close it.
     */
    public void showDialog() {
        if (connectingDialog == null) {
            connectingDialog = new ProgressDialog(this);
            connectingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            if (reconnectingCount == 0) {
                connectingDialog.setMessage(getString(R.string.dialog_connecting_tip));
            } else {
                connectingDialog.setMessage(getString(R.string.dialog_connecting_fail));
            }
            connectingDialog.setIndeterminate(false);
            connectingDialog.setCancelable(false);
        }
        connectingDialog.show();
    }

    /**
     * Dismisses and discards the dialog only if it is showing; a dialog that exists but is hidden
     * is kept for the next showDialog.
     */
    public void dismissDialog() {
        if (connectingDialog != null && connectingDialog.isShowing()) {
            connectingDialog.dismiss();
            connectingDialog = null;
        }
    }

    /**
     * On an account-info update, asks an open rank dialog to refresh the anchor's balance; with no
     * dialog open, the broadcast is ignored.
     */
    private class UserAccountInfoUpdatedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (StringUtil.isEquals(action, "action_zytv_user_account_info_updated")) {
                if (rankDialog != null) {
                    rankDialog.setAnchorAccountMoney();
                }

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portrait_broadcasting;
    }

    @Override
    public int getOrientation() {
        return 0;
    }


}
