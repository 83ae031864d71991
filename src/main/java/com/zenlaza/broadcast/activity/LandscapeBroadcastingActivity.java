/*
 * Runs the streamer's landscape live-broadcast screen: onCreate reads the channel extras and
 * builds the camera preview, control buttons, danmaku surface and chat list, then registers two
 * app-internal broadcast receivers. DanmakuMsgReceiver turns incoming enter, gift and chat intents
 * into ChatContent items. Those items go through addChatItem into LiveMessageRecyclerHelper, whose
 * list the chat adapter shares. Gift events also update the gift total and the thank-you badge,
 * and a channel-closed event finishes the screen. Between onResume and onStop a scheduled executor
 * polls audience and follower counts and refreshes the status bars. onDestroy detaches the
 * presenter, stops the danmaku and helper views and unregisters both receivers.
 */
package com.zenlaza.broadcast.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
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
import com.zenlaza.broadcast.dialog.BroadcastingRankDialog;
import com.zenlaza.broadcast.dialog.BroadcastingSettingDialog;
import com.zenlaza.broadcast.dialog.BroadcastingZoomDialog;
import com.zenlaza.danmaku.DanmakuManager;
import com.zenlaza.danmaku.DanmakuSurfaceView;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.dialog.HongbaoDialog;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.entity.ChatListEntity;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.player.live.UserControlProxy;
import com.zenlaza.player.live.Utils;
import com.zenlaza.player.mvp.BroadcastingContract;
import com.zenlaza.player.mvp.BroadcastingPresenter;
import com.zenlaza.ui.NoLimitSizeSurfaceView;
import com.zenlaza.ui.item_decoration.GridSpacingItemDecoration;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SharedPreferenceUtil;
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

public class LandscapeBroadcastingActivity extends BaseBroadcastingActivity implements BroadcastingContract.View {

    /**
     * Picks showDialog's message when the dialog is created: 0 gives the connecting tip, any other
     * value gives the failure text. onDestroy resets it to 0.
     */
    private int reconnectingCount;
    private String title;
    /**
     * Channel id from the launching intent. It is passed to the danmaku surface and the user
     * control proxy, and it filters enter events to this room.
     */
    private String cid;
    private String matchName;
    /**
     * Parcelable channel from the intent. initDanmaku calls get_id() on it, so it must be present
     * when the activity is created.
     */
    private LiveChannelInfo mChannel;
    private String projectName;
    /**
     * Logged-in account id. It is used to ignore the streamer's own enter events, to match gift
     * events addressed to this streamer, and as a suffix on per-account preference keys.
     */
    private String uid;

    /**
     * Reset to TOUCH_NONE on every ACTION_DOWN. ACTION_UP toggles the overlay panel only while it
     * still holds that value.
     */
    private int mTouchAction;
    private static final int TOUCH_NONE = 0;

    /**
     * Raw screen coordinates of the last ACTION_DOWN.
     */
    private float mTouchY, mTouchX;

    private View beauty;

    private View fansRankButtonView;


    private View userInteractionPanel;

    private View thanksButton;
    private ShadowLayout sl_acknowledgments_notification;
    private TextView thanksNotification;
    private ImageView cameraFlashButton;
    private ImageView cameraZoomButton;
    private ProgressDialog connectingDialog;
    private View broadcastingStatusBar;

    private RecyclerView chat_content_list;
    /**
     * Built over the helper's own list object, so items the helper inserts appear in the
     * RecyclerView without copying.
     */
    private ChatRecyclerViewAdapter cla;
    /**
     * Buffers incoming chat items and parses their spannables asynchronously before inserting
     * them. addChatItem checks its pending-insert list size.
     */
    private LiveMessageRecyclerHelper liveMessageRecyclerHelper;

    private UserControlProxy mUserControlProxy;

    private TextView broadcastingStatus;
    private DanmakuManager danmakuManager;
    private static final int DANMAKU_LIST_MAX_SIZE = 1000;

    private UserAccountInfoUpdatedReceiver userAccountInfoUpdatedReceiver;
    private DanmakuMsgReceiver danmakuMsgReceiver;
    private ButtonOnClickListener buttonOnClickListener;
    /**
     * Non-null only while the rank dialog is open, because its dismiss listener clears it. Gift
     * and account-update handlers check it before pushing values into the dialog.
     */
    private BroadcastingRankDialog rankDialog;

    private EggPlayView eggPlayView;
    private WineBarrelView wineBarrelView;
    private BroadcastingPresenter broadcastingPresenter;
    /**
     * Created by initRefreshUIExecutor in onResume only when null. onStop shuts it down and nulls
     * it so the next resume builds a fresh one.
     */
    private ScheduledExecutorService refreshUIExecutor;
    private boolean mRecording = false;

