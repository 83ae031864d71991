/*
 * Runs a floating video window as a started Android service and keeps it playing the channel
 * passed in the start intent. onStartCommand stores the channel, releases the current player and,
 * after 100 ms, sends a start message; updateChannelInfo(true) then fetches fresh channel data and
 * starts the stream when the play status is 0. The player callbacks drive two main-thread
 * handlers. A prepared player cancels start retries and begins a 60-second heartbeat that reports
 * watch time and refreshes channel data without restarting. A player error or a failed start fetch
 * schedules another start attempt 60 seconds later, and onDestroy disposes pending requests and
 * clears both handlers.
 */
package com.zenlaza.player.floatplayer;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.blankj.utilcode.util.ServiceUtils;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.LiveChannelInfoEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.player.playreport.OnPlayerListener;
import com.zenlaza.player.playreport.PlayerReportService;
import com.zenlaza.utils.StringUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * 悬浮播放service
 */
public class FloatWindowService extends Service implements OnPlayerListener {

    /**
     * Message `what` code for the heartbeat handler, not a duration; the 60-second period comes
     * from the delays passed to sendEmptyMessageDelayed.
     */
    private static final int PLAY_HEART_BEAT = 1000;//播放器心跳事件,60秒
    private static final String URL_KEY = "play_url";
    /**
     * Message `what` code that makes mUpdateChannelInfoHandler call updateChannelInfo(true), which
     * fetches the channel and starts the stream.
     */
    private static final int PLAY_START_CHANNEL = 2000;//播放器启动频道
    private static final String CHANNEL_ID = "channelId";
    private static final String CHANNEL = "channel";
    private static final String TAG = "==FloatWindowService==";
    private FloatWindow mFloatWindow;
    private String mChannelId;//频道信息
    /**
     * Parcelable channel from the start intent, replaced by every successful fetch; its id is the
     * one sent with the channel info request.
     */
    private LiveChannelInfo mChannel;//频道信息
    private BaseDialog limitTimeSendGiftDialog;
    /**
     * Holds in-flight channel info requests so onDestroy can dispose them; each observer removes
     * itself when it completes or fails.
     */
    private final CompositeDisposable mChannelInfoDisposables = new CompositeDisposable();


