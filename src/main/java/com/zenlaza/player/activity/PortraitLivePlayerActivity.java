/*
 * Drives the portrait live-room screen: the video area, an optional web animation, a
 * bullet-comment layer, a two-page pager and an overlay for player messages. onCreate posts a
 * read/write permission event and builds the views, the message overlay and the pager. Only after
 * that does it show the current channel, because playChannel uses those views and the interaction
 * page without further checks. showChannelInfo writes the shared fields currentChannel, channelId
 * and uid. playChannel then chooses playing, forbidden, not-alive or unknown-error handling from
 * the channel's play status code. Most callbacks only forward to the interaction page when it
 * exists.
 */
package com.zenlaza.player.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVJoinQQClubWebActivity;
import com.zenlaza.adapter.SimplePagerAdapter;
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
import com.zenlaza.player.live.ZYTVLivePlayerCleanProxy;
import com.zenlaza.player.live.ZYTVLivePlayerProxy;
import com.zenlaza.rewards.ZYTVRewards;
import com.zenlaza.task.TaskManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.DoMathUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.WebViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播 竖屏界面
 */
public class PortraitLivePlayerActivity extends BasePlayerActivity {
    private View video_field;
    private ZYTVLivePlayerProxy interactionProxy;
    private ZYTVLivePlayerCleanProxy cleanProxy;
    private WebView web_play;
    /**
     * Time of the last touch on the bullet-comment layer that passed the orientation, time and
     * clickable checks; touches within one second of it are ignored.
     */
    private long lastDanmakuSurfaceViewClickTime = 0;
    /**
     * Time at which a touch last opened a comment link.
     */
    private long lastDanmakuSurfaceViewReturnTrueTime = 0;
    /**
     * Overlay for error, not-alive and forbidden messages over the video. It is built after
     * initView, so every use checks it for null.
     */
    private ContentPlayerMsg contentPlayerMsg;

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_player_portrait;
    }

    /**
     * Left empty, so this screen does nothing when asked to hide the navigation bar.
     */
    @Override
    public void hideNavigationBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posted with an empty payload before any view is built.
        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.PERMISSION_READ_WRITE, ""));
        initView();
        initContentPlayer();
        initPlayerPager();
        initData();
    }

    private void initContentPlayer() {
        RelativeLayout contentView = findViewById(R.id.content_player_msg);
        contentPlayerMsg = new ContentPlayerMsg(this, contentView);
    }

    /**
     * Reuses showChannelInfo with status 0, the channel already held and channelId as the previous
     * id. If currentChannel is still null here, the failure branch runs: the screen shows the
     * not-found toast and finishes.
     */
    private void initData() {
        //第一步初始化页面数据 ,显示
        showChannelInfo(0, currentChannel, channelId);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Falls back to channelId when no channel object has been loaded yet.
        livePlayerPresenter.getLevelLimit(currentChannel == null ? channelId : currentChannel.get_id());

        if (interactionProxy != null) {
            interactionProxy.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (interactionProxy != null) {
            interactionProxy.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (interactionProxy != null) {
            interactionProxy.onStop();
        }
    }

    private void initView() {
        video_field = findViewById(R.id.video_field);
        danmaku_surface = findViewById(R.id.danmaku_surface);
        danmaku_surface.setIsShowMode(false);
        danmaku_surface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Comment links are only clickable when the screen is not locked to portrait.
                // Returning false lets the touch pass to the views below.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    return false;
                }
                long currentTime = System.currentTimeMillis();
                // For example, a handled touch at 10,000 ms blocks any touch before 11,000 ms.
                if (currentTime - lastDanmakuSurfaceViewClickTime < 1000) {
                    return false;
                }
                // Skips the hit test when the manager is missing or no visible comment is
                // clickable.
                if (danmaku_surface.danmakuManager == null || danmaku_surface.danmakuManager.getClickAbleDanmakuNum() <= 0) {
                    return false;
                }
                final float x = event.getX();
                final float y = event.getY();
                // The time is stamped before the hit test, so a touch that hits nothing still
                // starts the one-second window.
                lastDanmakuSurfaceViewClickTime = System.currentTimeMillis();

                //判断弹幕列表的框出发链接
                LinkedList<DanmakuChat> showingDanmaku = danmaku_surface.danmakuManager.getShowingDanmaku();
                for (int i = 0; i < showingDanmaku.size(); i++) {
                    DanmakuChat danmakuChat = showingDanmaku.get(i);
                    // Uses a strict bounds test against each comment's box, so a touch exactly on
                    // an edge misses. The first hit comment that carries a link wins.
                    if (x > danmakuChat.x && x < (danmakuChat.x + danmakuChat.width) && y > danmakuChat.y && y < (danmakuChat.y + danmakuChat.height)) {
                        //包含实体链接
                        if (StringUtil.isNotEmpty(danmakuChat.danmakuLink)) {
                            lastDanmakuSurfaceViewReturnTrueTime = System.currentTimeMillis();
                            Intent intent = new Intent(PortraitLivePlayerActivity.this, ZYTVJoinQQClubWebActivity.class);
                            intent.putExtra("link", danmakuChat.danmakuLink);
                            startActivity(intent);
                            // Consuming the event keeps it from reaching the layers under the
                            // comment view.
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        web_play = findViewById(R.id.web_play);
    }

    /**
     * 初始化播放器pager
     */
    private void initPlayerPager() {
        ViewPager playerChatPager = findViewById(R.id.player_pager);
        // Pushes the pager below the status bar using the immersion-bar library.
        ImmersionBar.setTitleBarMarginTop(this, playerChatPager);
        interactionProxy = new ZYTVLivePlayerProxy(this, currentChannel);
        cleanProxy = new ZYTVLivePlayerCleanProxy(this);
        List<View> contentViews = new ArrayList<>();
        contentViews.add(interactionProxy.getContentView());
        // Page 0 is the interaction page and page 1 the clean page; cleanPage relies on this
        // order.
        contentViews.add(cleanProxy.getContentView());

        playerChatPager.setAdapter(new SimplePagerAdapter(contentViews));
    }

    @Override
    protected void addChatItem(ChatContent content) {
        if (interactionProxy != null) {
            interactionProxy.addChatItem(content);
        }
    }

    @Override
    protected void resumeEggGame() {
        if (interactionProxy != null) {
            interactionProxy.resumeEggGame();
        }
    }

    @Override
    protected void showPlayerError() {
        if (contentPlayerMsg != null) {
            contentPlayerMsg.showPlayerError();
        }
    }

    @Override
    protected void hidePlayerMsg() {
        if (contentPlayerMsg != null) {
            contentPlayerMsg.hidePlayerMsg();
        }
    }

    @Override
    protected void handlerEnterItem(GiftAnimEntry animEntry) {
        if (interactionProxy != null) {
            interactionProxy.handlerEnterItem(animEntry);
        }
    }

    @Override
    protected void HandlerGiftItem(GiftAnimEntry giftAnimEntry) {
        if (interactionProxy != null) {
            interactionProxy.HandlerGiftItem(giftAnimEntry);
        }
    }

    @Override
    public void addNewRewards(ZYTVRewards rewards) {
        if (interactionProxy != null) {
            interactionProxy.addNewRewards(rewards);
        }
    }

    @Override
    public void updateLeftGifts(GiftModel info) {
        if (interactionProxy != null) {
            interactionProxy.updateLeftGifts(info);
        }
    }

    @Override
    public void updateGiftBoxData(String data, String stream_id) {
        if (interactionProxy != null) {
            interactionProxy.updateGiftBoxData(data, stream_id);
        }
    }

    @Override
    public void showQuickBarrage(ArrayList<String> gifts) {
        super.showQuickBarrage(gifts);
        if (interactionProxy != null) {
            interactionProxy.showQuickBarrage(gifts);
        }
    }

    @Override
    public void showRecentlyBarrage(List<ChatListEntity.DataDTO> data) {
        if (danmaku_surface != null) {
            // Restarts the comment layer for this room before the recent history goes to the
            // interaction page. It reads currentChannel without a check, so a channel must already
            // be loaded.
            danmaku_surface.ReStart(channelId, currentChannel.get_id(), false);
        }

        if (interactionProxy != null) {
            interactionProxy.showRecentlyBarrage(data);
        }
    }

    @Override
    public void updateOnlineNum(String data) {
        // data must be a decimal integer string, or Integer.valueOf throws NumberFormatException;
        // currentChannel must also be set.
        currentChannel.setOnlinescore(Integer.valueOf(data));
        if (interactionProxy != null) {
            interactionProxy.updateFreeGiftNumField();
        }
    }

    @Override
    public void showChannelInfo(int status, LiveChannelInfo info, final String oldChannelId) {
        // Hides the loading indicator whatever the outcome.
        hideLoading();
        if (status == 0 && info != null) {
            currentChannel = info;
            // channelId takes the channel's fengyuncid while uid takes its _id; later calls pick
            // between the two.
            this.channelId = currentChannel.getFengyuncid();
            this.uid = currentChannel.get_id();

            // The interaction page is restarted and recent comments are requested only when the id
            // differs from the previous one. The quick-comment list is fetched on every successful
            // call, keyed by moyuntype.
            if (StringUtil.notEquals(currentChannel.get_id(), oldChannelId)) {
                if (interactionProxy != null) {
                    interactionProxy.restartPage();
                }
                if (livePlayerPresenter != null) {
                    livePlayerPresenter.recentlyBarrage(currentChannel.get_id());
                }
            }
            if (livePlayerPresenter != null) {
                livePlayerPresenter.getQuickBarrage(currentChannel.getMoyuntype());
            }
            playChannel();
        } else {
            // Status -3 is treated as a lost network. Any other status, or a null info with status
            // 0, closes the screen after a toast.
            if (status == -3) {
                onNetDisconnected();
            } else {
                UIUtils.showToast(this, "节目不存在。。。");
                finish();
            }
        }
    }

    @Override
    public void showRoomSystemNotice(List<RoomSystemNoticeEntity> roomSystemNoticeEntityList) {
    }

    @Override
    public void showRankList(List<RankListEntity.DataDTO> data) {
        if (interactionProxy != null) {
            interactionProxy.showRankList(data);
        }
    }

    @Override
    public void showAnchorTaskCard(List<AnchorTaskCardDTO> anchorTaskCardDTOList) {
        if (interactionProxy != null) {
            interactionProxy.showAnchorTaskCard(anchorTaskCardDTOList);
        }
    }

    @Override
    public void showAcitveData(List<ActiveEntity> acitveData) {
        if (interactionProxy != null) {
            interactionProxy.showAcitveData(acitveData);
        }
    }

    /**
     * Refreshes the interaction page, then branches on the play status code. 0 plays, 903 shows a
     * forbidden notice, 905 shows not-alive, and any other code shows an unknown error; the last
     * three stop the player first, 903 through channelForbidden.
     */
    private void playChannel() {
        if (interactionProxy != null) {
            interactionProxy.updatePage(currentChannel);
        }
        if (currentChannel.getPlayStatusCode() == 0) {
            // Animated channels show a web animation and size the video area to fit it plus a bar.
            if (currentChannel.isAnimated()) {
                web_play.setVisibility(View.VISIBLE);
                WebViewUtil.setWebSetting(web_play);

                String animationUrl = currentChannel.getStream().getAnimationUrl();
                web_play.loadUrl(animationUrl);
                JSHookAop.loadUrl(web_play, animationUrl);

                int screenWidth = ScreenUtils.getScreenWidth();
                ViewGroup.LayoutParams layoutParams = video_field.getLayoutParams();
                int height = 0;
                int addHeight = 0;

                if (TextUtils.equals(currentChannel.getMoyuntype(), "篮球")) {
                    // Height is the screen width times a fixed ratio, plus a dp offset. On a 1080
                    // px wide screen, 404/800*1080 = 545.4, which the cast truncates to 545, and
                    // then 44 dp is added.
                    height = (int) DoMathUtil.mul(DoMathUtil.div(404.0, 800.0), screenWidth);
                    addHeight = SizeUtils.dp2px(44);
                } else if (TextUtils.equals(currentChannel.getMatchtype(), "足球")) {
                    // Here 380/750*1080 = 547.2 gives 547 px plus 46 dp; the else branch uses the
                    // same numbers.
                    height = (int) DoMathUtil.mul(DoMathUtil.div(380.0, 750.0), screenWidth);
                    addHeight = SizeUtils.dp2px(46);
                } else {
                    height = (int) DoMathUtil.mul(DoMathUtil.div(380.0, 750.0), screenWidth);
                    addHeight = SizeUtils.dp2px(46);
                }
                layoutParams.height = height + addHeight;
                video_field.setLayoutParams(layoutParams);

                //开始计时
                TaskManager.getInstance().setCanCountTime(true);
                // Play-time counting is switched on and started only for animated channels.
                TaskManager.getInstance().startPlayTime();

            } else {
                web_play.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = video_field.getLayoutParams();
                // Without an animation the video area fills its parent again, undoing any height
                // set for an earlier animated channel.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                video_field.setLayoutParams(layoutParams);
            }

            mCurrentPlayerUrl = currentChannel.getCurrentPlayerUrl();

            hidePlayerMsg();
            startPlayer();
            if(contentPlayerMsg != null){
                contentPlayerMsg.closeLight(currentChannel.isCloselight());
            }

            ZYTVGiftManager.instance().prepareGiftData();

            // If the red-packet manager is already set up, it is attached to the interaction
            // page's view; otherwise the packet list is requested for this channel.
            if (getRedPacketManager().isInit()) {
                initRedPacketManager(interactionProxy.getContentView());
            } else {
                getRedPacketManager().getRedPacketList(false, currentChannel);
            }

            // Entering the room is reported only for logged-in users.
            if (AccountUtil.instance().isUserLogin()) {
                livePlayerPresenter.enterRoom(currentChannel.getFengyuncid());
            }

        } else if (currentChannel.getPlayStatusCode() == 903) {
            String closeReason = currentChannel.getCloseReason();
            // An empty close reason is replaced by the default text, and the unban time is passed
            // on to channelForbidden.
            channelForbidden(StringUtil.isEmpty(closeReason) ? "频道被关停" : closeReason, currentChannel.getCloseUntil());
        } else if (currentChannel.getPlayStatusCode() == 905) {
            stopPlayer();
            if (contentPlayerMsg != null) {
                contentPlayerMsg.showChannelNotAlive();
            }
        } else {
            stopPlayer();
            if (contentPlayerMsg != null) {
                contentPlayerMsg.showPlayerUnknowError();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached and cleared before the interaction page is destroyed.
        if (livePlayerPresenter != null) {
            livePlayerPresenter.detachView();
            livePlayerPresenter = null;
        }
        if (interactionProxy != null) {
            interactionProxy.onDestroy();
        }
        if (web_play != null) {
            // Loading is stopped before destroy so the web view is not left fetching.
            web_play.stopLoading();
            web_play.destroy();
        }
    }

    @Override
    public void updateAnchorCollectTask(DanmakuDataEntity danmakuDataEntity) {
        if (interactionProxy != null) {
            interactionProxy.updateAnchorCollectTask(danmakuDataEntity);
        }
    }

    @Override
    public void updateBeerData(Intent intent) {
        if (interactionProxy != null) {
            interactionProxy.updateBeerData(intent);
        }
    }

    @Override
    public void cleanPage(boolean isClean) {
        // Sets the flag shared with the base class and switches to page 1 (clean) or page 0
        // (interaction), matching the order in initPlayerPager.
        isCleanPage = isClean;
        ((ViewPager) findViewById(R.id.player_pager)).setCurrentItem(isClean ? 1 : 0);
    }

    @Override
    public void setFollowState() {
        if (interactionProxy != null) {
            interactionProxy.updateFollow();
        }
    }

    @Override
    public void changeChannelInternal(String channelId) {
        // Stops playback and clears messages before requesting the new channel, so the old stream
        // and its messages are gone during the switch.
        stopPlayer();
        hidePlayerMsg();
        livePlayerPresenter.getChannelInfo(channelId);
    }

    @Override
    public void onPlayerError(int what, String errorMsg) {
        // The error code and message are not used; every player error leads to the same generic
        // error overlay.
        stopPlayer();

        hideLoading();

        showPlayerError();
    }

    @Override
    protected void channelForbidden(String reason, long time) {
        stopPlayer();
        // A time of 0 means there is no end time, so no unban line is shown. Otherwise the time is
        // formatted as yyyy-MM-dd HH:mm after the label.
        if (time == 0) {
            if (contentPlayerMsg != null) {
                contentPlayerMsg.channelForbidden(reason, "");
            }
        } else {
            if (contentPlayerMsg != null) {
                String string = "解封时间为:" + BasicToolUtil.formatTimeMillisToDate("yyyy-MM-dd HH:mm", time);
                contentPlayerMsg.channelForbidden(reason, string);
            }
        }
    }
}