    private DanmakuSurfaceView danmaku_surface;
    private RelativeLayout total_container;
    private int orientation = 0;
    /**
     * Seconds between status-bar refreshes. The first refresh runs 3 seconds after the executor
     * starts.
     */
    private int refreshUIPeriod = 10;
    /**
     * Seconds between heartbeat reports. The first one also fires only after a full period, so 120
     * seconds after resume.
     */
    private int heartbeatPeriod = 120;
    private double net_dropframe = 0.0d;
    private long net_bitrate = 0;
    private ImageView personal_user_avatar;
    /**
     * Pending thank-you count behind the badge. getUnThanksCount sets it from the server, each
     * "repay" gift adds one, and a successful doThanks clears it. clickThanksButton refuses to act
     * while it is below 1.
     */
    private int thanksNotificationCount;


    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field already reads false when the base class's
        // onCreate runs.
        isPort = false;
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole broadcast, whether or not the user touches the
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        broadcastingPresenter = new BroadcastingPresenter(this);

        GlobalConfig.instance().init(this);
        AccountUtil.instance();

        title = getIntent().getStringExtra("title");
        cid = getIntent().getStringExtra("cid");
        matchName = getIntent().getStringExtra("matchName");
        projectName = getIntent().getStringExtra("projectName");
        mChannel = getIntent().getParcelableExtra("mChannel");

        // Read before the init calls below, because the chat proxy, the egg and wine-barrel views
        // and the preference keys in updateReportData all take it.
        uid = AccountUtil.instance().getU_id();

        // Must run first: it assigns fansRankButtonView, personal_user_avatar and the badge views
        // that later steps use without null checks, except the avatar.
        initView();
        initDanmaku();
        initChatRoomViews();
        updateReportData();
        // Fetches the initial badge count asynchronously. Repay gifts received before the reply
        // can be overwritten when the server value arrives.
        getUnThanksCount();

        initBroadCast();