    /**
     * 开启播放服务
     *
     * @param playUrl
     */
    public static void StartService(String playUrl, String channelId, LiveChannelInfo channel) {
        // Failures while building or sending the intent are printed and swallowed, so the caller
        // gets no sign that the service did not start.
        try {
            Intent intent = new Intent(ZYTVApplication.instance, FloatWindowService.class);
            intent.putExtra(URL_KEY, playUrl);
            intent.putExtra(CHANNEL_ID, channelId);
            intent.putExtra(CHANNEL, channel);
            ZYTVApplication.instance.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopService() {
        try {
            // The stop call is made only when the service is running, and any exception is printed
            // and ignored.
            boolean running = ServiceUtils.isServiceRunning(FloatWindowService.class);
            if (running) {
                ServiceUtils.stopService(FloatWindowService.class);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The float view is created once per service instance; later start commands reuse it and
        // only swap the channel and the player.
        mFloatWindow = new FloatWindow(this);
        mFloatWindow.createFloatView();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(FloatWindowService.this, intent, flags, startId);
        // A null intent, as the system delivers when it recreates a sticky service, keeps the
        // previous channel fields and schedules nothing.
        if (intent != null) {
            mChannelId = intent.getStringExtra(CHANNEL_ID);
            mChannel = intent.getParcelableExtra(CHANNEL);
            if (mFloatWindow != null) {
                mFloatWindow.setChannel(mChannel);
                // The old stream stops right away, but the new one starts only after the delayed
                // fetch succeeds.
                mFloatWindow.releasePlayer();
            }
            if (mUpdateChannelInfoHandler != null) {
                // Removing first folds rapid starts into one fetch: commands at 0 ms and 50 ms
                // leave a single PLAY_START_CHANNEL message, due at 150 ms.
                mUpdateChannelInfoHandler.removeMessages(PLAY_START_CHANNEL);
                mUpdateChannelInfoHandler.sendEmptyMessageDelayed(PLAY_START_CHANNEL, 100);
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return START_STICKY;
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first stops late network responses from reaching the float window during
        // teardown.
        mChannelInfoDisposables.dispose();
        try {
            if (limitTimeSendGiftDialog != null) {
                limitTimeSendGiftDialog.dismissAllowingStateLoss();
            }
            mFloatWindow.stopPlay();
            //播放上报
            if (mPlayReportHandler != null) {
                mPlayReportHandler.removeMessages(PLAY_HEART_BEAT);
                // removeCallbacksAndMessages(null) drops every pending message; after the field is
                // set to null, the null checks in onStartCommand and onError skip scheduling.
                mPlayReportHandler.removeCallbacksAndMessages(null);
                mPlayReportHandler = null;
            }
            //主动更新频道
            if (mUpdateChannelInfoHandler != null) {
                mUpdateChannelInfoHandler.removeMessages(PLAY_START_CHANNEL);
                mUpdateChannelInfoHandler.removeCallbacksAndMessages(null);
                mUpdateChannelInfoHandler = null;
            }
            GSYVideoManager.releaseAllVideos();
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 0 and play status 0, refreshes the animation layer and the close-light state, and
     * starts the stream only when isStartPlay is true. Returns at once when mChannelId is empty,
     * although the request itself is keyed by mChannel's id.
     */
    private void updateChannelInfo(boolean isStartPlay) {
        if (StringUtil.isEmpty(mChannelId)) {
            return;
        }
        DisposableObserver<LiveChannelInfoEntity> observer = new DisposableObserver<LiveChannelInfoEntity>() {
            @Override
            public void onNext(LiveChannelInfoEntity liveChannelInfoEntity) {
                // Non-zero codes change nothing and schedule no retry; a failed start fetch is
                // retried from onError below.
                if (liveChannelInfoEntity.getCode() == 0) {
                    mChannel = liveChannelInfoEntity.getData();
                    mFloatWindow.setChannel(mChannel);
                    if (mChannel.getPlayStatusCode() == 0) {
                        if (mChannel.isAnimated()) {
                            mFloatWindow.startAnimaPlay(mChannel.getStream().getAnimationUrl());
                        } else {
                            mFloatWindow.hideAnimaWebView();
                        }
                        if (isStartPlay) {
                            String currentPlayerUrl = mChannel.getCurrentPlayerUrl();
                            mFloatWindow.startPlay(currentPlayerUrl);
                        }
                        mFloatWindow.setCloseLightState(mChannel.isCloselight());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only start fetches retry; a failed heartbeat refresh just waits for the next
                // beat.
                mChannelInfoDisposables.delete(this);
                if (isStartPlay && mUpdateChannelInfoHandler != null) {
                    mUpdateChannelInfoHandler.removeMessages(PLAY_START_CHANNEL);
                    // A failed start fetch is retried every 60 s until a fetch succeeds or the
                    // player prepares and removes the pending message.
                    mUpdateChannelInfoHandler.sendEmptyMessageDelayed(PLAY_START_CHANNEL, 60 * 1000);
                }
            }

            @Override
            public void onComplete() {
                mChannelInfoDisposables.delete(this);
            }
        };
        mChannelInfoDisposables.add(observer);
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.liveChannelInfo(mChannel.get_id()), observer);
    }

    @Override
    public void onPrepared() {
        try {
            // Cancels any pending start retry and re-arms the heartbeat at 60 s, so repeated
            // prepares never stack beats.
            mUpdateChannelInfoHandler.removeMessages(PLAY_START_CHANNEL);
            this.mPlayReportHandler.removeMessages(PLAY_HEART_BEAT);
            this.mPlayReportHandler.sendEmptyMessageDelayed(PLAY_HEART_BEAT, 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int i, int i1) {
        try {
            this.mPlayReportHandler.removeMessages(PLAY_HEART_BEAT);
            // Stops reporting and re-runs the start fetch 60 s later, which reloads the stream URL
            // from the server.
            this.mUpdateChannelInfoHandler.removeMessages(PLAY_START_CHANNEL);
            this.mUpdateChannelInfoHandler.sendEmptyMessageDelayed(PLAY_START_CHANNEL, 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放上报心跳
     */
    private Handler mPlayReportHandler = new Handler() {
        // Built with the no-argument Handler constructor, so messages run on the looper of the
        // thread that creates the service, the same thread that uses the float window.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each beat reports the channel id, preferring the fetched channel's id over the
            // intent id, refreshes the data without restarting, and schedules the next beat,
            // giving beats at t+60 s, t+120 s and so on until they are removed.
            if (msg.what == PLAY_HEART_BEAT) {
                //1、播放心跳上报
                PlayerReportService.reportPlayPeriod(mChannel != null ? mChannel.get_id() : mChannelId);
                //2、重新获取频道信息
                updateChannelInfo(false);
                sendEmptyMessageDelayed(PLAY_HEART_BEAT, 60 * 1000);
            }
        }
    };

    /**
     * 更新当前观看频道信息，异常恢复
     */
    private Handler mUpdateChannelInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PLAY_START_CHANNEL) {
                // Each start message leads to one fetch; on success it plays the channel's current
                // player URL.
                updateChannelInfo(true);
            }
        }
    };
}
