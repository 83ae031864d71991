/*
 * Runs a live-room player screen: it holds the video view, a one-minute heartbeat that reports
 * watch time, broadcast receivers that turn danmaku and room events into chat rows, animations and
 * dialogs, and the permission flow for the floating small-window player. onCreate wires things in
 * a fixed order: read the LiveChannelInfo extra, fetch the anchor level, bind the player view,
 * register receivers, then install the P2P buffered-duration callback. onDestroy raises a shared
 * exit flag that the heartbeat and P2P callback check, then unregisters and releases everything.
 * Subclasses supply the layout-specific parts through the abstract hooks, while this class keeps
 * shared state such as currentChannel, mCurrentPlayerUrl, canSpeak, deadLine and limitLevel that
 * the danmaku, gift and route dialogs read. Presenter results come back through the
 * LivePlayerContract.View methods.
 */
package com.zenlaza.player.activity;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.base.manager.NetWatchManager;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.zenlaza.anchor.AnchorUtils;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.danmaku.DanmakuSurfaceView;
import com.zenlaza.danmaku.model.ZYTVMsgRedPacket;
import com.zenlaza.dialog.CommonBottomDialogFragment;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.CommonDialog;
import com.zenlaza.dialog.dialogFragment.ViewConvertListener;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.dialog.listener.CommonBottomDialogClickListener;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.dialog.live.AnchorCardDialog;
import com.zenlaza.dialog.live.BannerAnchorTaskDialog;
import com.zenlaza.dialog.live.LandLiveMoreOptionsDialog;
import com.zenlaza.dialog.live.LandLiveUrlRouteDialog;
import com.zenlaza.dialog.live.LiveAnchorRankListDialog;
import com.zenlaza.dialog.live.LiveEditDanmakuDialog;
import com.zenlaza.dialog.live.LiveMoreOptionsDialog;
import com.zenlaza.dialog.live.LiveOtherActiveDialog;
import com.zenlaza.dialog.live.LiveRoomRankListDialog;
import com.zenlaza.dialog.live.MoreLiveDialogFragment;
import com.zenlaza.dialog.live.listener.MoreOptionsListener;
import com.zenlaza.dialog.live.playActive.PlayActiveDialogFragment;
import com.zenlaza.dialog.live.playActive.lottery.BeerLotteryFragment;
import com.zenlaza.dialog.userCardManager.UserCardDialog;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.AnchorTaskCardDTO;
import com.zenlaza.entity.ChatListEntity;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.entity.ForBitInfoEntity;
import com.zenlaza.entity.GiftModel;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.RoomSystemNoticeEntity;
import com.zenlaza.entity.RouteDataDTO;
import com.zenlaza.entity.StreamDTO;
import com.zenlaza.gift.GiftAnimEntry;
import com.zenlaza.gift.ZYTVGift;
import com.zenlaza.gift.ZYTVGiftManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.noble.model.AnchorLevelModel;
import com.zenlaza.noble.model.UserLevelUpgradeModel;
import com.zenlaza.noble.view.LevelUpgradeDialog;
import com.zenlaza.player.floatplayer.FloatWindowService;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.player.live.Utils;
import com.zenlaza.player.live.ZYTVPoritraitTaskFragment;
import com.zenlaza.player.mvp.LivePlayerContract;
import com.zenlaza.player.mvp.LivePlayerPresenter;
import com.zenlaza.player.playreport.LivePlayer;
import com.zenlaza.player.playreport.OnPlayerListener;
import com.zenlaza.player.playreport.PlayerReportService;
import com.zenlaza.player.recommend.ChannelRecommendManager;
import com.zenlaza.player.redpacket.RedPacketManager;
import com.zenlaza.rewards.ZYTVRewards;
import com.zenlaza.runway.RunwayData;
import com.zenlaza.task.TaskManager;
import com.zenlaza.utils.active.DoubleEggUtils;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.AnimForbidUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.IsFastClickUtils;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVPlayManager;
import com.zenlaza.utils.ZYTVShareUtils;
import com.p2pengine.core.p2p.PlayerInteractor;
import com.p2pengine.sdk.P2pEngine;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * Registered as the NetWatchManager listener in onCreate and cleared in onDestroy, so the network
 * callbacks below only reach a live activity.
 */
public abstract class BasePlayerActivity extends ZYTVBaseActivity implements NetWatchManager.NetChangeListener, LivePlayerContract.View{
    private static final String TAG = "BasePlayerActivity";

    /**
     * Filled in onCreate from the channel extra: uid takes get_id() and channelId takes
     * getFengyuncid(); onWifiTo4G passes uid to changeChannelInternal and falls back to channelId
     * when uid is empty.
     */
    protected String uid;
    protected String channelId;
    public String fromPage = ""; //来源字段


    /**
     * Assigned with System.currentTimeMillis() only after initData, initPlayer and the receivers
     * have been set up in onCreate.
     */
    protected long mPointLaunch = 0; //直播间启动时间戳
    protected long mPointSetDatasource = 0;

    /**
     * Set to true only in onDestroy; isBackgroundOrPlayExit and the P2P buffered-duration callback
     * read it so the heartbeat and buffer queries stop doing work once teardown has begun.
     */
    private boolean mIsbackgroundOrPlayExit = false;
    public boolean isTpAdShowing = false; //插播广告是否展示
    /**
     * Taken from the intent extra in onCreate and then changed in place by follow clicks and
     * showVideoRoute; most methods call get_id() on it directly, so it has to be present for the
     * activity's whole life.
     */
    protected LiveChannelInfo currentChannel = null; //当前正在播放的频道
    /**
     * Written only by onVideoSizeChange when the player reports a new frame size.
     */
    protected int mVideoWidth;
    protected int mVideoHeight;

    /**
     * Reset to 0 each time the player reports it is prepared, so a count kept by subclasses starts
     * again after every successful start.
     */
    public int reconnectCount = 0;

    /**
     * Read by onBackPressed: in landscape a back press rotates to portrait only while this is
     * false, and while it is true the press is swallowed without leaving.
     */
    public boolean isLocked = false;
    public boolean isCleanPage = false;
    public LivePlayerPresenter livePlayerPresenter;
    public RedPacketManager redPacketManager;
    public AnchorLevelModel mAnchorLevelModel;

    /**
     * Message code for the repeating heartbeat in mHandler; every pending copy is cancelled by
     * releasePlayer, onStop and startHeartbeatLoop.
     */
    private final static int MSG_HEART_BEAT = 100;
    public LivePlayer mPlayer;

    /**
     * startPlayer does nothing while this is empty, showFloatPlayer hands it to the
     * floating-window service, and showVideoRoute replaces it with the URL of the chosen stream.
     */
    public String mCurrentPlayerUrl;
    private DanmakuMsgReceiver danmakuMsgReceiver;
    private UserAccountInfoUpdatedReceiver userAccountInfoUpdatedReceiver;
    public DanmakuSurfaceView danmaku_surface;
    /**
     * Changed and read only through setDanmakuOn and isDanmakuOn.
     */
    private boolean isDanmakuOn = true; //弹幕开关
    /**
     * 发弹幕限制的等级
     */
    public int limitLevel;

    /**
     * Set to true when a reason_channel_closed broadcast arrives, just before channelForbidden is
     * called.
     */
    public boolean isForbidden = false; //频道是否被强制关闭,不需要主动重连

    /**
     * Filled by showQuickBarrage and handed to the edit dialog so it can offer preset messages; it
     * stays null until the presenter delivers a list.
     */
    private ArrayList<String> quickBarrageList;

    /**
     * Combined with deadLine in isCanSpeak; damakuForbiddenInfo and the forbid broadcasts
     * overwrite it.
     */
    private boolean canSpeak = true; //是否可以发言
    private DoubleEggUtils doubleEggUtils; //双倍彩蛋
    /**
     * Computed in damakuForbiddenInfo as the server's now plus the remaining mute time; 0 means no
     * known end of a mute.
     */
    private long deadLine = 0; //毫秒时间戳