        /*---排行榜---*/
        settingFansRankViewListener();
        // Runs after initView so that personal_user_avatar has already been looked up.
        getPersonalData();
        initHeadView();
        initWineView();
        initEggPlayView();
        initNetworkStatusBarView();

    }

    private void initEggPlayView() {
        // Gets the user id plus the project and match names read from the intent earlier in
        // onCreate. onDestroy destroys it and clears the field.
        eggPlayView = new EggPlayView(this, uid, this.projectName, this.matchName);
    }

    private void initWineView() {
        wineBarrelView = new WineBarrelView(this, uid);
    }


    private void initNetworkStatusBarView() {
        // Assigned last in onCreate, so any earlier use of networkStatusView during creation sees
        // null, which is why its callers check for null.
        networkStatusView = new NetworkStatusView(this);
    }

    private void initHeadView() {

        beauty = findViewById(R.id.beauty);

        // Toggles the beauty settings container through the base class, then records the click for
        // analytics.
        beauty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeBeautyContainerVisibility();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Loads the circular account avatar only when the view exists and a user is logged in.
     * Otherwise the layout's default image stays.
     */
    private void getPersonalData() {
        if (personal_user_avatar != null) {
            if (AccountUtil.instance().isUserLogin()) {
                ImageLoader.getInstance().displayImage(AccountUtil.instance().getFigurl(), personal_user_avatar, ImageLoaderUtil.getDisplayCircleDefaultAvatarOptions());
            }
        }

    }


    private void initBroadCast() {
        userAccountInfoUpdatedReceiver = new UserAccountInfoUpdatedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_zytv_user_account_info_updated");
        // Registered as not exported, so only broadcasts from inside this app reach it. onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, userAccountInfoUpdatedReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void settingFansRankViewListener() {
        fansRankButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.d("---rank---点击排行榜----");
                // A rapid second tap is ignored but is still reported to analytics before
                // returning.
                if (BasicToolUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                getRankList();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    private void getRankList() {
        // The dialog is 375dp wide, full height and anchored to the right edge. Clearing
        // rankDialog on dismiss stops later gift totals from being pushed into a closed dialog.
        rankDialog = (BroadcastingRankDialog) BroadcastingRankDialog.newInstance().setOnDismissListener(new DialogDismissListener() {
            @Override
            public void dismiss() {
                rankDialog = null;
            }
        }).setSize(SizeUtils.dp2px(375f), ViewGroup.LayoutParams.MATCH_PARENT).setShowGravity(Gravity.RIGHT).show(getSupportFragmentManager());

    }

    /**
     * Presenter callback with recent barrage history. A null or empty list does nothing. Each
     * entry goes through addChatItem, so the full-buffer rule that drops enter messages also
     * applies to history.
     */
    @Override
    public void showRecentlyBarrage(List<ChatListEntity.DataDTO> dataList) {
        // 渲染近期弹幕到弹幕列表
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                addChatItem(ChatContent.fromChatData(dataList.get(i)));
            }
        }
    }


    /**
     * Converts dp to pixels with the screen density, adding 0.5 to round to the nearest pixel: for
     * example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void onResume() {
        // Shows the status bar and restarts network monitoring. initRefreshUIExecutor returns
        // early if a pool is already running.
        super.onResume();
        broadcastingStatusBar.setVisibility(View.VISIBLE);
        if (networkStatusView != null) {
            networkStatusView.setStart();
        }
        initRefreshUIExecutor();
    }

    @Override
    public void onPause() {
        LogUtils.d("TAG", "## -----> onPause");
        super.onPause();
        // Dismissing the dialog and dropping it means the next showDialog builds a new one instead
        // of reusing one tied to a paused window.
        if (connectingDialog != null) {
            connectingDialog.dismiss();
            connectingDialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (refreshUIExecutor != null) {
            // shutdownNow cancels both periodic tasks. Nulling the field is required because
            // initRefreshUIExecutor does nothing while it is non-null.
            refreshUIExecutor.shutdownNow();
            refreshUIExecutor = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the user the broadcast stopped, using the application context because this
        // activity is being torn down.
        UIUtils.showToast(getApplicationContext(), getString(R.string.broadcasting_stopped));
        if (broadcastingPresenter != null) {
            broadcastingPresenter.detachView();
            broadcastingPresenter = null;
        }
        if (danmakuManager != null) {
            danmakuManager.EndShow();
            danmakuManager = null;
        }
        if (danmakuMsgReceiver != null) {
            // Pairs with the registration in initDanmaku. Without it the receiver would keep a
            // reference to this destroyed activity.
            unregisterReceiver(danmakuMsgReceiver);
        }

        if (liveMessageRecyclerHelper != null) {
            liveMessageRecyclerHelper.destroy();
        }
        broadcastingStatusBar.setVisibility(View.GONE);
        reconnectingCount = 0;

        if (wineBarrelView != null) {
            wineBarrelView.onDestroy();
            wineBarrelView = null;
        }

        if (eggPlayView != null) {
            eggPlayView.destroy();
            eggPlayView = null;
        }

        // Clears the shared assistant singleton's state when this screen goes away.
        AssistantDataManager.getInstance().destroy();
        if (userAccountInfoUpdatedReceiver != null) {
            unregisterReceiver(userAccountInfoUpdatedReceiver);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float ratio = (event.getRawY() - mTouchY) / (event.getRawX() - mTouchX);  //Gradient tan value
        switch (event.getAction()) {
            // Records where the touch started and clears the action marker for this gesture.
            case MotionEvent.ACTION_DOWN:
                mTouchY = event.getRawY();
                mTouchX = event.getRawX();
                mTouchAction = TOUCH_NONE;
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchAction == TOUCH_NONE) {
                    toggleOverlayControlPanel();
                }
                break;
        }
        // Returning false leaves the event unconsumed by this activity.
        return false;
    }

    private void initView() {
        // Created before the panels below because they attach this one shared listener to their
        // buttons.
        buttonOnClickListener = new ButtonOnClickListener();
        broadcastingStatusBar = findViewById(R.id.broadcasting_status_bar);
        broadcastingStatus = findViewById(R.id.broadcasting_audience_subscriber);

        fansRankButtonView = findViewById(R.id.ll_anchor_rank);

        initUserActionPanel();
        initOverlayControlPanel();
        initPreviewView();

        total_container = findViewById(R.id.container);
        personal_user_avatar = findViewById(R.id.personal_user_avatar);

    }

    /**
     * Called from the executor thread. The reply handler records the peak viewer count and the
     * follower change since the first reply. It then posts the formatted "audience | followers"
     * text to the UI thread.
     */
    private void refreshBroadcastingStatusBar() {
        AssistantDataManager.getInstance().getOnlineSubscriberCount(new AssistantDataManager.PostReplyOnlineListener() {

            @Override
            public void onResult(final long onLineCount, final long favoriteCount) {
                // Keeps the highest count seen: with a stored 50 and a reply of 40 the field stays
                // 50. The text still shows the reply's own value.
                if (onLineCount > LandscapeBroadcastingActivity.this.onLineCount) {
                    LandscapeBroadcastingActivity.this.onLineCount = onLineCount;
                }
                // A negative stored value means no baseline yet, so the first reply becomes the
                // baseline. With a baseline of 100 and a later reply of 112, retFavoritCount is
                // 12.
                if (LandscapeBroadcastingActivity.this.favoriteCount < 0) {
                    LandscapeBroadcastingActivity.this.favoriteCount = favoriteCount;
                }
                LandscapeBroadcastingActivity.this.retFavoritCount = favoriteCount - LandscapeBroadcastingActivity.this.favoriteCount;

                // Negative counts are shown as 0: a reply of -1 displays "0".
                final String online = Long.toString(onLineCount >= 0 ? onLineCount : 0);
                final String favorite = Long.toString(favoriteCount >= 0 ? favoriteCount : 0);

                // Drops the update if the activity is finishing or otherwise not ready, so nothing
                // touches dead views.
                if (!Utils.isActivityReady(LandscapeBroadcastingActivity.this)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SpanUtils.with(broadcastingStatus)
                                .append("观众").append(online)
                                .append("  |  ").setForegroundColor(ColorUtils.getColor(R.color.color_d2d2d2))
                                .append("关注").append(favorite)
                                .create();


                    }
                });
            }
        });
    }

    @Override
    public void connectionStateChanged(boolean isConnected) {
        // Lets the base class handle the change first, then passes the new state to the network
        // status view.
        super.connectionStateChanged(isConnected);
        if (networkStatusView != null) {
            networkStatusView.connectionStateChanged(isConnected);
        }
    }

    private void updateReportData() {
        // Preference keys carry the uid suffix, so each account keeps its own bitrate and
        // category. With nothing stored, the bitrate defaults to 750000.
        int target_bitrate = SharedPreferenceUtil.getInt(this.getApplicationContext(), "ksy_record_client_config", "ksy_config_videobitrate" + uid, 750000);
        String category = SharedPreferenceUtil.getString(this.getApplicationContext(), "file_assistant_category", "key_assistant_category" + uid, "");
        String subcategory = SharedPreferenceUtil.getString(this.getApplicationContext(), "file_assistant_category", "key_assistant_subcategory" + uid, "");
        ReportBean reportBean = new ReportBean();
        reportBean.setBitrate(net_bitrate);
        reportBean.setFengyun_cid(cid);
        reportBean.setMatch(category);
        reportBean.setNet_dropframe(net_dropframe);

        if (AccountUtil.instance().getUserInfo() != null) {
            reportBean.setStreamcode(AccountUtil.instance().getUserInfo().getStreamCode());
        }

        // Integer division by 1000: the default 750000 becomes 750, and 750999 also becomes 750.
        reportBean.setTarget_bitrate(target_bitrate / 1000);
        reportBean.setType(subcategory);
        reportBean.setZhangyu_cid(uid);
        // Null-checked because onCreate calls this before initNetworkStatusBarView has run.
        if (networkStatusView != null) {
            reportBean.setWifi(networkStatusView.getSignalType());
        }
        reportBean.setVideoFrameWidth(ZYConstants.ASSISTANT.VIDEOFRAMEWIDTH + "");
        reportBean.setVideoFrameHeight(ZYConstants.ASSISTANT.VIDEOFRAMEHIGHT + "");
        reportBean.setDeviceimei(ZYConstants.ASSISTANT.DEVICEIMEIREPORT);
    }


    private void initUserActionPanel() {
        // The thanks button shares the common listener. The badge container and its count text are
        // kept in fields so reply handlers can show or hide them.
        thanksButton = findViewById(R.id.action_thanks_button);
        thanksButton.setOnClickListener(buttonOnClickListener);
        sl_acknowledgments_notification = findViewById(R.id.sl_acknowledgments_notification);
        thanksNotification = findViewById(R.id.action_thanks_notification);
        findViewById(R.id.action_hongbao_button).setOnClickListener(buttonOnClickListener);
    }

    private void initOverlayControlPanel() {

        // The title from the intent scrolls as a marquee when it is too long for the bar.
        TextView title_textview = findViewById(R.id.broadcasting_title);
        title_textview.setText(title);
        UIUtils.setMarqueeText(title_textview);

        // Every overlay button uses the one listener, which tells them apart by view id.
        findViewById(R.id.toggle_recording_button).setOnClickListener(buttonOnClickListener);

        ImageView camera_rotate_button = findViewById(R.id.camera_rotate_button);
        camera_rotate_button.setOnClickListener(buttonOnClickListener);

        cameraFlashButton = findViewById(R.id.camera_flash_button);
        cameraFlashButton.setOnClickListener(buttonOnClickListener);

        cameraZoomButton = findViewById(R.id.camera_zoom_button);
        cameraZoomButton.setOnClickListener(buttonOnClickListener);


        findViewById(R.id.icon_setting).setOnClickListener(buttonOnClickListener);

        SpannableString spannableString = new SpannableString("1.0x");
        spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, 3, 0);
    }

    private void initPreviewView() {
        txv_preview = (NoLimitSizeSurfaceView) findViewById(R.id.txv_preview);

        // Registers the activity as the preview surface's holder callback, so the surface's
        // create, change and destroy events reach its callback methods.
        txv_preview.getHolder().addCallback(this);
    }

    private void initDanmaku() {
        danmaku_surface = findViewById(R.id.danmaku_surface);
        // The surface is set up with show mode off and restarted for this room's cid and channel
        // id.
        danmaku_surface.setIsShowMode(false);
        danmaku_surface.ReStart(cid, mChannel.get_id(), true);
        //弹幕信号广播监听
        danmakuMsgReceiver = new DanmakuMsgReceiver();
        // One receiver handles both danmaku events and chat-content updates. It is not exported
        // and is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_danmaku_msg");
        intentFilter.addAction("action_chat_content");
        ContextCompat.registerReceiver(this, danmakuMsgReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initChatRoomViews() {

        // Handles taps on user names in chat, opening the control dialog for that message's
        // sender.
        mUserControlProxy = new UserControlProxy(this, uid, cid);
        chat_content_list = this.findViewById(R.id.chat_content_list);
        liveMessageRecyclerHelper = new LiveMessageRecyclerHelper<ChatContent>(this);

        ChatContent chatContent = new ChatContent();
        chatContent.setSystem_note("系统提示：" + AccountUtil.instance().getLiveRoomTips());
        chatContent.setChatType("system_note");

        ChatContent chatContent2 = new ChatContent();
        chatContent2.setChatType("system_note");
        chatContent2.setSystem_note("系统提示：" + this.getString(R.string.welcome_into_room));

        // The two system notes are placed at positions 0 and 1 before the adapter exists, so they
        // always open the chat list.
        liveMessageRecyclerHelper.getList().add(0, chatContent);
        liveMessageRecyclerHelper.getList().add(1, chatContent2);


        // The first argument is true, and the adapter takes the helper's list directly rather than
        // a copy.
        cla = new ChatRecyclerViewAdapter(true, liveMessageRecyclerHelper.getList());

        // A single-column spacing decoration with 4dp gaps and no outer edge spacing.
        chat_content_list.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtils.dp2px(4f), false));
        chat_content_list.setLayoutManager(new LinearLayoutManager(this));

        chat_content_list.setAdapter(cla);
        cla.setInterface(new ChatRecyclerViewAdapter.ChatListAdapterInterface() {
            @Override
            public void OnUserNameClick(String userName, ChatContent chatContent) {
                if (mUserControlProxy != null) {
                    mUserControlProxy.showUsercontrolDialog(chatContent);
                }
            }

        });
        // Attached last, after the adapter and layout manager are in place, so the helper inserts
        // into a fully configured list.
        liveMessageRecyclerHelper.setRecyclerView(chat_content_list);

    }


    private void initRefreshUIExecutor() {

        // Makes repeated onResume calls idempotent while a pool is still alive.
        if (refreshUIExecutor != null) {
            return;
        }

        refreshUIExecutor = Executors.newScheduledThreadPool(3);
        // The status task starts 3 seconds after resume and repeats every refreshUIPeriod seconds.
        // Its work runs off the UI thread, and view updates are posted back with runOnUiThread.
        refreshUIExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (!Utils.isActivityReady(LandscapeBroadcastingActivity.this)) {
                    return;
                }
                // Starts the asynchronous count request from the executor thread. Its reply posts
                // its own UI update.
                refreshBroadcastingStatusBar();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d("TAG", "## ==Land=== Refresh UI =====");
                        if (networkStatusView != null) {
                            networkStatusView.refreshNetworkStatusBar();
                        }
                        if (wineBarrelView != null) {
                            wineBarrelView.refreshMissionStatusBar();
                        }
                    }
                });
            }
        }, 3, refreshUIPeriod, TimeUnit.SECONDS);

        // The heartbeat task runs every heartbeatPeriod seconds, with its first run one full
        // period after resume.
        refreshUIExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("TAG", "## ===== Live Streaming Heartbeat =====");
                updateReportData();
            }
        }, heartbeatPeriod, heartbeatPeriod, TimeUnit.SECONDS);
    }

    private void getUnThanksCount() {

        // The reply may arrive on a background thread, so the count and badge are set inside
        // runOnUiThread. A value above 0 shows the number; 0 or less hides the badge.
        AssistantDataManager.getInstance().getUnThanksCount(new AssistantDataManager.SimpleReplyListener() {
            @Override
            public void onResult(final int ret) {
                if (!Utils.isActivityReady(LandscapeBroadcastingActivity.this)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        thanksNotificationCount = ret;
                        if (thanksNotificationCount > 0) {
                            thanksNotification.setText(Integer.toString(thanksNotificationCount));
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
     * Checks that at least one viewer is waiting and that a network is available, then sends the
     * thanks. A reply of 0 clears the count and hides the badge; any other code shows the server's
     * message.
     */
    private void clickThanksButton() {
        if (thanksNotificationCount < 1) {
            UIUtils.showToast(this, "暂无可答谢观众");
            return;
        }

        if (!BasicToolUtil.isConnectingToInternet(this)) {
            UIUtils.showToast(this, "网络连接异常,请稍后重试");
            return;
        }
        AssistantDataManager.getInstance().doThanks(new AssistantDataManager.HongeBaoReplyListener() {
            @Override
            public void onResult(final int ret, final String msg) {
                if (!Utils.isActivityReady(LandscapeBroadcastingActivity.this)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ret == 0) {
                            LogUtils.d("TAG", "## thanks ret " + ret);
                            thanksNotificationCount = 0;
                            sl_acknowledgments_notification.setVisibility(View.GONE);
                            UIUtils.showToast(LandscapeBroadcastingActivity.this, getString(R.string.thanks_send_success));
                        } else {
                            UIUtils.showToast(LandscapeBroadcastingActivity.this, msg);
                        }
                    }
                });
            }
        });
    }


    private void addChatItem(ChatContent chatContent) {
        // Null items, or calls made before the list views exist, are ignored.
        if (cla != null && chat_content_list != null && chatContent != null) {
            //缓冲区已满时丢弃进场消息
            if (liveMessageRecyclerHelper.getWillInsertList().size() > liveMessageRecyclerHelper.getMaxCacheCount()) {
                if (StringUtil.isEquals(chatContent.getChatType(), "enter") || StringUtil.isEquals(chatContent.getChatType(), "visitor_enter")) {
                    Log.e("dq", "缓冲区满了，丢弃掉");
                    return;
                }
            }

            // Spannable parsing happens asynchronously; the helper inserts the item into the
            // shared list afterwards.
            liveMessageRecyclerHelper.prepareAsyncParseSpannable(chatContent);
        }
    }


    private void createHongBaoWindow() {


        HongbaoDialog hongbaoDialog = new HongbaoDialog();
        Bundle bundle = new Bundle();
        // Tells the dialog it is in landscape layout and passes the channel it acts on.
        bundle.putInt("landscapeType", 1);
        bundle.putParcelable("mChannel", mChannel);
        hongbaoDialog.setArguments(bundle);
        // Shown 312dp wide and full height on the right edge, with no background dimming so the
        // stream stays visible.
        hongbaoDialog
                .setDimAmout(0.0f)
                .setSize(SizeUtils.dp2px(312), ViewGroup.LayoutParams.MATCH_PARENT)
                .setShowGravity(Gravity.RIGHT)
                .show(getSupportFragmentManager());

    }

    public void showDialog() {
        // The dialog is built only once per instance, so the message chosen from reconnectingCount
        // is fixed until dismissDialog or onPause clears the field.
        if (connectingDialog == null) {
            //只初始化一次连接进度条
            connectingDialog = new ProgressDialog(LandscapeBroadcastingActivity.this);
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

        // Every call posts its own 3000 ms auto-dismiss on the status bar view. The readiness
        // check skips the dismiss if the activity is already going away.
        broadcastingStatusBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!Utils.isActivityReady(LandscapeBroadcastingActivity.this)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
            }
        }, 3000);
    }

    public void dismissDialog() {
        // Only a showing dialog is dismissed and dropped, so the next showDialog builds a fresh
        // one with the current message.
        if (connectingDialog != null && connectingDialog.isShowing()) {
            connectingDialog.dismiss();
            connectingDialog = null;
        }
    }


    private void showSettingDialog() {
        BroadcastingSettingDialog.newInstance()
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // Row 0 opens the settings screen for a result with request code 2312. Row
                        // 1 opens the same screen without waiting for a result. Other rows do
                        // nothing.
                        if (position == 0) {
                            //启动一个Activity
                            startActivityForResult(new Intent(LandscapeBroadcastingActivity.this, BroadcastSettingActivity.class), 2312);
                        } else if (position == 1) {
                            //启动一个Activity
                            startActivity(new Intent(LandscapeBroadcastingActivity.this, BroadcastSettingActivity.class));
                        }
                    }
                })
                .setShowBottom(true)
                .setDimAmout(0.0f)
                .show(getSupportFragmentManager());
    }


    private void showFocalDialog() {

        BroadcastingZoomDialog.newInstance(true).setDialogZoomClickListener(new BroadcastingZoomDialog.DialogZoomClickListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Maps the 0–100 slider onto the camera's zoom range and truncates: with a max
                // zoom of 60, progress 50 gives 30 and progress 33 gives 19.8, so 19.
                int zoom = (int) (progress * (float) (iAliPush.getMaxZoom() / 100.0));
                LogUtils.d("zoom", "zoom = " + zoom + " progress: " + progress);
                // Only a changed level is sent to the pusher, so small slider moves that map to
                // the same integer make no call.
                if (zoom != currentZoom) {
                    currentZoom = zoom;
                    iAliPush.setZoom(zoom);
                }
            }
        }).setShowGravity(Gravity.RIGHT).setSize(SizeUtils.dp2px(102), ViewGroup.LayoutParams.MATCH_PARENT)
                .setDimAmout(0.0f).show(getSupportFragmentManager());
    }

    private void toggleOverlayControlPanel() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_landscape_broadcasting;
    }

    @Override
    public int getOrientation() {
        return 1;
    }


    /**
     * Dispatches every overlay and action button by view id. Each case drops rapid repeat taps,
     * recording them for analytics and returning early. Handled taps are recorded once after the
     * switch.
     */
    private class ButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.camera_flash_button:
                    if (BasicToolUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Toggles only when the current camera supports flash. After the toggle, a lit
                    // flash shows the "off" icon so the button offers the next action.
                    if (iAliPush.isCameraSupportFlash()) {
                        toggleFlash();
                        if (isFlashlightOn) {
                            cameraFlashButton.setImageResource(R.drawable.camera_flash_off);
                        } else {
                            cameraFlashButton.setImageResource(R.drawable.camera_flash_on);
                        }

                    } else {
                        UIUtils.showToast(LandscapeBroadcastingActivity.this, getString(R.string.camera_flash_not_support));
                    }


                    break;

                case R.id.camera_rotate_button:
                    if (BasicToolUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // A camera swap resets the flash state to off with the matching icon, and sets
                    // zoom to 0 on the new camera. Keeping currentZoom at 0 means the zoom
                    // dialog's change check starts from that level.
                    swapCamera();
                    isFlashlightOn = false;
                    if (isFlashlightOn) {
                        cameraFlashButton.setImageResource(R.drawable.camera_flash_off);
                    } else {
                        cameraFlashButton.setImageResource(R.drawable.camera_flash_on);
                    }
                    currentZoom = 0;
                    iAliPush.setZoom((int) currentZoom);

                    break;
                case R.id.camera_zoom_button:
                    if (BasicToolUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    showFocalDialog();

                    break;
                case R.id.toggle_recording_button:
                    if (BasicToolUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Stopping the broadcast goes through the back-press path rather than
                    // finishing directly, so the same exit handling runs as for the back key.
                    onBackPressed();

                    break;

                case R.id.action_hongbao_button:
                    if (BasicToolUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    createHongBaoWindow();

                    // Sends the red-packet click analytics event for this channel after the dialog
                    // is shown.
                    SensorsUtils.getInstance().sendRedackageClick("红包", mChannel);
                    break;

                case R.id.action_thanks_button:
                    if (BasicToolUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    clickThanksButton();
                    break;
                case R.id.icon_setting:
                    if (BasicToolUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    showSettingDialog();

                    break;
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }


    /*------------------------------------------------------------------广播接收-----------------------------------------------------*/
    private class DanmakuMsgReceiver extends BroadcastReceiver {
        /**
         * Handles two actions. Danmaku events are routed by their "reason" extra, and chat-content
         * updates carry a serialized ChatContent. Everything runs on the main thread, so views are
         * updated directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            String reason = intent.getStringExtra("reason");
            if (StringUtil.isEquals(action, "action_danmaku_msg")) {
                //-----------------弹幕消息 begin----------------
                LogUtils.d("barrage--竖屏主播播放器 -- most---outside ;;;reason= " + reason);
                // Danmaku intents without a reason are ignored.
                if (TextUtils.isEmpty(reason)) {
                    return;
                }
                switch (reason) {

                    case "resaon_warn_message":
                        //收到【通知】消息
                        CommonButtonNoticeDialog.newInstance("通知", intent.getStringExtra("content"), null, "知道了").show(getSupportFragmentManager());

                        break;
                    // Skips the streamer's own entry and entries for other rooms. An empty text
                    // falls back to a default "entered the room" line. The "enter" type makes the
                    // item droppable when the chat buffer is full.
                    case "reason_enterroom":
                        DanmakuDataEntity danmakuDataEntity0 = intent.getParcelableExtra("danmakuDataEntity");

                        //自己进入不予显示
                        if (StringUtil.isEquals(danmakuDataEntity0.getUid(), uid)) {
                            return;
                        }

                        if (StringUtil.isEquals(danmakuDataEntity0.getCid(), cid)) {
                            ChatContent chatContent0 = new ChatContent(danmakuDataEntity0.getUname(), TextUtils.isEmpty(danmakuDataEntity0.getText()) ? "进入直播间" : danmakuDataEntity0.getText(), "", false, danmakuDataEntity0.getUpic());
                            chatContent0.setSayTime(System.currentTimeMillis());
                            chatContent0.setChatType("enter");
                            chatContent0.setUid(danmakuDataEntity0.getUid());

                            chatContent0.setUserlevel(danmakuDataEntity0.getUlevel());
                            chatContent0.setViplevel(danmakuDataEntity0.getViplevel());
                            chatContent0.firstRechargeMedal = danmakuDataEntity0.getFirstRechargeMedal();
                            chatContent0.firstRechargeFrame = danmakuDataEntity0.getFirstRechargeFrame();
                            chatContent0.signMedal = danmakuDataEntity0.getSignMedal();

                            addChatItem(chatContent0);

                        }

                        break;
                    case "reason_channel_closed":
                        final String closeReason = intent.getStringExtra("closeReason");
                        // A missing end time defaults to 0 before formatting. The toast shows the
                        // reason and the lift time, then the screen closes.
                        final long closeUntil = intent.getLongExtra("closeUntil", 0);
                        String untilText = "解封时间为:" + BasicToolUtil.formatTimeMillisToDate("yyyy-MM-dd HH:mm", closeUntil);
                        UIUtils.showToast(LandscapeBroadcastingActivity.this, "由于" + closeReason + "被关停直播间，" + untilText);
                        finish();
                        break;

                    case "reason_gift_msg":
                        DanmakuDataEntity danmakuDataEntity = intent.getParcelableExtra("danmakuDataEntity");
                        // Here the event's cid is compared with the streamer's uid, so only gifts
                        // addressed to this streamer are shown and counted.
                        if (StringUtil.isEquals(danmakuDataEntity.getCid(), uid)) {
                            String name = danmakuDataEntity.getUname();
                            /*------新增添加的xml字段---begin-----*/
                            String upic_xml = danmakuDataEntity.getUpic();
                            ChatContent chatContent = new ChatContent(name, "", "", false, upic_xml);
                            chatContent.setSayTime(System.currentTimeMillis());
                            chatContent.setChatType("gift");

                            chatContent.setGiftUrl(danmakuDataEntity.getGifurl());
                            chatContent.setGiftPic(danmakuDataEntity.getGpic());
                            chatContent.setGiftId(danmakuDataEntity.getGiftId());
                            // A count of 0 or less is shown as 1.
                            chatContent.setGiftNum(danmakuDataEntity.getNumber() <= 0 ? 1 : danmakuDataEntity.getNumber());

                            long price = danmakuDataEntity.getPrice();

                            chatContent.setUserlevel(danmakuDataEntity.getUlevel());
                            chatContent.setViplevel(danmakuDataEntity.getViplevel());
                            chatContent.setGiftName(danmakuDataEntity.getGname());

                            chatContent.firstRechargeFrame = danmakuDataEntity.getFirstRechargeFrame();
                            chatContent.firstRechargeMedal = danmakuDataEntity.getFirstRechargeMedal();

                            // Adds to the running gift total and pushes it to the rank dialog if
                            // it is open: a total of 200 plus a gift priced 50 becomes 250.
                            zyPrice += price;
                            if (rankDialog != null) {
                                rankDialog.setPrice(zyPrice);
                            }
                            LogUtils.d("barrage--zyprice = " + zyPrice);
                            chatContent.setAnchor_name(danmakuDataEntity.getRuname());
                            addChatItem(chatContent);

                            //收到礼物,并且属于直播回赠礼物,才会新增
                            if (StringUtil.isEquals(danmakuDataEntity.getGiftType(), "repay")) {
                                thanksNotificationCount++;
                                if (thanksNotificationCount > 0) {
                                    thanksNotification.setText(Integer.toString(thanksNotificationCount));
                                    sl_acknowledgments_notification.setVisibility(View.VISIBLE);
                                } else {
                                    sl_acknowledgments_notification.setVisibility(View.GONE);
                                }

                            }

                        }

                        /*------新增添加的xml字段----end----*/

                        break;

                    // Free star gifts are accepted but intentionally produce no chat item.
                    case "star_freegift":
                        break;


                    case "reason_cask_update":
                        //直播任务用户反馈
                        if (wineBarrelView != null) {
                            // Updates the barrel progress from "current_num", which defaults to 0
                            // when the extra is missing.
                            wineBarrelView.setCurrenNum(intent.getIntExtra("current_num", 0));

                        }
                        break;

                    case "reason_cask_finish":
                        UIUtils.showToast(LandscapeBroadcastingActivity.this, "酒桶任务完成");

                        if (wineBarrelView != null) {
                            // After a toast about the result, the mission bar is refreshed so it
                            // reflects the finished task.
                            wineBarrelView.refreshMissionStatusBar();
                        }
                        break;

                    case "resaon_cask_failed":
                        UIUtils.showToast(LandscapeBroadcastingActivity.this, "酒桶任务失败");

                        if (wineBarrelView != null) {
                            wineBarrelView.refreshMissionStatusBar();
                        }
                        break;

                }
                //-----------------弹幕消息 end ----------------
            } else if (StringUtil.isEquals(action, "action_chat_content")) {
                String reasonString = intent.getStringExtra("reason");
                // Only "update_chat_content" is handled. A missing or null item is ignored by
                // addChatItem's null check.
                if (StringUtil.isEquals(reasonString, "update_chat_content")) {
                    ChatContent chatContent = (ChatContent) intent.getSerializableExtra("chat_content");
                    addChatItem(chatContent);
                }


            }
        }
    }

    /**
     * Refreshes the anchor's account balance in the rank dialog when account info changes. The
     * update is skipped while the dialog is closed, because there is nothing to show it in.
     */
    private class UserAccountInfoUpdatedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (rankDialog == null) {
                return;
            }
            if (StringUtil.isEquals(action, "action_zytv_user_account_info_updated")) {
                if (rankDialog != null) {
                    rankDialog.setAnchorAccountMoney();
                }
            }
        }

    }

}
