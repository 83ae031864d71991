/*
 * Hosts a live channel player with two layouts: a portrait layout made of top and bottom
 * components plus a portrait overlay, and a landscape layout made of a landscape overlay.
 * Presenter callbacks such as chat, gifts, rankings and tasks are forwarded to whichever of these
 * components exist. onCreate builds the views in a fixed order and then feeds the channel it
 * already holds through showChannelInfo, which checks the result, stores the channel and calls
 * playChannel to choose a playback path from the status code. onConfigurationChanged sets view
 * visibility, resizes the player area from the screen and video sizes, and switches the danmaku
 * layer's show mode. Delayed overlay fades arrive as messages on mCustomhandler, and one shared
 * touch listener routes touches on the video to the overlay for the requested orientation.
 */
package com.zenlaza.player.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.WeakHandler;
import com.zenlaza.activity.ZYTVJoinQQClubWebActivity;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.danmaku.DanmakuChat;
import com.zenlaza.danmaku.DanmakuSurfaceView;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.AnchorTaskCardDTO;
import com.zenlaza.entity.ChatListEntity;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.entity.GiftModel;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.RankListEntity;
import com.zenlaza.entity.RoomSystemNoticeEntity;
import com.zenlaza.gift.GiftAnimEntry;
import com.zenlaza.gift.ZYTVGiftManager;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.player.live.ContentPlayerMsg;
import com.zenlaza.player.live.PlayerBottomComponent;
import com.zenlaza.player.live.PlayerLandOverlay;
import com.zenlaza.player.live.PlayerPortraitOverlay;
import com.zenlaza.player.live.PlayerTopComponent;
import com.zenlaza.player.live.ZYTVLivePlayerLandProxy;
import com.zenlaza.rewards.ZYTVRewards;
import com.zenlaza.task.TaskManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.DoMathUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.WebViewUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LandLivePlayerActivity extends BasePlayerActivity {

    /**
     * Handles overlay fade and danmaku-forbidden messages posted to mCustomhandler. It reaches the
     * activity through getOwner, and when that returns null the message is dropped, so a message
     * that arrives after the activity is gone does nothing. Each case also skips its work if the
     * overlay it targets has not been created yet.
     */
    private static class CustomHandler extends WeakHandler<LandLivePlayerActivity> {

        public CustomHandler(LandLivePlayerActivity owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            final LandLivePlayerActivity theActivity = getOwner();
            if (theActivity == null) {
                return;
            }
            switch (msg.what) {
                case FADE_OUT_LOCKER:
                    if (theActivity.playerLandOverlay != null) {
                        theActivity.playerLandOverlay.HideLocker();
                    }
                    break;
                case CANNT_SHOW_DAMAKU:
                    Object isOpen = msg.obj;
                    if (theActivity.playerLandOverlay != null) {
                        // msg.obj is used as the flag only when it is a Boolean; any other object,
                        // or null, falls back to true.
                        theActivity.playerLandOverlay.damakuForbidden(isOpen instanceof Boolean ? (boolean) isOpen : true);
                    }
                    break;
                // P_FADE_OUT is the only code that acts on the portrait overlay; every other case
                // acts on the landscape overlay.
                case P_FADE_OUT:
                    if (theActivity.playerPortraitOverlay != null) {
                        theActivity.playerPortraitOverlay.hideOverlay();
                    }
                    break;
                case FADE_OUT:
                    if (theActivity.playerLandOverlay != null) {
                        theActivity.playerLandOverlay.ToNoneOverlay();
                    }
                    break;
                case FADE_OUT_INFO:
                    if (theActivity.playerLandOverlay != null) {
                        theActivity.playerLandOverlay.fadeOutInfo();
                    }
                    break;
                default:
                    break;
            }


        }
    }

    /**
     * Message codes for mCustomhandler. handleMessage switches on them, so each must stay distinct
     * from the others and from FADE_OUT_LOCKER.
     */
    public static final int CANNT_SHOW_DAMAKU = 107;
    public static final int FADE_OUT = 1;
    public static final int P_FADE_OUT = 2;
    public static final int FADE_OUT_INFO = 4;

    /**
     * 播放器浮层超时时间
     */
    private static final int OVERLAY_TIMEOUT = 5000;
    public static final int FADE_OUT_LOCKER = 111;

    /**
     * Bounds for the portrait height-to-width ratio in changeSurfaceSize: the video's own ratio is
     * clamped into the range 0.5625 to 0.75.
     */
    private static final double ASPECT_9_16 = 9 / 16.0;
    private static final double ASPECT_3_4 = 3 / 4.0;
    private static final int OVERLAY_STATE_INVISIBLE = 200;
    private static final int OVERLAY_STATE_DANMAKU = 202;

    // ============================================view===========================================
    private View rl_root;
    private PlayerTopComponent playerTopComponent;
    private PlayerBottomComponent playerBottomComponent;
    private PlayerLandOverlay playerLandOverlay;

    private FrameLayout fl_player_area;
    private View rl_portrait_overlay;
    private View video_field;
    private PlayerPortraitOverlay playerPortraitOverlay;
    /**
     * Looked up lazily by cleanPage and stays null until clean mode is first used, which is why
     * updateViewMode checks it before use.
     */
    private RelativeLayout rl_clean_page;
    private WebView web_play;
    private View include_player_top;
    private View include_player_bottom;
    private View rl_landscape_overlay;
    private ContentPlayerMsg contentPlayerMsg;
    private ZYTVLivePlayerLandProxy zytvLivePlayerLandProxy;
    private static final int OVERLAY_STATE_PLAYER = 201;
    /**
     * Time of the last danmaku tap that passed the checks. It starts at 0, so the first tap is
     * never throttled.
     */
    private long lastDanmakuSurfaceViewClickTime = 0;
    private long lastDanmakuSurfaceViewReturnTrueTime = 0;

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.PERMISSION_READ_WRITE,""));
        // The init calls run in dependency order. initView creates the components and the danmaku
        // surface, and initContentPlayer creates the message layer that playChannel writes to.
        // initData runs last because showChannelInfo and playChannel touch web_play, video_field
        // and contentPlayerMsg.
        initView();
        initPlayerView();
        initContentPlayer();
        initPlayerOverlayView();
        initData();
    }

    /**
     * Wraps the message layer in ContentPlayerMsg and gives it the shared video touch listener, so
     * touches on the loading or error layer still reach the overlays.
     */
    private void initContentPlayer() {
        RelativeLayout relativeLayout = findViewById(R.id.content_player_msg);
        relativeLayout.setOnTouchListener(mVideoOnTouchListener);
        contentPlayerMsg = new ContentPlayerMsg(this, relativeLayout);
    }


    /**
     * Replays the channel the activity already holds through the normal result path with code 0.
     * If currentChannel is still null, showChannelInfo shows the missing-channel toast and
     * finishes the activity.
     */
    private void initData() {
        showChannelInfo(0, currentChannel, channelId);
    }

    private void initPlayerView() {
        fl_player_area = findViewById(R.id.fl_player_area);
    }

    /**
     * Binds the portrait top and bottom components, the danmaku surface and the web view. The
     * proxy that handles entry and gift animations is built from currentChannel as it stands at
     * this point. The danmaku surface starts with show mode off until switchDanmakuShowMode sees
     * landscape with danmaku on.
     */
    private void initView() {
        rl_root = findViewById(R.id.rl_root);
        zytvLivePlayerLandProxy = new ZYTVLivePlayerLandProxy(this, currentChannel);
        include_player_top = findViewById(R.id.include_player_top);
        playerTopComponent = new PlayerTopComponent(this, include_player_top);
        ImmersionBar.setTitleBarMarginTop(this, include_player_top);
        include_player_bottom = findViewById(R.id.include_player_bottom);
        playerBottomComponent = new PlayerBottomComponent(this, include_player_bottom);
        video_field = findViewById(R.id.video_field);
        danmaku_surface = findViewById(R.id.danmaku_surface);
        danmaku_surface.setIsShowMode(false);
        danmaku_surface = findViewById(R.id.danmaku_surface);
        danmaku_surface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Danmaku links can be tapped only in landscape; in portrait the touch is not
                // consumed.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    return false;
                }
                //判读是否点击条件允许
                if (System.currentTimeMillis() - lastDanmakuSurfaceViewClickTime < 1000) {//1秒内只能操作一次
                    return false;
                }
                // Skips the scan when there is no manager or it reports no clickable danmaku.
                if (danmaku_surface.danmakuManager == null || danmaku_surface.danmakuManager.getClickAbleDanmakuNum() <= 0) {
                    return false;
                }

                //获取点击坐标
                float x = event.getX();
                float y = event.getY();

                //更新本次点击时间
                lastDanmakuSurfaceViewClickTime = System.currentTimeMillis();

                //判读点击区域
                LinkedList<DanmakuChat> danmakuChats = danmaku_surface.danmakuManager.getShowingDanmaku();
                // The hit test uses strict bounds, so a tap exactly on an edge misses. Danmaku
                // without a link are ignored, and the first match in list order wins. Example: a
                // chat at x=100 with width=200 accepts x only from just over 100 to just under
                // 300.
                for (int i = 0; i < danmakuChats.size(); i++) {
                    DanmakuChat danmakuChat = danmakuChats.get(i);
                    if (x > danmakuChat.x && x < danmakuChat.x + danmakuChat.width
                            && y > danmakuChat.y && y < danmakuChat.y + danmakuChat.height
                            && StringUtil.isNotEmpty(danmakuChat.danmakuLink)) {
                        //更新点击事件
                        lastDanmakuSurfaceViewReturnTrueTime = System.currentTimeMillis();
                        // Opens the web activity with the danmaku link in the "link" extra and
                        // consumes the touch. Every other path returns false and lets the touch
                        // pass on.
                        Intent intent = new Intent(LandLivePlayerActivity.this, ZYTVJoinQQClubWebActivity.class);
                        intent.putExtra("link", danmakuChat.danmakuLink);
                        startActivity(intent);
                        return true;
                    }
                }
                return false;
            }
        });
        web_play = findViewById(R.id.web_play);
        // The player view and the web view share one listener instance, so both route touches
        // through the orientation check in VideoOnTouchListener.
        mPlayer.setOnTouchListener(mVideoOnTouchListener);
        web_play.setOnTouchListener(mVideoOnTouchListener);
    }

    private void initPlayerOverlayView() {
        rl_portrait_overlay = findViewById(R.id.rl_portrait_overlay);
        playerPortraitOverlay = new PlayerPortraitOverlay(this, rl_portrait_overlay);
        rl_landscape_overlay = findViewById(R.id.rl_landscape_overlay);
        // The landscape overlay gets a top margin for the status bar from ImmersionBar before it
        // is wrapped; the portrait overlay does not.
        ImmersionBar.setTitleBarMarginTop(this, rl_landscape_overlay);
        playerLandOverlay = new PlayerLandOverlay(this, rl_landscape_overlay);
    }

    /**
     * 增加聊天记录列表item
     */
    @Override
    protected void addChatItem(final ChatContent chatContent) {
        if (playerBottomComponent != null) {
            playerBottomComponent.addChatItem(chatContent);
        }
        // Every item goes to the bottom chat list. An item of type "lucky_money" also plays an
        // animation on the landscape overlay, but only when a user is logged in and the item's uid
        // equals that user's id.
        if (chatContent != null && StringUtil.isNotEmpty(chatContent.getChatType())) {
            if (StringUtil.isEquals(chatContent.getChatType(), "lucky_money")) {
                if (AccountUtil.instance().isUserLogin() && StringUtil.isEquals(chatContent.getUid(), AccountUtil.instance().getU_id())) {
                    playerLandOverlay.addLuckyGiftAnim(chatContent);
                }
            }
        }
    }

    /**
     * The portrait bottom component and the landscape overlay each keep their own egg game, so
     * both are resumed.
     */
    @Override
    protected void resumeEggGame() {
        if (playerBottomComponent != null) {
            playerBottomComponent.resumeEggGame();
        }
        if (playerLandOverlay != null) {
            playerLandOverlay.resumeEggGame();
        }
    }

    @Override
    protected void showPlayerError() {
        if (contentPlayerMsg != null) {
            contentPlayerMsg.showPlayerError();
        }
    }

    /**
     * 隐藏播放器上的信息，如key重复,加载,错误等
     */
    @Override
    protected void hidePlayerMsg() {
        if (contentPlayerMsg != null) {
            contentPlayerMsg.hidePlayerMsg();
        }
    }

    /**
     * Entry and gift animation entries are handed to the proxy and are dropped if it was never
     * created.
     */
    @Override
    protected void handlerEnterItem(GiftAnimEntry giftAnimEntry) {
        if (zytvLivePlayerLandProxy != null) {
            zytvLivePlayerLandProxy.handlerEnterItem(giftAnimEntry);
        }
    }

    @Override
    protected void HandlerGiftItem(GiftAnimEntry giftAnimEntry) {
        if (zytvLivePlayerLandProxy != null) {
            zytvLivePlayerLandProxy.HandlerGiftItem(giftAnimEntry);
        }
    }

    @Override
    public void addNewRewards(ZYTVRewards rewards) {
        if (playerBottomComponent != null) {
            playerBottomComponent.addNewRewards(rewards);
        }
    }


    /**
     * Gift counts and gift box data are held by both the portrait bottom component and the
     * landscape overlay. Each update goes to both so the two layouts stay in step.
     */
    @Override
    public void updateLeftGifts(GiftModel giftModel) {
        if (playerBottomComponent != null) {
            playerBottomComponent.updateLeftGifts(giftModel);
        }
        if (playerLandOverlay != null) {
            playerLandOverlay.updateLeftGifts(giftModel);
        }
    }

    @Override
    public void updateGiftBoxData(String giftid, String boxId) {
        if (playerBottomComponent != null) {
            playerBottomComponent.updateGiftBoxData(giftid, boxId);
        }
        if (playerLandOverlay != null) {
            playerLandOverlay.updateGiftBoxData(giftid, boxId);
        }
    }

    /**
     * Hides only the navigation bar, and only when landscape is the requested orientation; in any
     * other orientation the call does nothing.
     */
    @Override
    public void hideNavigationBar() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init();
        }
    }

    @Override
    public void showQuickBarrage(ArrayList<String> list) {
        // The base handling runs first, and then the list is shown in the bottom component.
        super.showQuickBarrage(list);
        if (playerBottomComponent != null) {
            playerBottomComponent.showQuickBarrage(list);
        }
    }

    @Override
    public void showRecentlyBarrage(List<ChatListEntity.DataDTO> chatDatas) {
        // The danmaku surface restarts for the current channel even when there is no history, so
        // an empty or null list still restarts it.
        if (danmaku_surface != null) {
            danmaku_surface.ReStart(channelId, currentChannel.get_id(), false);
        }
        if (chatDatas == null || chatDatas.isEmpty()) {
            return;
        }
        // History entries are converted with ChatContent.fromChatData and appended in list order.
        for (int i = 0; i < chatDatas.size(); i++) {
            final ChatListEntity.DataDTO s = chatDatas.get(i);
            playerBottomComponent.addChatItem(ChatContent.fromChatData(s));
        }
    }

    @Override
    public void updateOnlineNum(String onLineNum) {
        if (currentChannel != null) {
            // The count must be a decimal integer string. Integer.valueOf throws
            // NumberFormatException for anything else, before either component is refreshed.
            currentChannel.setOnlinescore(Integer.valueOf(onLineNum));
        }
        if (playerTopComponent != null) {
            playerTopComponent.updateFreeGiftNumField();
        }
        if (playerLandOverlay != null) {
            playerLandOverlay.updateFreeGiftNumLocal();
        }
    }

    @Override
    public void showChannelInfo(int code, LiveChannelInfo channelinfo, String msg) {
        // Loading is hidden first on every outcome. Code -3 goes to onNetDisconnected. Any other
        // non-zero code, or a null channel with code 0, shows a toast and finishes the activity.
        hideLoading();
        if (code != 0 || channelinfo == null) {
            if (code == -3) {
                onNetDisconnected();
            } else {
                UIUtils.showToast(this, "节目不存在。。。");
                finish();
            }
            return;
        }
        if (channelinfo != null) {
            // The previous id is captured before currentChannel is replaced, so a switch to
            // another channel can be detected. When called from initData the argument is
            // currentChannel itself, so both ids are read from the same object.
            String id = currentChannel == null ? null : currentChannel.get_id();
            currentChannel = channelinfo;
            // channelId now holds the channel's getFengyuncid value, which the danmaku restart and
            // the onResume fallback read.
            channelId = currentChannel.getFengyuncid();
            if (playerBottomComponent != null) {
                playerBottomComponent.initBreakEggGame();
            }
            if (playerLandOverlay != null) {
                playerLandOverlay.initBreakEggGame();
            }
            // Only a changed id restarts the bottom page and requests recent barrage. The egg game
            // reset, the quick barrage request and playChannel run for every successful result.
            if (StringUtil.notEquals(currentChannel.get_id(), id)) {
                if (playerBottomComponent != null) {
                    playerBottomComponent.restartPage();
                }
                if (livePlayerPresenter != null) {
                    livePlayerPresenter.recentlyBarrage(currentChannel.get_id());
                }
            }
            if (livePlayerPresenter != null) {
                livePlayerPresenter.getQuickBarrage(currentChannel.getMoyuntype());
            }
            playChannel();
        }
    }

    @Override
    public void showRoomSystemNotice(List<RoomSystemNoticeEntity> roomSystemNoticeEntities) {
        if (playerBottomComponent != null) {
            playerBottomComponent.showRoomSystemNotice(roomSystemNoticeEntities);
        }
    }

    @Override
    public void showRankList(List<RankListEntity.DataDTO> rankListEntities) {
        playerTopComponent.showRankList(rankListEntities);
    }

    @Override
    public void showAnchorTaskCard(List<AnchorTaskCardDTO> anchorTaskCardDTOS) {
        if (playerTopComponent != null) {
            playerTopComponent.showAnchorTaskCard(anchorTaskCardDTOS);
        }
        if (playerLandOverlay != null) {
            playerLandOverlay.showAnchorTaskCard(anchorTaskCardDTOS);
        }
    }

    @Override
    public void showAcitveData(List<ActiveEntity> activeEntities) {
        if (playerTopComponent != null) {
            playerTopComponent.showAcitveData(activeEntities);
        }
        if (playerLandOverlay != null) {
            playerLandOverlay.showAcitveData(activeEntities);
        }
    }

    /**
     * Chooses the playback path from getPlayStatusCode: 0 plays, 903 shows the closed-channel
     * message, 905 shows the not-on-air message, and any other value shows an unknown error. Every
     * non-zero path stops the player, 903 doing so through channelForbidden.
     */
    private void playChannel() {
        if (currentChannel.getPlayStatusCode() == 0) {
            // An animated channel renders its stream's animation URL in web_play and gives
            // video_field a fixed height derived from the screen width. A normal channel hides the
            // web view and lets video_field fill its parent.
            if (currentChannel.isAnimated()) {
                web_play.setVisibility(View.VISIBLE);
                WebViewUtil.setWebSetting(web_play);
                String animationUrl = currentChannel.getStream().getAnimationUrl();
                web_play.loadUrl(animationUrl);
                JSHookAop.loadUrl(web_play, animationUrl);

                ViewGroup.LayoutParams layoutParams = video_field.getLayoutParams();
                int screenWidth = ScreenUtils.getScreenWidth();
                if (TextUtils.equals(currentChannel.getMoyuntype(), "篮球")) {
                    // The cast applies to the product only, and the dp offset is added afterwards.
                    // Example: a 1080 px wide screen at density 3 gives 404/800 × 1080 = 545.4,
                    // cast to 545, plus 44 dp = 132 px, for 677 px. The other two branches both
                    // use 380/750 and 46 dp: 547.2 is cast to 547, plus 138, for 685 px.
                    layoutParams.height = (int) DoMathUtil.mul(DoMathUtil.div(404d, 800d), screenWidth) + SizeUtils.dp2px(44f);
                } else if (TextUtils.equals(currentChannel.getMatchtype(), "足球")) {
                    layoutParams.height = (int) DoMathUtil.mul(DoMathUtil.div(380d, 750d), screenWidth) + SizeUtils.dp2px(46f);
                } else {
                    layoutParams.height = (int) DoMathUtil.mul(DoMathUtil.div(380d, 750d), screenWidth) + SizeUtils.dp2px(46f);
                }
                video_field.setLayoutParams(layoutParams);

                //开始直播任务计时
                TaskManager.getInstance().setCanCountTime(true);
                TaskManager.getInstance().startPlayTime();
            } else {
                web_play.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = video_field.getLayoutParams();
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                video_field.setLayoutParams(layoutParams);
            }
            // The stream URL is stored before startPlayer, and the message layer is hidden so that
            // no earlier error stays over the new stream.
            mCurrentPlayerUrl = currentChannel.getCurrentPlayerUrl();
            hidePlayerMsg();
            startPlayer();
            if (contentPlayerMsg != null) {
                contentPlayerMsg.closeLight(currentChannel.isCloselight());//娱乐熄灯效果
            }
            //准备礼物资源数据
            ZYTVGiftManager.instance().prepareGiftData();
            // Gift data is prepared for every viewer, but entering the room is requested only for
            // a logged-in user.
            if (AccountUtil.instance().isUserLogin()) {
                livePlayerPresenter.enterRoom(currentChannel.getFengyuncid());//进入房间
            }
        } else if (currentChannel.getPlayStatusCode() == 903) {
            String closeReason = currentChannel.getCloseReason();
            // An empty close reason is replaced with a default notice, and the close-until time is
            // passed through unchanged.
            channelForbidden(StringUtil.isEmpty(closeReason) ? "频道被关停" : closeReason, currentChannel.getCloseUntil());
        } else if (currentChannel.getPlayStatusCode() == 905) {
            stopPlayer();
            //显示当前不在播放时间
            if (contentPlayerMsg != null) {
                contentPlayerMsg.showChannelNotAlive();
            }
        } else {
            stopPlayer();
            //未知错误
            if (contentPlayerMsg != null) {
                contentPlayerMsg.showPlayerUnknowError();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. The presenter is then detached and set to null, so later
        // callbacks that null-check livePlayerPresenter skip it. The web view stops loading before
        // it is destroyed.
        super.onDestroy();
        if (livePlayerPresenter != null) {
            livePlayerPresenter.detachView();
            livePlayerPresenter = null;
        }
        if (playerBottomComponent != null) {
            playerBottomComponent.onDestroy();
        }
        if (playerTopComponent != null) {
            playerTopComponent.onDestroy();
        }
        if (playerLandOverlay != null) {
            playerLandOverlay.onDestroy();
        }
        if (zytvLivePlayerLandProxy != null) {
            zytvLivePlayerLandProxy.onDestroy();
        }
        if (web_play != null) {
            web_play.stopLoading();
            web_play.destroy();
        }
    }

    @Override
    public void updateAnchorCollectTask(DanmakuDataEntity danmakuDataEntity) {
        if (playerTopComponent != null) {
            playerTopComponent.updateAnchorCollectTask(danmakuDataEntity);
        }
        if (playerLandOverlay != null) {
            playerLandOverlay.updateAnchorCollectTask(danmakuDataEntity);
        }
    }

    @Override
    public void updateBeerData(Intent intent) {
        if (playerTopComponent != null) {
            playerTopComponent.updateBeerData(intent);
        }
    }

    /**
     * Every player error shows the same error view, whatever its code and message.
     */
    @Override
    public void onPlayerError(int what, String msg) {
        showPlayerError();
    }

    @Override
    protected void channelForbidden(String closeReason, long closeUntil) {
        // The player is stopped first. A closeUntil of 0 means there is no end time, so only the
        // reason is shown. Any other value is formatted as yyyy-MM-dd HH:mm and shown after a
        // label.
        stopPlayer();
        if (closeUntil == 0) {
            if (contentPlayerMsg != null) {//只显示原因，不显示时间
                contentPlayerMsg.channelForbidden(closeReason, "");
            }
        } else {
            if (contentPlayerMsg != null) {
                contentPlayerMsg.channelForbidden(closeReason, "解封时间为:" + BasicToolUtil.formatTimeMillisToDate("yyyy-MM-dd HH:mm", closeUntil));
            }
        }
    }


    /**
     * Follow state is shown in both the portrait top component and the landscape overlay, so both
     * are refreshed.
     */
    @Override
    public void setFollowState() {
        if (playerTopComponent != null) {
            playerTopComponent.updateFollow();
        }
        if (playerLandOverlay != null) {
            playerLandOverlay.updateFollow();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout code below reads getRequestedOrientation, not newConfig, so it follows the
        // orientation the activity asked for. updateViewMode runs before the danmaku mode is
        // switched.
        LogUtils.dTag("onConfigurationChanged", getRequestedOrientation(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        updateViewMode();
        switchDanmakuShowMode();
    }


    /**
     * Landscape hides the portrait chrome and the clean page and resets the landscape overlay to
     * its player state. Portrait in clean mode makes the top and bottom INVISIBLE, keeping their
     * space, and shows the clean page; normal portrait shows both. Any other requested orientation
     * changes no visibility, but changeSurfaceSize still runs.
     */
    public void updateViewMode() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            include_player_top.setVisibility(View.GONE);
            include_player_bottom.setVisibility(View.GONE);
            rl_portrait_overlay.setVisibility(View.GONE);
            if (rl_clean_page != null) {
                rl_clean_page.setVisibility(View.GONE);
            }
            rl_landscape_overlay.setVisibility(View.VISIBLE);
            if (playerLandOverlay != null) {
                playerLandOverlay.ToPlayerOverlay();
            }
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (isCleanPage) {
                include_player_top.setVisibility(View.INVISIBLE);
                include_player_bottom.setVisibility(View.INVISIBLE);
                rl_portrait_overlay.setVisibility(View.VISIBLE);
                rl_landscape_overlay.setVisibility(View.GONE);
                if (rl_clean_page != null) {
                    rl_clean_page.setVisibility(View.VISIBLE);
                }
            } else {
                include_player_top.setVisibility(View.VISIBLE);
                include_player_bottom.setVisibility(View.VISIBLE);
                rl_portrait_overlay.setVisibility(View.VISIBLE);
                rl_landscape_overlay.setVisibility(View.GONE);
            }
        }
        changeSurfaceSize();
    }

    /**
     * Sizes fl_player_area and video_field. Animated channels take the first branch and return
     * early. Otherwise portrait derives the height from the video's aspect ratio, and any other
     * orientation fills the screen. Both exits call forceLayout on the root.
     */
    public void changeSurfaceSize() {
        int dw = ScreenUtils.getScreenWidth();
        int dh = ScreenUtils.getScreenHeight();
        if (currentChannel != null && currentChannel.isAnimated()) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                // In portrait, fl_player_area gets the same height formula as playChannel (677 px
                // for the first type on a 1080 px, density-3 screen), and the video fills that
                // area.
                ViewGroup.LayoutParams layoutParams = fl_player_area.getLayoutParams();
                if (TextUtils.equals(currentChannel.getMoyuntype(), "篮球")) {
                    layoutParams.height = (int) DoMathUtil.mul(DoMathUtil.div(404d, 800d), ScreenUtils.getScreenWidth()) + SizeUtils.dp2px(44f);
                } else if (TextUtils.equals(currentChannel.getMoyuntype(), "足球")) {
                    layoutParams.height = (int) DoMathUtil.mul(DoMathUtil.div(380d, 750d), ScreenUtils.getScreenWidth()) + SizeUtils.dp2px(46f);
                } else {
                    layoutParams.height = (int) DoMathUtil.mul(DoMathUtil.div(380d, 750d), ScreenUtils.getScreenWidth()) + SizeUtils.dp2px(46f);
                }
                fl_player_area.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams1 = video_field.getLayoutParams();
                layoutParams1.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
                video_field.setLayoutParams(layoutParams1);
            } else {
                ViewGroup.LayoutParams layoutParams = fl_player_area.getLayoutParams();
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                fl_player_area.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams1 = video_field.getLayoutParams();
                layoutParams1.height = WindowManager.LayoutParams.MATCH_PARENT;

                // In landscape the width inverts the portrait formula so the same aspect is kept:
                // the dp offset is taken off the screen height and the rest is scaled up. Example:
                // 1080 px minus 132 px = 948, × 800/404 ≈ 1877.2, cast to 1877 px.
                double width;
                if (TextUtils.equals(currentChannel.getMoyuntype(), "篮球")) {
                    width = DoMathUtil.mul(dh - SizeUtils.dp2px(44f), DoMathUtil.div(800d, 404d));
                } else if (TextUtils.equals(currentChannel.getMoyuntype(), "足球")) {
                    width = DoMathUtil.mul(dh - SizeUtils.dp2px(46f), DoMathUtil.div(750d, 380d));
                } else {
                    width = DoMathUtil.mul(dh - SizeUtils.dp2px(46f), DoMathUtil.div(750d, 380d));
                }
                layoutParams1.width = (int) width;
                video_field.setLayoutParams(layoutParams1);
            }
            rl_root.forceLayout();
            return;
        }
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // If either the screen or the video size gives a zero product, the height falls back
            // to the play_portrait_video_height dimension.
            if (dw * dh == 0 || mVideoWidth * mVideoHeight == 0) {
                int portraitHeight = getResources().getDimensionPixelSize(R.dimen.play_portrait_video_height);

                ViewGroup.LayoutParams layoutParams = fl_player_area.getLayoutParams();
                layoutParams.height = portraitHeight;
                fl_player_area.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams1 = video_field.getLayoutParams();
                layoutParams1.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
                video_field.setLayoutParams(layoutParams1);
            } else {
                // The video's height-to-width ratio is clamped between 9/16 and 3/4. Example: a
                // 1920×1080 video gives 0.5625, which is unchanged, so on a 1080 px wide screen
                // the height is 607 px. A 640×480 video gives 0.75, or 810 px, and a square video
                // is clamped to 0.75.
                final double aspectRatio = Math.max(Math.min(ASPECT_3_4, (float) mVideoHeight / mVideoWidth), ASPECT_9_16);
                //以屏幕较短的一边作为宽度
                if (dw > dh) {
                    dw = dh;
                }

                int height = mVideoHeight != 0 && mVideoWidth != 0
                        ? (int) (dw * aspectRatio)
                        : getResources().getDimensionPixelSize(R.dimen.play_portrait_video_height);

                ViewGroup.LayoutParams layoutParams = fl_player_area.getLayoutParams();
                layoutParams.height = height;
                fl_player_area.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams1 = video_field.getLayoutParams();
                layoutParams1.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
                video_field.setLayoutParams(layoutParams1);
            }
        } else {
            // Any requested orientation other than portrait lets both views fill their parents.
            ViewGroup.LayoutParams layoutParams = fl_player_area.getLayoutParams();
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            fl_player_area.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = video_field.getLayoutParams();
            layoutParams1.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams1.width = WindowManager.LayoutParams.MATCH_PARENT;
            video_field.setLayoutParams(layoutParams1);
        }
        rl_root.forceLayout();
    }


    private void switchDanmakuShowMode() {
        if (danmaku_surface != null) {
            // Show mode is on only in landscape with danmaku enabled; portrait, or any other
            // requested orientation, turns it off.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//竖屏
                danmaku_surface.setIsShowMode(false);
            } else {//横屏
                if (isDanmakuOn()) {//弹幕开启
                    danmaku_surface.setIsShowMode(true);
                } else {//弹幕关闭
                    danmaku_surface.setIsShowMode(false);
                }
            }
        }
    }


    /**
     * 视频与房间列表分离模式
     */
    @Override
    public void cleanPage(boolean isCleanPage) {
        // The flag is stored first, so a later updateViewMode reads the new value.
        this.isCleanPage = isCleanPage;
        // The clean-page views are looked up and wired only on the first call; a non-null
        // rl_clean_page marks that setup as done. The text button leaves clean mode through
        // cleanPage(false), and the close icon acts as back.
        if (rl_clean_page == null) {
            rl_clean_page = findViewById(R.id.rl_clean_page);
            ImmersionBar.setTitleBarMarginTop(this, rl_clean_page);
            TextView tv_clean_page = findViewById(R.id.tv_clean_page);
            ImageView iv_clean_close = findViewById(R.id.iv_clean_close);
            tv_clean_page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cleanPage(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            iv_clean_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LandLivePlayerActivity.this.onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // The flag goes to each component and to the landscape overlay, and then the clean page is
        // shown or hidden. Visibility of the other views is left to updateViewMode.
        if (playerTopComponent != null) {
            playerTopComponent.cleanPage(isCleanPage);
        }
        if (playerBottomComponent != null) {
            playerBottomComponent.cleanPage(isCleanPage);
        }
        if (playerLandOverlay != null) {
            playerLandOverlay.cleanPage(isCleanPage);
        }
        if (isCleanPage) {
            rl_clean_page.setVisibility(View.VISIBLE);
        } else {
            rl_clean_page.setVisibility(View.GONE);
        }
    }

    /**
     * The player stops, loading shows and old messages are hidden before the new channel info is
     * requested. showChannelInfo hides loading when the result arrives.
     */
    @Override
    public void changeChannelInternal(String param) {
        //停止播放
        stopPlayer();
        //显示加载
        showLoading();
        //隐藏遮罩
        hidePlayerMsg();
        livePlayerPresenter.getChannelInfo(param);//获取频道信息
    }

    @Override
    public void updateResolution() {
        if (playerLandOverlay != null) {
            playerLandOverlay.updateResolution();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While no channel has been loaded yet, channelId is used in place of the channel's id.
        livePlayerPresenter.getLevelLimit(currentChannel == null ? channelId : currentChannel.get_id());//获取该频道弹幕等级限制信息
        if (playerLandOverlay != null) {
            playerLandOverlay.onResume();
        }
        if (playerBottomComponent != null) {
            playerBottomComponent.onResume();
        }
    }

    /**
     * Pause and stop are forwarded to the landscape overlay and the bottom component after the
     * base class has handled them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (playerLandOverlay != null) {
            playerLandOverlay.onPause();
        }
        if (playerBottomComponent != null) {
            playerBottomComponent.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerLandOverlay != null) {
            playerLandOverlay.onStop();
        }
        if (playerBottomComponent != null) {
            playerBottomComponent.onStop();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_player_land;
    }

    /**
     * Shared by the player, the web view and the message layer. In landscape the event goes to the
     * landscape overlay and the listener returns false, so the view's own touch handling still
     * runs. In portrait it goes to the portrait overlay and returns true, consuming the event.
     */
    class VideoOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (playerLandOverlay != null) {
                    playerLandOverlay.onTouchEvent(event);
                }
                return false;
            } else {
                if (playerPortraitOverlay != null) {
                    playerPortraitOverlay.onTouchEvent(event);
                }
                return true;
            }
        }
    }

    /**
     * Field initializers run during construction, before onCreate, so this listener is already set
     * when initView and initContentPlayer attach it, even though it is declared last.
     */
    private VideoOnTouchListener mVideoOnTouchListener = new VideoOnTouchListener();
    /**
     * Public so other code can post the message codes above; CustomHandler reaches this activity
     * through getOwner.
     */
    public final Handler mCustomhandler = new CustomHandler(this);

}