    /**
     * Request code shared by both overlay-permission intents and checked in onActivityResult.
     */
    private static final int OVERLAY_PERMISSION_REQ_CODE = 2; //权限请求
    /**
     * Message code for re-showing the login dialog; it is posted two minutes after the user closes
     * that dialog.
     */
    private static final int SHOW_FORCE_LOGIN = 108;  //用户登出，强制登录
    public static final int OVERLAY_TIMEOUT = 5_000;
    /**
     * Reacts to a tap on a runway banner: nothing happens without a cid, a toast is shown when the
     * cid is the current room's get_id(), and otherwise a confirm dialog asks before switching
     * rooms.
     */
    public void setGlobalRunwayClick(RunwayData data) {

        if (StringUtil.isNotEmpty(data.getCid())) {
            if (!StringUtil.isEquals(currentChannel.get_id(), data.getCid())) {
                CommonButtonNoticeDialog dialog = CommonButtonNoticeDialog.newInstance(null, "确定要切换频道么？", "取消", "确定").setDialogClickListener(new DialogClickListener() {
                    @Override
                    public void rightClick() {
                        // finish runs first, so startMainActivity may open the main screen before
                        // playChannel opens the target room; the room is chosen by uid when
                        // present, else by cid.
                        finish();
                        ZYTVPlayManager.playChannel(BasePlayerActivity.this, (TextUtils.isEmpty(data.getUid()) ? data.getCid() : data.getUid()), "from_portrait_player");
                    }

                    @Override
                    public void leftClick() {
                    }
                });
                dialog.show(getSupportFragmentManager());
            } else {
                UIUtils.showToast(mContext,"您正在此房间中");
            }
        }
    }

    /**
     * Asks the presenter for the online count of the current room, using get_id() when the channel
     * is known and channelId otherwise; the heartbeat calls it once a minute while playing.
     */
    public void updateFreeGiftNumLocal() {
        if (livePlayerPresenter == null) return;

        LiveChannelInfo currentChannel = this.currentChannel;
        livePlayerPresenter.updateOnlineNum(currentChannel == null ? channelId : currentChannel.get_id());
    }


    /**
     * Opens the side panel of other room activities; its two callbacks route back to the
     * beer-lottery and box dialogs of this activity, which both require login.
     */
    public void showOtherActiveNum() {
        LiveOtherActiveDialog liveOtherActiveDialog = LiveOtherActiveDialog.newInstance(getCurrentChannel());
        liveOtherActiveDialog.setOtherActiveListener(new LiveOtherActiveDialog.OtherActiveListener() {
            @Override
            public void showBeerLotteryDialog() {
                BasePlayerActivity.this.showBeerLotteryDialog(null);
            }

            @Override
            public void showBoxPlayActiveDialog() {
                BasePlayerActivity.this.showBoxPlayActiveDialog();
            }
        });
        // 330dp wide, full height (-1), anchored to the right edge.
        liveOtherActiveDialog.setSize(SizeUtils.dp2px(330), -1).setShowGravity(Gravity.RIGHT).show(getSupportFragmentManager());
    }
    /**
     * 获取房间抽奖key
     */
    public void getCaskKeys(String keyUrl, String keyName, int keyNum) {
        // Returns early when Utils.isActivityReady says the activity cannot show UI; otherwise it
        // refreshes the account info and opens the lottery key window on the UI thread, so callers
        // on any thread may use it.
        if (!Utils.isActivityReady(this)) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AccountUtil.instance().updateUserAccountInfo(false);
                UIUtils.showLotteryGiftWindowNew(BasePlayerActivity.this, keyUrl, keyName, keyNum);
            }
        });
    }

    //---------------------------------------------------------------------------------------------
    private boolean isBackgroundOrPlayExit() {
        // True once onDestroy has started or the activity is finishing, which stops the heartbeat
        // from reporting during exit.
        return mIsbackgroundOrPlayExit || isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister call in onDestroy; onEventMessage only receives events
        // between the two.
        EventBus.getDefault().register(this);

        livePlayerPresenter = new LivePlayerPresenter(this);

        // The channel comes only from this parcelable extra; initData and initBroadcastReceivers
        // read its get_id() right below, so the launching intent must carry it.
        LiveChannelInfo channelInfo = getIntent().getParcelableExtra("LiveChannelInfo");
        currentChannel = channelInfo;
        if (channelInfo != null) {
            channelId = currentChannel.getFengyuncid();
            uid = currentChannel.get_id();
        }
        // Order matters: initPlayer looks up R.id.surface_view, so the content view must already
        // hold it, and initBroadcastReceivers needs the presenter created above.
        initData();
        initPlayer();
        initBroadcastReceivers();

        // Clears the shared recommend-popup flag so showRecommendView may show the popup again in
        // this new room.
        setRecommendViewHasShowed(false);

        initGiftListener();

        mPointLaunch = System.currentTimeMillis();

        NetWatchManager.getInstance().setNetChangeListener(this);

        // Opening the full player stops any floating-window player that is still running, so two
        // players never play at once.
        FloatWindowService.stopService();

        // Selects the Exo2 player and its cache manager through the global GSY factories; these
        // are static settings shared by every player created after this point.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//EXO模式
        // 缓存模式
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        // The P2P engine asks how much media is buffered ahead of playback; the callback answers
        // from the Exo2 player of mPlayer.
        if (P2pEngine.getInstance() != null) {
            P2pEngine.getInstance().setPlayerInteractor(new PlayerInteractor() {
                @Override
                public long onBufferedDuration() {
                    // -1 is returned after teardown, without a player, or when the active player
                    // is not an Exo2PlayerManager.
                    long diff = -1;
                    if (!mIsbackgroundOrPlayExit && mPlayer != null) {
                        IPlayerManager manager = mPlayer.getCurrentPlayer().getGSYVideoManager().getPlayer();
                        if (manager instanceof Exo2PlayerManager) {
                            Exo2PlayerManager exo2PlayerManager = (Exo2PlayerManager) manager;
                            // Buffer ahead is the buffered position minus the play position, e.g.
                            // 12000 ms buffered with playback at 9000 ms gives 3000.
                            diff = exo2PlayerManager.getBufferedPosition() - exo2PlayerManager.getCurrentPosition();
                        }
                    }
                    return diff;
                }
            });
        }
    }

    /**
     * Registers on the shared ZYTVGiftManager instance so the gift window closes after any
     * successful send made from this screen.
     */
    private void initGiftListener() {
        ZYTVGiftManager.instance().setOnSendGiftListener(new ZYTVGiftManager.OnSendGiftListener() {
            @Override
            public void onSuccess(LiveChannelInfo channelInfo, ZYTVGift gift, String receiveObjId, String receiveObjName, boolean isSendAll) {
                ZYTVGiftManager.instance().hideGiftWindow();
            }
        });
    }

    private void initBroadcastReceivers() {
        userAccountInfoUpdatedReceiver = new UserAccountInfoUpdatedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_zytv_user_account_info_updated");
        // Registered as not exported, so only broadcasts sent from within the app reach these
        // receivers; both are unregistered in onDestroy.
        ContextCompat.registerReceiver(this, userAccountInfoUpdatedReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        danmakuMsgReceiver = new DanmakuMsgReceiver();
        IntentFilter danmakuMsgFilter = new IntentFilter();
        danmakuMsgFilter.addAction("action_danmaku_msg");
        danmakuMsgFilter.addAction("action_chat_content");
        ContextCompat.registerReceiver(this, danmakuMsgReceiver, danmakuMsgFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Pulls recent danmaku for the current room; results arrive through showRecentlyBarrage.
        if (livePlayerPresenter != null) {
            //弹幕拉取
            livePlayerPresenter.recentlyBarrage(currentChannel.get_id());
        }
    }


    /**
     * Starts the anchor-level request; its result also drives the room-entry analytics event.
     */
    private void initData() {
        getAnchorLevel(currentChannel.get_id());
    }

    /**
     * Fires three independent presenter requests for the rank list, the anchor task card and room
     * activities; their results come back through the contract view methods.
     */
    public void getPlayerTopData() {
        livePlayerPresenter.getRankList(currentChannel.get_id());
        //获取主播任务
        livePlayerPresenter.anchorTaskCard(currentChannel.get_id());
        //获取房间活动
        livePlayerPresenter.getLiveActive();
    }

    //获取主播等级
    private void getAnchorLevel(String ch) {
        // The callback ignores empty results, so mAnchorLevelModel stays null and
        // showAnchorCardPop does nothing until a response with data arrives.
        AccountUtil.instance().getAnchorLevel(ch, new OnJustFanCall<AnchorLevelModel>() {
            @Override
            public void done(AnchorLevelModel anchorLevelModel) {
                if (anchorLevelModel == null || anchorLevelModel.getData() == null) return;
                mAnchorLevelModel = anchorLevelModel;
                // The room-entry analytics event is sent only here, after the level is known, so
                // it carries the anchor's level together with fromPage.
                SensorsUtils.getInstance().inRoomEvent(currentChannel, fromPage, anchorLevelModel.getData().getLevel());
            }
        });
    }

    /**
     * Needs currentChannel; the red packet manager is created lazily, bound to the given content
     * view, and then asked for the room's packet list.
     */
    protected void initRedPacketManager(View contentView) {
        if (currentChannel == null) return;
        getRedPacketManager().initView(this, contentView, currentChannel);
        getRedPacketManager().getRedPacketList(true, currentChannel);
    }

    /**
     * Lazily creates the manager; onDestroy destroys it and sets the field back to null.
     */
    public RedPacketManager getRedPacketManager() {
        if (redPacketManager == null) {
            redPacketManager = new RedPacketManager();
        }
        return redPacketManager;
    }


    /**
     * The argument is not read; the follow state is redrawn from currentChannel by the subclass.
     */
    public void updateFavorite(LiveChannelInfo channelInfo) {
        setFollowState();
    }

    @Override
    public abstract void updateOnlineNum(String num);

    /**
     * Resumes a paused player, refreshes gift data and mute info, and shows the login prompt each
     * time a logged-out user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 5: 播放器处于暂停状态
        if (mPlayer != null && mPlayer.getCurrentState() == 5) {
            // Restarts the one-minute heartbeat that onStop cancelled before resuming playback.
            mHandler.sendEmptyMessageDelayed(MSG_HEART_BEAT, 60_000);
            mPlayer.onVideoResume();
        }
        ZYTVGiftManager.instance().prepareGiftData();
        // Mute state is fetched again on every resume, so changes made while the screen was hidden
        // are picked up.
        damakuForbiddenInfo();
        //用户未登录
        if (!AccountUtil.instance().isUserLogin()) {
            showLogin();
        }
    }

    //获取禁言信息

    private void damakuForbiddenInfo() {
        // Loads the user's mute info for this room and stores it in canSpeak and deadLine, which
        // isCanSpeak later combines.
        if (currentChannel == null) return;
        AccountUtil.instance().getUserForbidInfo(currentChannel.get_id(), new OnJustFanCall<ForBitInfoEntity>() {
            @Override
            public void done(ForBitInfoEntity entity) {
                // A missing response or missing data is treated as not muted, with no deadline.
                if (entity == null || entity.getData() == null) {
                    canSpeak = true;
                    deadLine = 0;
                    return;
                }
                ForBitInfoEntity.ForBitInfo data = entity.getData();
                canSpeak = !data.isIsForbid();

                //取服务器时间戳
                long now = data.getNow();
                long remainTime = data.getRemainTime();
                // Both values come from the server, e.g. now = 1000000 and remainTime = 60000 give
                // deadLine = 1060000 ms.
                deadLine = now + remainTime;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Any exception from the parent onStart is caught and printed so the activity keeps starting.
     */
    @Override
    protected void onStart() {
        try {
            super.onStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only a playing player and stops its heartbeat; onResume restarts both when the player
     * is found paused.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayer != null && mPlayer.isInPlayingState()) {
            mHandler.removeMessages(MSG_HEART_BEAT);
            mPlayer.onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before anything else so heartbeat messages and P2P queries that are already in
        // flight see the exit.
        mIsbackgroundOrPlayExit = true;
        // Passing null removes every pending message, both heartbeats and the delayed forced
        // login.
        mHandler.removeCallbacksAndMessages(null);
        if (P2pEngine.getInstance() != null) {
            P2pEngine.getInstance().removePlayerInteractor();
        }
        EventBus.getDefault().unregister(this);
        // Each unregister sits in its own try so a failure on one receiver does not skip the other
        // or the rest of teardown.
        try {
            if (danmakuMsgReceiver != null) {
                unregisterReceiver(danmakuMsgReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (userAccountInfoUpdatedReceiver != null) {
                unregisterReceiver(userAccountInfoUpdatedReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AnimForbidUtil.instance().destroy();
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }

        // Releases the player before clearing the network listener, so a late network callback
        // finds no running playback.
        releasePlayer();
        NetWatchManager.getInstance().setNetChangeListener(null);

        hideRecommendView();
        ChannelRecommendManager.getInstance().destroy();

        // The manager is destroyed and nulled so getRedPacketManager would build a fresh one.
        if (redPacketManager != null) {
            redPacketManager.destroy();
            redPacketManager = null;
        }
        if (doubleEggUtils != null) {
            doubleEggUtils.release();
        }

        // Shared singletons are destroyed one by one, each guarded, so one failure does not stop
        // the next.
        try {
            ZYTVShareUtils.instance().destory();    // 销毁分享util类
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ZYTVGiftManager.instance().destory();   // 销毁礼物类
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TaskManager.getInstance().onDestroy();   // 任务
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The parent onDestroy runs last, after all of this class's resources are released.
        super.onDestroy();
    }

    /**
     * Every exit path, including back press and channel switch, goes through here, so the
     * main-screen check runs whenever the player closes.
     */
    @Override
    public void finish() {
        super.finish();
        startMainActivity();
    }

    private void startMainActivity() {
        // Only entries from push, outside web pages, the named partner source or reminder
        // notifications can leave the app without its main screen beneath the player.
        if (StringUtil.isEquals(this.fromPage, "from_zy_push") ||
                "from_outside_wap".equals(this.fromPage) ||
                StringUtil.isEquals(this.fromPage, "from_fyzb") ||
                StringUtil.isEquals(this.fromPage, "from_remind_notification")) {
            // The main screen is started when the process check fails or no ZYTVMainActivity
            // exists, so the user lands in the app rather than leaving it.
            boolean procressRunning = BasicToolUtil.isProessRunning(getApplicationContext(), getPackageName());
            boolean exsitMianActivity = BasicToolUtil.isExsitMianActivity(this, ZYTVMainActivity.class);
            if (!procressRunning || !exsitMianActivity) {
                startActivity(new Intent(this, ZYTVMainActivity.class));
            }
        }
    }

    /**
     * Builds a two-button system alert with the device default light theme; either listener may be
     * null.
     */
    protected void showAlertDialog(String title, String message,
                                   DialogInterface.OnClickListener posClickListener, String posBtnTxt,
                                   DialogInterface.OnClickListener nagClickListener, String nagBtnTxt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(posBtnTxt, posClickListener);
        builder.setNegativeButton(nagBtnTxt, nagClickListener);
        builder.show();
    }

    /**
     * 停止播放
     */
    public void stopPlayer() {
        try {
            releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启播放
     */
    protected void startPlayer() {
        // Does nothing without a player view or a URL; otherwise the old playback is released and
        // the current URL is played from the start.
        try {
            if (mPlayer != null && !TextUtils.isEmpty(mCurrentPlayerUrl)) {
                releasePlayer();

                Map<String, String> mapHeadData = new HashMap<>();
                // The referer is sent under both spellings of the header name, each set to
                // ZYConstants.ZHANGYU_HOST.
                mapHeadData.put("referer", ZYConstants.ZHANGYU_HOST);
                mapHeadData.put("Referer", ZYConstants.ZHANGYU_HOST);
                mPlayer.setUp(mCurrentPlayerUrl, false, null, mapHeadData, "");//设置播放url
                mPlayer.startPlayLogic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a player that is in a playing state is released, and its heartbeat is cancelled along
     * with it.
     */
    protected void releasePlayer() {
        if (mPlayer != null && mPlayer.isInPlayingState()) {
            mHandler.removeMessages(MSG_HEART_BEAT);
            mPlayer.release();
        }
    }

    /**
     * Runs on the looper of the thread that creates the activity and serves two messages: the
     * heartbeat and the delayed forced login.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_HEART_BEAT:
                    // A report is made only while the player is playing and the activity is not
                    // exiting; otherwise the tick is skipped.
                    if (mPlayer != null && mPlayer.isInPlayingState() && !isBackgroundOrPlayExit()) {
                        reportHeatBeatNew();
                        updateFreeGiftNumLocal();
                    }
                    // The message posts itself again every 60 seconds even when no report was
                    // made, so the loop runs until something removes MSG_HEART_BEAT.
                    mHandler.sendEmptyMessageDelayed(MSG_HEART_BEAT, 60_000);
                    break;
                case SHOW_FORCE_LOGIN:
                    showLogin();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Removing before posting keeps a single heartbeat chain, so repeated prepare or frame
     * callbacks never stack several reports per minute.
     */
    private void startHeartbeatLoop() {
        if (mHandler == null) return;
        mHandler.removeMessages(MSG_HEART_BEAT);
        mHandler.sendEmptyMessageDelayed(MSG_HEART_BEAT, 60_000);
    }

    /**
     * 开启心跳。
     */
    protected void reportHeatBeatNew() {
        // Reports watch time for the room's get_id(), falling back to channelId while the channel
        // is unknown.
        LogUtils.d(TAG, "channelId " + channelId);
        PlayerReportService.reportPlayPeriod(currentChannel != null ? currentChannel.get_id() : channelId);
    }
    //-------------------视频播放管理器 - S-----------------------------------------------------------

    OrientationUtils mOrientationUtils;


    /**
     * 初始化播放器
     */
    public void initPlayer() {
        // Binds mPlayer to R.id.surface_view and forwards its size, error, completion and prepare
        // callbacks to the overridable methods of this class.
        try {
            mPlayer = findViewById(R.id.surface_view);

            //设置旋转
            mOrientationUtils = new OrientationUtils(this, mPlayer);
            // Automatic rotation from the sensor and from system settings is turned off, leaving
            // orientation to the activity.
            mOrientationUtils.setEnable(false);
            mOrientationUtils.setRotateWithSystem(false);
            //是否可以滑动调整
            mPlayer.setIsTouchWiget(false);

            // The error and prepare callbacks are each wrapped in try, so an exception thrown by a
            // subclass does not escape into the player.
            mPlayer.setOnPlayerListener(new OnPlayerListener() {
                @Override
                public void onSizeChanged(int videoWidth, int videoHeight, int videoSarDen, int videoSarNum) {
                    onVideoSizeChange(videoWidth, videoHeight);
                }

                @Override
                public void onError(int what, int extra) {
                    try {
                        BasePlayerActivity.this.onPlayerError(what, "extra:" + extra);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCompletion() {
                    onCompleted();
                }

                @Override
                public void onPrepared() {
                    try {
                        BasePlayerActivity.this.onPlayerPrepared();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Losing the network stops playback and shows the error view.
     */
    @Override
    public void onNetDisconnected() {
        LogUtils.d("onNetDisconnected");
        stopPlayer();
        showPlayerError();
    }

    @Override
    public void on4GToWifi() {
        LogUtils.d("", "on4GToWifi");
    }

    /**
     * When the user did not limit playback to wifi, playback continues on mobile data with a
     * warning; otherwise it stops.
     */
    @Override
    public void onWifiTo4G() {
        //不是仅仅wifi播放
        if (!SharedPreferenceUtil.getBoolean(getApplicationContext(), "user_general_setting_data", "watch_only_wifi", false)) {
            // The error view is hidden and the room reloaded through changeChannelInternal, with
            // the toast and reload skipped when the switch repeats too quickly.
            hidePlayerMsg();
            if (!IsFastClickUtils.isFastClick()) {
                ToastUtils.showLong("您正在使用数据流量观看,请注意您的资费");
                changeChannelInternal(TextUtils.isEmpty(uid) ? channelId : uid);
            }
        } else {
            showPlayerError();
            stopPlayer();
        }
    }

    /**
     * A frame-info callback restarts the heartbeat loop, so reporting counts from the first frame.
     */
    public void onFrameInfoListener() {
        LogUtils.d("onFrameInfoListener");
        startHeartbeatLoop();
    }

    public void onCompleted() {

    }

    /**
     * A successful start resets the reconnect count, closes any recommend popup, starts the
     * heartbeat and lets the task manager count play time.
     */
    public void onPlayerPrepared() {
        reconnectCount = 0;
        hideRecommendView();
        startHeartbeatLoop();

        TaskManager.getInstance().setCanCountTime(true);
        TaskManager.getInstance().startPlayTime();
    }

    /**
     * Stores the new frame size for subclasses; nothing else reacts here.
     */
    public void onVideoSizeChange(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        LogUtils.d("VideoSize", "onVideoSizeChange", width, mVideoHeight);
    }

    /**
     * Subclasses override the method to update the resolution.
     */
    public void updateResolution() {

    }

    /**
     * Opens the overlay-permission settings screen; on API 26 and later the intent carries no
     * package data, on 23 to 25 it names this package, and below 23 nothing happens.
     */
    private void requestAlertWindowPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//26
            try {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), OVERLAY_PERMISSION_REQ_CODE);
            } catch (Exception e) {
                // If the settings screen cannot be opened, a toast tells the user to turn it on in
                // system settings.
                com.m7.imkfsdk.utils.ToastUtils.showShort(this, "打开失败，去系统设置打开");
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23
            try {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            } catch (Exception e) {
                com.m7.imkfsdk.utils.ToastUtils.showShort(this, "打开失败，去系统设置打开");
                e.printStackTrace();
            }
        }
    }

    /**
     * When the overlay-permission screen returns without permission, a toast is shown and
     * float_player_permission_request is saved as false so showFloatPlayer stops asking.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == OVERLAY_PERMISSION_REQ_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!canDrawOverlays(this)) {
                ToastUtil.showShort(this, getString(R.string.no_overlay_permission_tip));
                SharedPreferenceUtil.saveBoolean(this, "zy_common_data", "float_player_permission_request", false);
            }
        }

        // The result is then passed to every attached fragment in turn, whatever the request code.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.isEmpty()) return;
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Below API 23 overlays need no grant, so true is returned; from API 27 the system answer is
     * used as is.
     */
    private boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                return Settings.canDrawOverlays(context);
            }
            // On API 23 to 26 a negative system answer is checked again by adding and removing a
            // zero-sized overlay window: success means true and any exception means false.
            if (Settings.canDrawOverlays(context)) return true;
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager == null) {
                    return false;
                } else {
                    // 试着添加一个悬浮窗口来判断是否有权限
                    View dummyView = new View(context);
                    // A 0x0 window that is neither focusable nor touchable, using the application
                    // overlay type on API 26 and the system alert type below.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(0, 0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
                    dummyView.setLayoutParams(layoutParams);
                    windowManager.addView(dummyView, layoutParams);
                    windowManager.removeView(dummyView);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Back leaves full screen first, then gives the floating player a chance, and only then
     * finishes.
     */
    @Override
    public void onBackPressed() {
        // Presses that come too fast are ignored.
        if (BasicToolUtil.isFastClick()) return;
        //先返回正常状态
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // In landscape the press ends here whether or not it rotates, so the activity is never
            // finished from landscape.
            if (!isLocked) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return;
        }
        //如果弹出了权限对话框则不退出，否则直接退出界面
        if (showFloatPlayer()) {
            return;
        }
        finish();
    }

    /**
     * App-ops code passed to checkOp for the overlay check on API 19 and later.
     */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    /**
     * From API 19 the answer comes from checkOp; below 19 true is returned without a check.
     */
    protected boolean checkFloatWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkOp(context, OP_SYSTEM_ALERT_WINDOW);
        } else {
            //无需处理
        }
        return true;
    }

    /**
     * Calls AppOpsManager.checkOp through reflection and treats only MODE_ALLOWED as granted; a
     * reflection failure gives false.
     */
    private boolean checkOp(Context context, int op) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class app = Class.forName("android.app.AppOpsManager");
                Method m = app.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Uses Binder.getCallingUid(), which is this process's own uid when no binder call
                // is being served.
                int value = (int) m.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                result = (value == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                LogUtils.d(TAG, Log.getStackTraceString(e));
                result = false;
            }
        } else {
            LogUtils.d(TAG, "Below API 19 cannot invoke!");
            result = false;
        }
        return result;
    }

    /**
     * 显示小窗口
     *
     * @return 是否显示对话框
     */
    public boolean showFloatPlayer() {
        // The small-window setting defaults to on, so only users who turned it off skip the
        // floating player.
        boolean isWatchMinWindowClosed = !SharedPreferenceUtil.getBoolean(getApplicationContext(), "user_general_setting_data", "watch_min_window", true);

        boolean isShowFloatPlayer = false;
        boolean isFloatServiceStarted = false;
        // With the setting off all videos are released and false is returned, so onBackPressed
        // finishes at once.
        if (isWatchMinWindowClosed) { // 直接关闭播放，不显示小窗口
            GSYVideoManager.releaseAllVideos();
            return false;
        } else {
            if (!StringUtil.isEmpty(mCurrentPlayerUrl)) {
                // With permission granted, the service takes over the current URL and channel, so
                // the videos are left running for it.
                if (checkFloatWindowPermission(this)) {
                    isFloatServiceStarted = true;
                    FloatWindowService.StartService(mCurrentPlayerUrl, channelId, currentChannel);
                } else {
                    // Defaults to true, so the user is asked until they tap cancel here or return
                    // from settings without the grant.
                    boolean isPermissionRequest = SharedPreferenceUtil.getBoolean(this,
                            "zy_common_data", "float_player_permission_request", true);
                    if (isPermissionRequest) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            showAlertDialog("", getString(R.string.overlay_permission_request_dialog_title),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestAlertWindowPermission();
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    }, getString(R.string.label_ok), new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancelling stores false, so later back presses
                                            // finish the activity without asking again.
                                            SharedPreferenceUtil.saveBoolean(getBaseContext(), "zy_common_data",
                                                    "float_player_permission_request", false);
                                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                        }
                                    }, getString(R.string.label_cancel));
                            // Reported only for API 23 and later; older versions get a toast and
                            // return false, which releases the videos.
                            isShowFloatPlayer = true;
                        } else {
                            ToastUtil.showShort(this, getString(R.string.no_overlay_permission_tip));
                        }
                    }
                }
            }
        }

        // An empty URL also lands here, e.g. before any stream has been chosen, and all videos are
        // released.
        if (!isShowFloatPlayer && !isFloatServiceStarted) {
            GSYVideoManager.releaseAllVideos();
        }

        return isShowFloatPlayer;
    }

    //-------------------视频播放管理器 - E-----------------------------------------------------------

    //----------------------频道推荐弹框 - S----------------------------------------------------------

    /**
     * 使得推荐弹层显示
     *
     * @param anchorView
     * @param from       频道推荐的来源分类
     */
    protected void showRecommendView(final View anchorView, final String from) {
        // Posting to the view defers the popup until the view is attached and laid out; it appears
        // only if no popup is showing and none has been shown since the flag was reset.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                if (!ChannelRecommendManager.getInstance().isRecommendPopupShowing() && !ChannelRecommendManager.getInstance().isHasShowed()) {
                    ChannelRecommendManager.getInstance().showRecommendPopup(anchorView, from, currentChannel != null ? currentChannel.get_id() : "", BasePlayerActivity.this);
                }
            }
        });
    }

    /**
     * 使得推荐弹层隐藏
     */
    protected void hideRecommendView() {
        // Hiding is skipped when no popup is showing, so this can be called from onDestroy and
        // every prepare.
        if (ChannelRecommendManager.getInstance().isRecommendPopupShowing()) {
            ChannelRecommendManager.getInstance().hideRecommendPopup();
        }
    }

    /**
     * 设置频道推荐弹框已经展示过
     *
     * @param hasShowed
     */
    protected void setRecommendViewHasShowed(boolean hasShowed) {
        // The flag lives in the shared ChannelRecommendManager, so every player screen sees the
        // same value.
        ChannelRecommendManager.getInstance().setHasShowed(hasShowed);
    }
    //----------------------频道推荐弹框 - E----------------------------------------------------------

    public abstract void changeChannelInternal(String channelId);

    /**
     * Hooks that each subclass implements for its own layout; this class calls them from network,
     * broadcast, follow and event handling.
     */
    public abstract void setFollowState();

    public abstract void cleanPage(boolean isCleanPage);

    public abstract void updateAnchorCollectTask(DanmakuDataEntity danmakuDataEntity);

    /**
     * EventBus delivers on the main thread, so the dialogs and presenter calls here run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        if (message.getType() == EventMessage.MessageType.UPGRADE_LEVEL) {
            BaseDialog levelUpgradeDialog =
                    LevelUpgradeDialog.newInstance((UserLevelUpgradeModel.DataBean) message.getData()).setSize(-1, -1);
            levelUpgradeDialog.show(getSupportFragmentManager());
        } else if (message.getType() == EventMessage.MessageType.GET_ANCHOR_TASK) {
            if (livePlayerPresenter != null)
                //获取主播任务
                livePlayerPresenter.anchorTaskCard(getCurrentChannel().get_id());
        } else if (message.getType() == EventMessage.MessageType.ANCHOR_COLLECT_TASK_NUM) {
            updateAnchorCollectTask((DanmakuDataEntity) message.getData());
        } else if (message.getType() == EventMessage.MessageType.DOUBLE_EGG) {
            // The first DOUBLE_EGG event creates the helper for this room; later events
            // reinitialize the same helper, which onDestroy releases.
            if (doubleEggUtils == null) {
                doubleEggUtils = new DoubleEggUtils(getCurrentChannel().get_id(), this);
            } else {
                doubleEggUtils.initDoubleEgg(getCurrentChannel().get_id());
            }
        }
    }

    /**
     * Logged-out users get the login dialog instead of the task panel.
     */
    public void showBoxPlayActiveDialog() {
        if (!AccountUtil.instance().isUserLogin()) {
            UIUtils.showLoginDialog(BasePlayerActivity.this);
            return;
        }
        ZYTVPoritraitTaskFragment lotteryFragment = ZYTVPoritraitTaskFragment.newInstance();
        // Same placement as the other room panels: in landscape a 375dp right-side panel of full
        // height, in portrait a full-width 400dp sheet at the bottom.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            lotteryFragment.setSize(SizeUtils.dp2px(375), -1).setShowGravity(Gravity.RIGHT);
        } else {
            lotteryFragment.setSize(-1, SizeUtils.dp2px(400)).setShowBottom(true);
        }
        lotteryFragment.show(getSupportFragmentManager());
    }

    /**
     * The key may be null, as when opened from the other-activities panel; in landscape the sheet
     * sits on the right, otherwise at the bottom.
     */
    public void showBeerLotteryDialog(String key) {
        if (!AccountUtil.instance().isUserLogin()) {
            UIUtils.showLoginDialog(BasePlayerActivity.this);
            return;
        }
        BeerLotteryFragment fragment = BeerLotteryFragment.newInstance(key);
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            fragment.setShowGravity(Gravity.RIGHT);
        } else {
            fragment.setShowBottom(true);
        }
        fragment.show(getSupportFragmentManager());
    }

    public abstract void updateBeerData(Intent intent);

    public LiveChannelInfo getCurrentChannel() {
        return currentChannel;
    }

    /**
     * Does nothing until getAnchorLevel has stored a level; the card's follow callback redraws the
     * follow state here.
     */
    public void showAnchorCardPop() {
        if (mAnchorLevelModel == null) return;
        AnchorCardDialog anchorCardDialog = AnchorCardDialog.newInstance(currentChannel, mAnchorLevelModel, new AnchorCardDialog.FollowStatusListener() {

            @Override
            public void setFollowState() {
                BasePlayerActivity.this.setFollowState();
            }
        });
        anchorCardDialog.setShowBottom(true).show(getSupportFragmentManager());
    }

    /**
     * Logged-out users are sent to phone login with the current channel; logged-in users toggle
     * follow depending on isIsFavorite.
     */
    public void clickFollowBtn() {
        if (AccountUtil.instance().isUserLogin()) {
            if (currentChannel == null) {
                UIUtils.showToast(BasePlayerActivity.this, "节目信息正在加载中");
                return;
            }
            // Both branches send the analytics click first, then update the local count and flag
            // only after the server confirms.
            if (currentChannel.isIsFavorite()) {
                HashMap<String, Object> followAnchorMap = new HashMap<>();
                followAnchorMap.put("from", "ZhangYu");
                SensorsUtils.getInstance().followClickEvent(currentChannel, "直播间", "取消关注", getLocalClassName());
                AnchorUtils.instance().unFollowAnchor(currentChannel.get_id(), new OnJustFanCall<String>() {
                    @Override
                    public void done(String s) {
                        UIUtils.showToast(BasePlayerActivity.this, s);
                        // The count is lowered only when positive, so it never goes below zero,
                        // e.g. 0 stays 0 while 5 becomes 4.
                        if (currentChannel.getFavorite() > 0)
                            currentChannel.setFavorite(currentChannel.getFavorite() - 1);
                        currentChannel.setIsFavorite(false);
                        setFollowState();
                    }

                    @Override
                    public void failed(int code, String msg) {
                        UIUtils.showToast(BasePlayerActivity.this, msg);
                    }
                });
            } else {
                HashMap<String, Object> followAnchorMap = new HashMap<>();
                followAnchorMap.put("from", "ZhangYu");
                SensorsUtils.getInstance().followClickEvent(currentChannel, "直播间", "关注", getLocalClassName());
                AnchorUtils.instance().followAnchor(currentChannel.get_id(), new OnJustFanCall<String>() {
                    @Override
                    public void done(String s) {
                        UIUtils.showToast(BasePlayerActivity.this, s);
                        // Following raises the count by one, e.g. 5 becomes 6, before the follow
                        // button is redrawn.
                        currentChannel.setFavorite(currentChannel.getFavorite() + 1);
                        currentChannel.setIsFavorite(true);
                        setFollowState();
                    }

                    @Override
                    public void failed(int code, String msg) {
                        UIUtils.showToast(BasePlayerActivity.this, msg);
                    }
                });
            }
        } else {
            ZYTVPhoneLoginActivity.launch(BasePlayerActivity.this, "直播间", currentChannel);
            return;
        }
    }

    @Override
    public abstract void showRoomSystemNotice(List<RoomSystemNoticeEntity> noticeEntityList);

    @Override
    public abstract void showRecentlyBarrage(List<ChatListEntity.DataDTO> data);

    /**
     * Stored for the edit dialog, which receives this list when showEditDialog opens it.
     */
    @Override
    public void showQuickBarrage(ArrayList<String> list) {
        quickBarrageList = list;
    }

    /**
     * Stored for isLimitLevel and the limit dialog; 0 means no limit.
     */
    @Override
    public void showLevelLimit(int level) {
        limitLevel = level;
    }

    @Override
    public abstract void showChannelInfo(int code, LiveChannelInfo liveChannelInfo, String percent);

    /**
     * Skipped on a fast repeated tap; otherwise the room rank list opens with the standard
     * landscape or portrait placement.
     */
    public void showRoomRankListDialog() {
        if (BasicToolUtil.isFastClick()) return;
        //富豪榜
        LiveRoomRankListDialog liveRoomRankListDialog = LiveRoomRankListDialog.newInstance(getCurrentChannel().get_id());
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            liveRoomRankListDialog.setSize(SizeUtils.dp2px(375), -1).setShowGravity(Gravity.RIGHT);
        } else {
            liveRoomRankListDialog.setSize(-1, SizeUtils.dp2px(400)).setShowBottom(true);
        }
        liveRoomRankListDialog.show(getSupportFragmentManager());
    }




    /**
     * Banner task dialog for the anchor's tasks; a send request from it is checked and then handed
     * to handleSendGift for that gift, not to all.
     */
    public void showBannerEventDialog(List<AnchorTaskCardDTO> list, int operateType) {
        if (BasicToolUtil.isFastClick()) return;
        BannerAnchorTaskDialog bannerAnchorTaskDialog = BannerAnchorTaskDialog.newInstance(getCurrentChannel(), operateType, list);
        bannerAnchorTaskDialog.setSendGiftListener(new BannerAnchorTaskDialog.SendGiftListener() {
            @Override
            public void sendGift(int type, String giftid) {
                // Requests with no gift id or with type -1 are dropped without any message.
                if (TextUtils.isEmpty(giftid)) {
                    return;
                }
                if (type == -1) {
                    return;
                }
                handleSendGift(giftid, false);
            }
        });

        bannerAnchorTaskDialog.setShowBottom(true).show(getSupportFragmentManager());
    }


    /**
     * Opens the gift window preset to the given gift, telling it whether the screen is landscape;
     * exceptions are printed and swallowed.
     */
    public void handleSendGift(String giftId, boolean isSendAll) {
        try {
            if (getCurrentChannel() != null) {
                // If gift data is not ready the user gets a toast and preparation is started
                // again, so a later tap can succeed.
                if (ZYTVGiftManager.instance().isGiftDataReady()) {
                    if (BasicToolUtil.isFastClick()) return;
                    ZYTVGiftManager.instance().showGiftWindowPortrait(BasePlayerActivity.this, getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, getCurrentChannel(), giftId, isSendAll, ()-> {
                        ZYTVGiftManager.instance().hideGiftWindow();
                    });
                } else {
                    UIUtils.showToast(BasePlayerActivity.this, "礼物数据正在准备中,请稍后再试");
                    //有可能没准备好，再准备下
                    ZYTVGiftManager.instance().prepareGiftData();
                }

            } else {
                UIUtils.showToast(BasePlayerActivity.this, "节目信息正在获取中,请稍后再试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 显示活动弹窗
     * @param mList
     * @param position
     */
    public void showBannerPlayActiveDialog(List<ActiveEntity> mList, int position) {
        // Opens the activity list at the given position, placed like the other room panels.
        PlayActiveDialogFragment playActiveDialogFragment = PlayActiveDialogFragment.newInstance(getCurrentChannel().get_id(), mList, position);
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            playActiveDialogFragment.setSize(SizeUtils.dp2px(375), -1).setShowGravity(Gravity.RIGHT);
        } else {
            playActiveDialogFragment.setSize(-1, SizeUtils.dp2px(400)).setShowBottom(true);
        }
        playActiveDialogFragment.show(getSupportFragmentManager());
    }

    /**
     * Uses the channel's getMoyuntype() together with its id to build the anchor rank list.
     */
    public void showAnchorRankListDialog() {
        if (BasicToolUtil.isFastClick()) return;

        BaseDialog liveAnchorRankListDialog = LiveAnchorRankListDialog.newInstance(getCurrentChannel().get_id(), getCurrentChannel().getMoyuntype());

        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            liveAnchorRankListDialog.setSize(SizeUtils.dp2px(375), -1).setShowGravity(Gravity.RIGHT);
        } else {
            liveAnchorRankListDialog.setSize(-1, SizeUtils.dp2px(400)).setShowBottom(true);
        }
        liveAnchorRankListDialog.show(getSupportFragmentManager());
    }

    /**
     * Shows the small login dialog; closing it posts SHOW_FORCE_LOGIN again after 120 seconds, so
     * a logged-out user sees it every two minutes.
     */
    private void showLogin() {
        // Any pending forced login is removed first, so only one delayed reminder exists at a
        // time.
        mHandler.removeMessages(SHOW_FORCE_LOGIN);
        CommonDialog.newInstance().setLayoutId(R.layout.dialog_live_player_login).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
                viewHolder.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        baseDialog.dismissAllowingStateLoss();
                        mHandler.sendEmptyMessageDelayed(SHOW_FORCE_LOGIN, 120_000);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                viewHolder.setOnClickListener(R.id.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OneKeyLoginActivity.launch(BasePlayerActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }).setSize(SizeUtils.dp2px(210), SizeUtils.dp2px(150)).show(getSupportFragmentManager());
    }

    /**
     * 显示更多直播
     */
    public void showMoreLiveDialogFragment() {
        // Right-side panel of other live rooms, 347dp wide with no background dimming.
        if (BasicToolUtil.isFastClick()) return;
        BaseDialog moreLiveDialogFragment = MoreLiveDialogFragment.newInstance().setShowGravity(Gravity.RIGHT);
        moreLiveDialogFragment.setSize(SizeUtils.dp2px(347), -1);
        moreLiveDialogFragment.setDimAmout(0f).show(getSupportFragmentManager());
    }

    /**
     * The user card gets both channel ids, get_id() and getFengyuncid().
     */
    public void showUsercontrolDialog(ChatContent chatContent) {
        UserCardDialog.newInstance(chatContent, getCurrentChannel().get_id(), getCurrentChannel().getFengyuncid()).show(getSupportFragmentManager());
    }

    /**
     * Both variants use a new LiveMoreOptionsListener, so their actions route back to this
     * activity.
     */
    public void showLiveMoreOptionsDialog() {
        if (getRequestedOrientation() ==  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            LandLiveMoreOptionsDialog.newInstance(getCurrentChannel()).setMoreOptionsListener(new LiveMoreOptionsListener()).setSize(SizeUtils.dp2px(375), -1).setShowGravity(Gravity.RIGHT).show(getSupportFragmentManager());
        } else {
            LiveMoreOptionsDialog.newInstance(getCurrentChannel()).setMoreOptionsListener(new LiveMoreOptionsListener()).setShowBottom(true).show(getSupportFragmentManager());
        }
    }

    /**
     * Actions from the more-options dialogs: small window, clean page and the stream-route picker.
     */
    public class LiveMoreOptionsListener implements MoreOptionsListener {
        @Override
        public void smallVideo(BaseDialog baseDialog) {
                // With overlay permission the floating service takes the current stream and the
                // activity finishes; without it the user is asked, and unlike showFloatPlayer
                // cancelling here stores nothing.
                if (BasePlayerActivity.this.checkFloatWindowPermission(BasePlayerActivity.this)) {
                    FloatWindowService.StartService(mCurrentPlayerUrl, channelId, currentChannel);
                    baseDialog.dismissAllowingStateLoss();
                    finish();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23
                        showAlertDialog("", getString(R.string.overlay_permission_request_dialog_title),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestAlertWindowPermission();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                }, getString(R.string.label_ok), new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    }
                                }, getString(R.string.label_cancel));
                    } else {
                        ToastUtil.showShort(BasePlayerActivity.this, getString(R.string.no_overlay_permission_tip));
                    }
                }

        }

        @Override
        public void cleanPage() {
            BasePlayerActivity.this.cleanPage(true);
        }

        @Override
        public void showRouteDialog(int type, BaseDialog baseDialog) {
            BasePlayerActivity.this.showRouteDialog(type, baseDialog);
        }
    }

    /**
     * Lists the stream choices of the current channel: type 0 lists picture qualities, any other
     * type lists routes; a toast is shown when the channel, its stream or the list is missing, or
     * for animated rooms.
     */
    public void showRouteDialog(int type, BaseDialog baseDialog) {
        if (getCurrentChannel() == null || getCurrentChannel().getStream() == null) {
            ToastUtil.showShort(this, "当前没有其他流");
            return;
        }
        if (getCurrentChannel().isAnimated()) {
            ToastUtil.showShort(this, "动画直播不能切换流");
            return;
        }

        List<RouteDataDTO> routeDataDTOS;
        if (type == 0) {
            routeDataDTOS = getCurrentChannel().getStream().getPictureData();
        } else {
            routeDataDTOS = getCurrentChannel().getStream().getRouteData();
        }

        if (routeDataDTOS == null) {
            ToastUtil.showShort(this, "当前没有其他流");
            return;
        }
        // The names are copied in list order, so the tapped position indexes the same list again
        // in the click handler.
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < routeDataDTOS.size(); i++) {
            names.add(routeDataDTOS.get(i).getName());
        }

        CommonBottomDialogClickListener commonBottomDialogClickListener = new CommonBottomDialogClickListener() {
            @Override
            public void clickItem(int position) {
                // Only one side changes: a picture pick keeps the current route code, and a route
                // pick keeps the current picture code.
                if (type == 0) {
                    changeVideoRoute(getCurrentChannel().getStream().getPictureData().get(position).getCode(), getCurrentRouteCode());
                } else {
                    changeVideoRoute(getCurrentPictureCode(), getCurrentChannel().getStream().getRouteData().get(position).getCode());
                }

                if (baseDialog != null) {
                    baseDialog.dismissAllowingStateLoss();
                }
            }
        };

        // In landscape the choices appear in a 217dp right-side panel, in portrait in a bottom
        // sheet.
        if (getRequestedOrientation() ==  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            LandLiveUrlRouteDialog liveUrlRouteDialog = LandLiveUrlRouteDialog.newInstance(names, type);
            liveUrlRouteDialog.setDialogClickListener(commonBottomDialogClickListener).
                    setSize(SizeUtils.dp2px(217), -1).setShowGravity(Gravity.RIGHT).show(getSupportFragmentManager());
        } else {
            CommonBottomDialogFragment liveUrlRouteDialog = CommonBottomDialogFragment.newInstance(names);
            liveUrlRouteDialog.setDialogClickListener(commonBottomDialogClickListener).
                    setShowBottom(true).show(getSupportFragmentManager());
        }
    }

    /**
     * Asks the presenter for the stream matching the two codes; showVideoRoute is the contract
     * method that accepts a new StreamDTO.
     */
    public void changeVideoRoute(String pictureCode, String codeName) {
        if (livePlayerPresenter != null) {
            livePlayerPresenter.changeVideoRoute(currentChannel.getFengyuncid(), pictureCode, codeName, currentChannel.get_id());
        }
    }

    /**
     * Picks the last picture entry marked clicked, falling back to index 0; returns null when
     * there is no stream or the list is empty.
     */
    private String getCurrentPictureCode() {
        String pictureCode = null;
        if (getCurrentChannel().getStream() != null && getCurrentChannel().getStream().getPictureData() != null
                && !getCurrentChannel().getStream().getPictureData().isEmpty()) {
            int selectPicIndex = 0;
            // E.g. click flags [false, true, true] pick index 2, and all false pick index 0.
            for (int i = 0; i < getCurrentChannel().getStream().getPictureData().size(); i++) {
                if (getCurrentChannel().getStream().getPictureData().get(i).isClick()) {
                    selectPicIndex = i;
                }
            }
            pictureCode = getCurrentChannel().getStream().getPictureData().get(selectPicIndex).getCode();
        }
        return pictureCode;
    }

    /**
     * Same selection as for pictures, applied to the route list: the last clicked entry wins and
     * index 0 is the default.
     */
    private String getCurrentRouteCode() {
        String routeCode = null;
        if (getCurrentChannel().getStream() != null && getCurrentChannel().getStream().getRouteData() != null) {
            int selectPicIndex = 0;
            for (int i = 0; i < getCurrentChannel().getStream().getRouteData().size(); i++) {
                if (getCurrentChannel().getStream().getRouteData().get(i).isClick()) {
                    selectPicIndex = i;
                }
            }
            routeCode = getCurrentChannel().getStream().getRouteData().get(selectPicIndex).getCode();
        }
        return routeCode;
    }

    public int getLimitLevel() {
        return limitLevel;
    }

    /**
     * Checks login and level before sending through the danmaku surface, then logs the send for
     * analytics.
     */
    public void sendDanmaku(String content, int color, int size, int position) {
        if (!AccountUtil.instance().isUserLogin()) {
            UIUtils.showLoginDialog(BasePlayerActivity.this);
            return;
        }
        if (isLimitLevel()) {
            UIUtils.showLimitLevelDialog(BasePlayerActivity.this, limitLevel);
            return;
        }
        danmaku_surface.danmakuManager.sendDanmaku(content, color, size, position);
        SensorsUtils.getInstance().barrageSendClickEvent(this, currentChannel, content, getLocalClassName(), position);
    }

    /**
     * A null stream is ignored; otherwise the channel takes the stream, playback restarts on its
     * URL and the subclass redraws the resolution.
     */
    @Override
    public void showVideoRoute(StreamDTO stream) {
        if (stream == null) return;
        if (currentChannel != null) {
            // The URL is read back from the channel after setStream, so it follows the new stream.
            currentChannel.setStream(stream);
            mCurrentPlayerUrl = currentChannel.getCurrentPlayerUrl();
            startPlayer();
            updateResolution();
        }
    }

    /**
     * Muted users may speak once the local clock passes deadLine, e.g. deadLine 1060000 and now
     * 1060001 gives true; with deadLine 0 a muted user stays muted.
     */
    public boolean isCanSpeak() {
        return this.canSpeak || (!canSpeak && deadLine > 0 && System.currentTimeMillis() > deadLine);
    }

    /**
     * E.g. limitLevel 5 blocks levels 5 and below and lets level 6 speak; limitLevel 0 never
     * blocks.
     */
    public boolean isLimitLevel() {
        int userLevel = AccountUtil.instance().getUserLevel();
        return this.limitLevel > 0 && this.limitLevel >= userLevel;
    }

    /**
     * Checks run in order: login, level limit, mute state, then account ability to send danmaku,
     * which shows the bind-phone dialog; the first failing check shows its dialog or toast and
     * stops.
     */
    public void showEditDialog() {
        if (!AccountUtil.instance().isUserLogin()) {
            UIUtils.showLoginDialog(BasePlayerActivity.this);
            return;
        }

        if (isLimitLevel()) {
            UIUtils.showLimitLevelDialog(BasePlayerActivity.this, limitLevel);
            return;
        }

        if (!isCanSpeak()) {
            UIUtils.showToast(BasePlayerActivity.this, R.string.danmaku_send_warn_forbid);
            return;
        }

        if (!AccountUtil.instance().isUserCanSendDanmaku()) {
            UIUtils.showBindPhoneDialog(this);
            return;
        }

        // The edit dialog gets the quick-message list and sends through sendDanmaku, which checks
        // login and level again.
        LiveEditDanmakuDialog.newInstance(currentChannel, quickBarrageList).setLiveEditDanmakuDialogListener(new LiveEditDanmakuDialog.LiveEditDanmakuDialogListener() {
            @Override
            public void sendDanmaku(String content, int color, int size, int position) {
                BasePlayerActivity.this.sendDanmaku(content, color, size, position);
            }
        }).setShowBottom(true).setDimAmout(0f).show(getSupportFragmentManager());
    }

    public boolean isDanmakuOn() {
        return isDanmakuOn;
    }

    public void setDanmakuOn(boolean danmakuOn) {
        isDanmakuOn = danmakuOn;
    }

    public abstract void addNewRewards(ZYTVRewards rewards);

    /**
     * Called once a closed-channel broadcast has set isForbidden, with the reason and the
     * closeUntil value, which defaults to 0.
     */
    protected abstract void channelForbidden(String closeReason, long closeUntil);

    protected abstract void addChatItem(ChatContent chatContent);

    protected abstract void hidePlayerMsg();

    protected abstract void showPlayerError();

    protected abstract void HandlerGiftItem(GiftAnimEntry giftAnimEntry);

    protected abstract void handlerEnterItem(GiftAnimEntry giftAnimEntry);

    protected abstract void resumeEggGame();

    public abstract void onPlayerError(int what, String extra);

    public abstract void hideNavigationBar();

    /**
     * 更新剩余礼物个数
     *
     * @param giftModel
     */
    public abstract void updateLeftGifts(GiftModel giftModel);

    /**
     * 更新礼物盒子
     *
     * @param giftId
     * @param cid
     */
    public abstract void updateGiftBoxData(String giftId, String cid);

    /**
     * Turns app broadcasts into UI changes; action_danmaku_msg is dispatched by its reason extra,
     * and action_chat_content adds a finished chat item.
     */
    private class DanmakuMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            String reason = intent.getStringExtra("reason");

            if (StringUtil.isEquals(action, "action_danmaku_msg")) {
                // A danmaku broadcast without a reason is ignored.
                if (TextUtils.isEmpty(reason)) return;
                switch (reason) {
                    case "tag_danmaku_msg_forbiden":
                        //被禁言
                        UIUtils.showToast(getApplicationContext(), "少年,你被禁言了!");
                        // The local flag flips at once so sending is blocked immediately, and the
                        // refetch then sets canSpeak and deadLine from the server.
                        BasePlayerActivity.this.canSpeak = false;
                        damakuForbiddenInfo();
                        break;
                    case "tag_danmaku_msg_remove_forbiden":
                        //被解除禁言
                        BasePlayerActivity.this.canSpeak = true;
                        damakuForbiddenInfo();
                        break;
                    case "reason_gift_msg":
                        // Gift messages matching the room's get_id() add a chat row, update the
                        // left gift list and refresh the gift box.
                        if (currentChannel == null) return;
                        DanmakuDataEntity giftDanmakuEntity = intent.getParcelableExtra("danmakuDataEntity");
                        //刷新本地礼物数
                        if (StringUtil.isEquals(giftDanmakuEntity.getCid(), currentChannel.get_id())) {
                            ChatContent giftContent = new ChatContent(giftDanmakuEntity.getUname(), "", "", false, giftDanmakuEntity.getUpic());
                            giftContent.setSayTime(System.currentTimeMillis());
                            giftContent.setChatType("gift");
                            giftContent.setGiftUrl(giftDanmakuEntity.getGifurl());
                            giftContent.setGiftPic(giftDanmakuEntity.getGpic());
                            giftContent.setGiftId(giftDanmakuEntity.getGiftId());
                            // A count of zero or less is shown as one gift.
                            giftContent.setGiftNum(giftDanmakuEntity.getNumber() > 0 ? giftDanmakuEntity.getNumber() : 1);
                            giftContent.setAnchor_name(giftDanmakuEntity.getRuname());
                            giftContent.setGiftName(giftDanmakuEntity.getGname());
                            giftContent.setUid(giftDanmakuEntity.getUid()); //用户id
                            giftContent.setUserlevel(giftDanmakuEntity.getUlevel()); //用户级别
                            giftContent.setViplevel(giftDanmakuEntity.getViplevel()); //用户vip
                            giftContent.firstRechargeFrame = giftDanmakuEntity.getFirstRechargeFrame(); //头像框
                            giftContent.firstRechargeMedal = giftDanmakuEntity.getFirstRechargeMedal(); //勋章
                            //更新左边礼物信息
                            updateLeftGifts(GiftModel.create(giftContent.getGiftId(), giftDanmakuEntity.getGname(), giftDanmakuEntity.getNumber() > 0 ? giftDanmakuEntity.getNumber() : 1,
                                    giftContent.getGiftPic(), giftContent.getAvatarUrl(), giftContent.getNickName(), giftContent.getAvatarUrl(),
                                    giftContent.getGiftUrl(), giftContent.getViplevel(), giftContent.firstRechargeFrame));
                            //刷新礼物盒子
                            updateGiftBoxData(giftDanmakuEntity.getGiftId(), currentChannel.get_id());
                            addChatItem(giftContent); //消息列表的动画
                        }
                        // A gift animation plays only for mobile gifts in this room while in
                        // portrait; other users' gifts are skipped when gift animations are
                        // switched off, but the user's own gift always plays.
                        if (StringUtil.isNotEmpty(giftDanmakuEntity.getAid_mobile()) &&
                                StringUtil.isEquals(currentChannel.get_id(), giftDanmakuEntity.getCid()) && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            if (!StringUtil.isEquals(AccountUtil.instance().getU_id(), intent.getStringExtra("uid")) &&
                                    AnimForbidUtil.instance().issIsForbidGiftChecked()) {
                                return;
                            }
                            //礼物动画
                            HandlerGiftItem(new GiftAnimEntry(giftDanmakuEntity));
                        }
                        break;
                    case "reason_enterroom":
                        if (currentChannel == null) return;
                        DanmakuDataEntity enterDanmakuEntity = intent.getParcelableExtra("danmakuDataEntity");
                        // Entry messages match on getFengyuncid(), not get_id(); empty text is
                        // replaced by the default entry line.
                        if (StringUtil.isEquals(enterDanmakuEntity.getCid(), currentChannel.getFengyuncid())) {
                            final ChatContent chatContent;
                            if (TextUtils.isEmpty(enterDanmakuEntity.getText())) {
                                chatContent = new ChatContent(enterDanmakuEntity.getUname(), "进入直播间", "", false, enterDanmakuEntity.getUpic());
                            } else {
                                chatContent = new ChatContent(enterDanmakuEntity.getUname(), enterDanmakuEntity.getText(), "", false, enterDanmakuEntity.getUpic());
                            }
                            chatContent.setSayTime(System.currentTimeMillis());
                            chatContent.setChatType("enter");
                            chatContent.setUid(enterDanmakuEntity.getUid());
                            chatContent.setUserlevel(enterDanmakuEntity.getUlevel());
                            chatContent.setViplevel(enterDanmakuEntity.getViplevel());
                            chatContent.firstRechargeMedal = enterDanmakuEntity.getFirstRechargeMedal();
                            chatContent.firstRechargeFrame = enterDanmakuEntity.getFirstRechargeFrame();
                            chatContent.signMedal = enterDanmakuEntity.getSignMedal();
                            addChatItem(chatContent); //消息列表的动画
                        }
                        // The entry animation follows the same rule as gifts: portrait only, and
                        // other users' entries are skipped when entry animations are switched off.
                        if (StringUtil.isNotEmpty(enterDanmakuEntity.getSvgaAnimation()) && StringUtil.isEquals(currentChannel.getFengyuncid(), enterDanmakuEntity.getCid()) && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            if (!StringUtil.isEquals(AccountUtil.instance().getU_id(), enterDanmakuEntity.getUid()) && AnimForbidUtil.instance().issIsForbidEnterChecked()) {
                                return;
                            }
                            GiftAnimEntry animEntry = new GiftAnimEntry(enterDanmakuEntity.getSvgaAnimation(), 2);
                            //进入房间动画逻辑
                            handlerEnterItem(animEntry);
                        }
                        break;
                    case "reason_channel_closed":
                        isForbidden = true;
                        String closeReason = intent.getStringExtra("closeReason");
                        // closeUntil defaults to 0 when the extra is missing.
                        long closeUntil = intent.getLongExtra("closeUntil", 0l);
                        channelForbidden(closeReason, closeUntil);
                        break;
                    case "reason_cask_getkey":
                        String keyUrl = intent.getStringExtra("keyUrl");
                        String keyName = intent.getStringExtra("keyName");
                        int keyNum = intent.getIntExtra("keyNum", 0);
                        getCaskKeys(keyUrl, keyName, keyNum);
                        break;
                    case "reason_receive_award":
                        try {
                            // Rewards are added only when the extra really is a ZYTVRewards for
                            // this room's get_id().
                            Serializable serializable = intent.getSerializableExtra("rewards");
                            if (serializable instanceof ZYTVRewards) {
                                ZYTVRewards rewards = (ZYTVRewards) serializable;
                                if (currentChannel == null || rewards == null) return;
                                if (StringUtil.isEquals(rewards.getCid(), currentChannel.get_id())) {
                                    addNewRewards(rewards);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "resaon_warn_message":
                        String message = intent.getStringExtra("content");
                        CommonButtonNoticeDialog.newInstance("通知", message, null, "知道了").show(getSupportFragmentManager());
                        break;
                    case "star_egg_game":
                        resumeEggGame();
                        break;
                    case "reason_red_packet":
                        // The packet list is reloaded only when the packet's uid equals the room's
                        // get_id().
                        ZYTVMsgRedPacket redPacket = (ZYTVMsgRedPacket) intent.getSerializableExtra("redPacket");
                        if (redPacket != null && currentChannel != null) {
                            if (redPacket.getUid().equals(currentChannel.get_id())) {
                                getRedPacketManager().getRedPacketList(false, currentChannel);
                            }
                        }
                        break;
                    // Every cask lifecycle reason refreshes the anchor task card.
                    case "reason_cask_start":
                    case "reason_cask_finish":
                    case "resaon_cask_failed":
                    case "reason_cask_update":
                        if (livePlayerPresenter != null)
                            //获取主播任务
                            livePlayerPresenter.anchorTaskCard(currentChannel.get_id());
                        break;
                    // An operator ban reloads the channel info, which returns through
                    // showChannelInfo.
                    case "channelOperatorForbid":
                        livePlayerPresenter.getChannelInfo(currentChannel.get_id());
                        break;
                    default:
                        break;
                }
            } else if (StringUtil.isEquals(action, "action_chat_content")) {
                // The chat item is passed to addChatItem as it arrives, with no room check.
                if (StringUtil.isEquals(reason, "update_chat_content")) {
                    ChatContent mChatContent = (ChatContent) intent.getSerializableExtra("chat_content");
                    addChatItem(mChatContent);
                }
            }
        }
    }

    /**
     * Keeps the gift manager's copy of the user's account in step whenever the account-updated
     * broadcast arrives.
     */
    private class UserAccountInfoUpdatedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (StringUtil.isEquals(intent.getAction(), "action_zytv_user_account_info_updated")) {
                ZYTVGiftManager.instance().updateUserAccountInfo();
            }
        }
    }


}
