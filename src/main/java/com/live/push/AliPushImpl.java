/*
 * Wraps one AlivcLivePusher and one AlivcLivePushConfig behind the IAliPush interface, and turns
 * SDK exceptions into PushError results. Most calls are gated by pushState. Only init and destroy
 * set it directly; otherwise it moves through the SDK's info callbacks, so a method such as
 * startPreview returns SUCCESS before the state has changed. The expected order is init,
 * startPreview, startPush, then pause/resume or stopPush, stopPreview and destroy, with screen
 * recording as a separate path from INITIALIZED. BGM calls are gated the same way by bgmState, and
 * PushConfigApi edits the shared config object that init hands to the SDK.
 */
package com.live.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcLivePushBGMListener;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStatsInfo;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.LogUtil;
import com.alivc.live.pusher.WaterMarkInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class AliPushImpl implements IAliPush {
    /**
     * Prefix for every LogUtil message in this class, including the messages from the callback
     * objects.
     */
    private final String TAG = AliPushImpl.class.getSimpleName();
    // AlivcLivePusher engine
    private AlivcLivePusher alivcLivePusher = new AlivcLivePusher();
    // Push configuration
    private AlivcLivePushConfig alivcLivePushConfig = new AlivcLivePushConfig();
    /**
     * Filled by addWaterMarkInfo and read by initWaterMarkConfig. Entries are only ever appended,
     * so each call to addWaterMarkInfo grows the list by three, and initWaterMarkConfig passes all
     * accumulated entries to the config again.
     */
    private ArrayList<WaterMarkInfo> waterMarkInfos = new ArrayList<>();
    //Push state
    PushStateEnum pushState = PushStateEnum.IDLE;

    /**
     * App-side listeners. Each is null until its register method runs and null again after its
     * unRegister method. Every forwarding callback checks for null first, so an event with no
     * listener is logged and dropped.
     */
    INetworkInfoListener networkInfoListener;
    IPushErrorListener errorListener;
    IPushInfoListener pushInfoListener;

    //Last read camera zoom
    int currentZoom = 0;

    //Orientation
    AlivcPreviewOrientationEnum alivcOrientation;

    //Beauty management
    BeautyManagerListener beautyManagerListener;

    /**
     * Fills the config with defaults first. Any getSetConfigApi changes made afterwards override
     * them, and init passes the combined result to the SDK.
     */
    public AliPushImpl() {
        initPushConfig();
        LogUtil.enalbeDebug();
    }

    /**
     * real-time events
     */
    AlivcLivePushInfoListener mPushInfoListener = new AlivcLivePushInfoListener() {

        // Each lifecycle callback writes pushState before notifying the app, so a listener that
        // calls getPushState from inside its callback already sees the new state. Preview start
        // moves to PREVIEWED, which unlocks the camera methods.
        @Override
        public void onPreviewStarted(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onPreviewStarted");
            pushState = PushStateEnum.PREVIEWED;
            if (pushInfoListener != null) {
                pushInfoListener.onPreviewStarted();
            }
        }

        // Stopping preview drops back to INITIALIZED, the state that startPreview and
        // startRecordScreen accept again.
        @Override
        public void onPreviewStoped(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onPreviewStoped");
            pushState = PushStateEnum.INITIALIZED;
            if (pushInfoListener != null) {
                pushInfoListener.onPreviewStoped();
            }
        }

        // PUSHED is the state that unlocks setMute, setAudioDenoise, setBGMEarsBack and reconnect.
        // The max zoom value is only written to the log.
        @Override
        public void onPushStarted(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onPushStarted max zoom: " + alivcLivePusher.getMaxZoom());
            pushState = PushStateEnum.PUSHED;
            if (pushInfoListener != null) {
                pushInfoListener.onPushStarted();
            }
        }

        // PAUSED is the only state resume acts on. The pause() method itself does not write
        // pushState; this callback does.
        @Override
        public void onPushPauesed(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onPushPauesed");
            pushState = PushStateEnum.PAUSED;
            if (pushInfoListener != null) {
                pushInfoListener.onPushPauesed();
            }
        }

        // Resume returns to PUSHED, the same state as a fresh push start, so every PUSHED-only
        // method works again.
        @Override
        public void onPushResumed(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onPushResumed");
            pushState = PushStateEnum.PUSHED;
            if (pushInfoListener != null) {
                pushInfoListener.onPushResumed();
            }
        }

        // Stopping the push returns to PREVIEWED rather than INITIALIZED, because the preview
        // keeps running; startPush is accepted again from here.
        @Override
        public void onPushStoped(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onPushStoped");
            pushState = PushStateEnum.PREVIEWED;
            if (pushInfoListener != null) {
                pushInfoListener.onPushStoped();
            }
        }

        // Sets PUSHED like onPushStarted but, unlike it, notifies no app listener; only the log
        // records the restart.
        @Override
        public void onPushRestarted(AlivcLivePusher pusher) {
            pushState = PushStateEnum.PUSHED;
            LogUtil.d(TAG, "onPushRestarted");
        }

        @Override
        public void onFirstFramePreviewed(AlivcLivePusher pusher) {

        }

        // Frame-drop counts are passed straight through without touching pushState.
        @Override
        public void onDropFrame(AlivcLivePusher pusher, int countBefore, int countAfter) {
            if (pushInfoListener != null) {
                pushInfoListener.onDropFrame(countBefore, countAfter);
            }
        }

        // The bitrate change is logged only when a listener is registered, because the log call
        // sits inside the null check.
        @Override
        public void onAdjustBitRate(AlivcLivePusher pusher, int curBr, int targetBr) {
            if (pushInfoListener != null) {
                LogUtil.d(TAG, "onAdjustBitRate: " + curBr + " " + targetBr);
                pushInfoListener.onAdjustBitRate(curBr, targetBr);
            }
        }

        @Override
        public void onAdjustFps(AlivcLivePusher pusher, int curFps, int targetFps) {
            if (pushInfoListener != null) {
                pushInfoListener.onAdjustFps(curFps, targetFps);
            }
        }

        @Override
        public void onPushStatistics(AlivcLivePusher pusher, AlivcLivePushStatsInfo statsInfo) {

        }

        @Override
        public void onFirstAVFramePushed(AlivcLivePusher pusher) {

        }
    };

    /**
     * error callback
     */
    AlivcLivePushErrorListener mPushErrorListener = new AlivcLivePushErrorListener() {
        // Copies the SDK's code and message into the shared PushError.ERROR_SYSTEM object before
        // forwarding it. Every holder of that object sees the latest system error, and each new
        // error overwrites the previous one.
        @Override
        public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
            LogUtil.d(TAG, "onSystemError: " + error.getCode() + " " + error.getMsg());
            PushError.ERROR_SYSTEM.setCode(error.getCode());
            PushError.ERROR_SYSTEM.setMsg(error.getMsg());
            if (errorListener != null) {
                errorListener.onError(PushError.ERROR_SYSTEM);
            }
        }

        // Same steps as onSystemError, but writes into ERROR_SDK, so SDK errors and system errors
        // live in separate shared objects.
        @Override
        public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
            LogUtil.d(TAG, "onSDKError: " + error.getCode() + " " + error.getMsg());
            PushError.ERROR_SDK.setCode(error.getCode());
            PushError.ERROR_SDK.setMsg(error.getMsg());
            if (errorListener != null) {
                errorListener.onError(PushError.ERROR_SDK);
            }
        }
    };
    /**
     * network status callback
     */
    AlivcLivePushNetworkListener mPushNetworkListener = new AlivcLivePushNetworkListener() {

        // The network callbacks only log and forward, and none of them touches pushState. During
        // reconnects the push state stays as the info callbacks last set it.
        @Override
        public void onNetworkPoor(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onNetworkPoor ");
            if  (networkInfoListener != null) {
                networkInfoListener.onNetworkPoor();
            }
        }

        @Override
        public void onNetworkRecovery(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onNetworkRecovery ");
            if(networkInfoListener!= null) {
                networkInfoListener.onNetworkRecovery();
            }
        }

        @Override
        public void onReconnectStart(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onReconnectStart ");
            if (networkInfoListener != null) {
                networkInfoListener.onReconnectStart();
            }
        }

        @Override
        public void onConnectionLost(AlivcLivePusher pusher) {

        }

        @Override
        public void onReconnectFail(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onReconnectFail ");
            if (networkInfoListener != null) {
                networkInfoListener.onReconnectFail();
            }
        }

        @Override
        public void onReconnectSucceed(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onReconnectSucceed ");
            if (networkInfoListener != null) {
                networkInfoListener.onReconnectSucceed();
            }
        }

        @Override
        public void onConnectFail(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onConnectFail ");
            if (networkInfoListener != null) {
                networkInfoListener.onConnectFail();
            }
        }

        @Override
        public void onSendMessage(AlivcLivePusher pusher) {

        }

        @Override
        public void onPacketsLost(AlivcLivePusher pusher) {

        }

        // The String returned here goes back to the SDK. It is whatever the network listener
        // returns, or null when no listener is registered.
        @Override
        public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "流即将过期，请更换url");
            if (networkInfoListener != null) {
                return networkInfoListener.onPushURLAuthenticationOverdue();
            }
            return null;
        }

        @Override
        public void onSendDataTimeout(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onSendDataTimeout ");
            if (networkInfoListener != null) {
                networkInfoListener.onSendDataTimeout();
            }
        }
    };

    /**
     * BGM state: 0 stopped, 1 playing, 2 paused
     */
    private int bgmState = PushConstants.BGMState.IDLE;
    /**
     * bgmState changes only in these callbacks: START after onStarted or onResumed, PAUSE after
     * onPaused, IDLE after onStoped. onCompleted leaves it unchanged. The BGM methods below
     * therefore follow the SDK's reports, not the calls made.
     */
    private AlivcLivePushBGMListener mPushBGMListener = new AlivcLivePushBGMListener() {
        @Override
        public void onStarted() {
            LogUtil.d(TAG, "BGM onStarted");
            bgmState = PushConstants.BGMState.START;
        }

        @Override
        public void onStoped() {
            LogUtil.d(TAG, "BGM onStoped");
            bgmState = PushConstants.BGMState.IDLE;
        }

        @Override
        public void onPaused() {
            LogUtil.d(TAG, "BGM onPaused");
            bgmState = PushConstants.BGMState.PAUSE;
        }

        @Override
        public void onResumed() {
            LogUtil.d(TAG, "BGM onResumed");
            bgmState = PushConstants.BGMState.START;
        }

        @Override
        public void onProgress(long progress, long duration) {
            LogUtil.d(TAG, "BGM started progress: " + progress + " duration: " + duration);
        }

        // bgmState is not reset when a track completes. After a non-looping track ends, bgmState
        // is still START, so startBGM keeps returning ERROR_STATE_NOT_VALID until stopBGM is
        // called and onStoped arrives.
        @Override
        public void onCompleted() {
            LogUtil.d(TAG, "BGM onCompleted");
        }

        // Download timeout and open failure are only logged. bgmState keeps its last value and is
        // not returned to IDLE here.
        @Override
        public void onDownloadTimeout() {
            LogUtil.d(TAG, "BGM onDownloadTimeout");
        }

        @Override
        public void onOpenFailed() {
            LogUtil.d(TAG, "BGM onOpenFailed");
        }
    };

    /**
     * Record screen
     */
    private boolean isRecordScreen = false;


    /**
     * Only an IDLE instance can initialise; a second call returns ERROR_STATE_NOT_VALID. If the
     * SDK throws either exception, the method returns early, pushState stays IDLE, and neither the
     * SDK listeners nor the beauty hooks are attached. The state check therefore lets init be
     * called again after the config is corrected.
     */
    @Override
    public PushError init(Context context) {
        if (pushState != PushStateEnum.IDLE) {
            return PushError.ERROR_STATE_NOT_VALID;
        } else {
            try {
                alivcLivePusher.init(context, alivcLivePushConfig);
                pushState = PushStateEnum.INITIALIZED;
            } catch (IllegalArgumentException e) {
                return PushError.ERROR_CONFIG_DATA;
            } catch (IllegalStateException e) {
                return PushError.ERROR_STATE_NOT_VALID;
            }
        }
        // Reached only after a successful SDK init, so pushState is already INITIALIZED when the
        // four SDK listeners are attached.
        registerSdkListener();
        // The beauty hooks capture this context and later hand it to
        // BeautyManagerListener.initBeautyManager.
        initBeauty(context);
        return PushError.SUCCESS;
    }

    /**
     * Initialization push configuration
     */
    private void initPushConfig() {

        // Every value comes from PushConstants defaults. setQualityMode later overwrites the
        // resolution, the three video bitrates and the audio bitrate, but leaves fps, the audio
        // format, GOP and the retry settings as set here.
        alivcLivePushConfig.setQualityMode(PushConstants.DEFAULT_QUALITY_MODE);
        alivcLivePushConfig.setResolution(PushConstants.DEFAULT_RESOLUTION);
        alivcLivePushConfig.setTargetVideoBitrate(PushConstants.DEFAULT_TARGET_RATE);
        alivcLivePushConfig.setMinVideoBitrate(PushConstants.DEFAULT_MIN_RATE);
        alivcLivePushConfig.setInitialVideoBitrate(PushConstants.DEFAULT_INITIAL_VIDEO_BITRATE);
        alivcLivePushConfig.setAudioBitRate(PushConstants.DEFAULT_AUDIO_BITRATE);
        alivcLivePushConfig.setMinFps(PushConstants.DEFAULT_MIN_FPS);
        alivcLivePushConfig.setFps(PushConstants.DEFAULT_FPS);
        alivcLivePushConfig.setAudioSamepleRate(PushConstants.DEFAULT_AUDIO_SAMPLE_RATE);
        alivcLivePushConfig.setAudioProfile(PushConstants.DEFAULT_AUDIO_AAC_PROFILE);
        alivcLivePushConfig.setAudioChannels(PushConstants.DEFAULT_AUDIO_CHANNEL);
        alivcLivePushConfig.setVideoEncodeGop(PushConstants.DEFAULT_VIDEO_ENCODE_GOP);
        // At constructor time alivcOrientation still holds its default null.
        // PushConfigApi.setOrientation sets the orientation on the config directly, not through
        // this field.
        alivcLivePushConfig.setPreviewOrientation(alivcOrientation);

        alivcLivePushConfig.setConnectRetryCount(PushConstants.DEFAULT_RETRY_COUNT);
        alivcLivePushConfig.setConnectRetryInterval(PushConstants.DEFAULT_RETRY_INTERVAL);
        alivcLivePushConfig.setCameraType(PushConstants.DEFAULT_PUSH_CAMERA_TYPE);
        alivcLivePushConfig.setAutoFocus(false);
        alivcLivePushConfig.setVideoEncodeMode(PushConstants.DEFAULT_HARD_ENCODE);
        // Fixed default image path. setNetworkPoorImage replaces it, but only with a path that
        // exists on disk.
        alivcLivePushConfig.setNetworkPoorPushImage("/sdcard/alivc_resource/network_poor.png");
    }

    /**
     * Sdk event callback registration
     */
    private void registerSdkListener() {
        //Set SDK callback
        alivcLivePusher.setLivePushInfoListener(mPushInfoListener);

        // Set error callback
        alivcLivePusher.setLivePushErrorListener(mPushErrorListener);

        //Set network status callback
        alivcLivePusher.setLivePushNetworkListener(mPushNetworkListener);

        //Set BGM callback
        alivcLivePusher.setLivePushBGMListener(mPushBGMListener);
    }

    /**
     * Add watermarks and configuration information
     */
    private void initWaterMarkConfig() {
        //Add watermarks and configuration information
        addWaterMarkInfo();

        // Passes each entry's path, X, Y and width to the config in list order, including entries
        // appended by earlier calls.
        for (int i = 0; i < waterMarkInfos.size(); i++) {
            alivcLivePushConfig.addWaterMark(waterMarkInfos.get(i).mWaterMarkPath, waterMarkInfos.get(i).mWaterMarkCoordX, waterMarkInfos.get(i).mWaterMarkCoordY, waterMarkInfos.get(i).mWaterMarkWidth);
        }
    }

    /**
     * Build the watermark list with their positions
     */
    private void addWaterMarkInfo() {

        // The three entries share one image path and differ only in their vertical coordinate. If
        // d is the default Y, the first ends at d + 0.2, the second stays at d and the third is at
        // d + 0.4; X and width keep the WaterMarkInfo defaults.
        WaterMarkInfo waterMarkInfo1 = new WaterMarkInfo();
        waterMarkInfo1.mWaterMarkPath = Common.waterMark;

        WaterMarkInfo waterMarkInfo2 = new WaterMarkInfo();
        waterMarkInfo2.mWaterMarkPath = Common.waterMark;

        waterMarkInfo1.mWaterMarkCoordY += 0.2;

        WaterMarkInfo waterMarkInfo3 = new WaterMarkInfo();
        waterMarkInfo3.mWaterMarkPath = Common.waterMark;
        waterMarkInfo3.mWaterMarkCoordY += 0.4;

        waterMarkInfos.add(waterMarkInfo1);
        waterMarkInfos.add(waterMarkInfo2);
        waterMarkInfos.add(waterMarkInfo3);
    }


    /**
     * 美颜设置
     */
    private void initBeauty(Context context) {

        // The detect hook forwards the SDK's create, per-frame and destroy events to the beauty
        // listener, using the context captured from init.
        alivcLivePusher.setCustomDetect(new AlivcLivePushCustomDetect() {

            @Override
            public void customDetectCreate() {
                if (beautyManagerListener != null) {
                    beautyManagerListener.initBeautyManager(context);
                }
            }

            @Override
            public long customDetectProcess(long texture, int width, int height, int rotation, int color, long timestamp) {
                if (beautyManagerListener != null) {
                    beautyManagerListener.customDetectProcess(texture, width, height, rotation, color, timestamp);
                }
                // The SDK receives 0 from this hook whatever the beauty listener does with the
                // frame.
                return 0;
            }

            @Override
            public void customDetectDestroy() {
                if (beautyManagerListener != null) {
                    beautyManagerListener.destroyBeautyManager();
                }
            }
        });

        // Both this filter hook and the detect hook call initBeautyManager on create and
        // destroyBeautyManager on destroy. If the SDK creates both hooks, the listener receives
        // each of those calls twice.
        alivcLivePusher.setCustomFilter(new AlivcLivePushCustomFilter() {
            @Override
            public void customFilterCreate() {
                if (beautyManagerListener != null) {
                    beautyManagerListener.initBeautyManager(context);
                }
            }

            @Override
            public int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra) {
                // With no beauty listener the input texture id is returned unchanged, so frames
                // pass through unfiltered.
                int outputTexture = inputTexture;
                if (beautyManagerListener != null) {
                    outputTexture =  beautyManagerListener.customFilterProcess(inputTexture, textureWidth, textureHeight, extra);
                }
                return outputTexture;
            }

            @Override
            public void customFilterDestroy() {
                if (beautyManagerListener != null) {
                    beautyManagerListener.destroyBeautyManager();
                }
            }

            @Override
            public void customFilterUpdateParam(float progress1, float progress2, float progress3, float progress4, float progress5, float progress6, float progress7) {

            }

            @Override
            public void customFilterSwitch(boolean isOpen) {

            }
        });
    }

    /**
     * Each register call replaces any earlier listener of that kind; only one listener per kind is
     * held at a time.
     */
    @Override
    public void registerErrorListener(IPushErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void registerPushInfoListener(IPushInfoListener pushInfoListener) {
        this.pushInfoListener = pushInfoListener;
    }

    @Override
    public void registerNetworkInfoListener(INetworkInfoListener networkInfoListener) {
        this.networkInfoListener = networkInfoListener;
    }

    @Override
    public void registerBeautyManagerListener(BeautyManagerListener listener) {
        this.beautyManagerListener = listener;
    }

    /**
     * After unRegistering, events of that kind are still logged but are no longer forwarded.
     */
    @Override
    public void unRegisterErrorListener() {
        errorListener = null;
    }

    @Override
    public void unRegisterPushInfoListener() {
        pushInfoListener = null;
    }

    @Override
    public void unRegisterNetworkInfoListener() {
        networkInfoListener = null;
    }

    @Override
    public void unRegisterBeautyManagerListener() {
        beautyManagerListener = null;
    }


    @Override
    public void onCreate() {
        LogUtil.d(TAG, "onCreate");
    }

    /**
     * Resume pushing
     */
    @Override
    public PushError resume() {
        // Acts only on PAUSED. The resumeAsync call does not change pushState, which becomes
        // PUSHED only when onPushResumed arrives. Calling again while already PUSHED returns
        // SUCCESS, so repeated calls are harmless. If the SDK throws, the state is still PAUSED
        // and the method falls through to ERROR_STATE_NOT_VALID.
        if (pushState == PushStateEnum.PAUSED) {
            try {
                alivcLivePusher.resumeAsync();
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        if (pushState == PushStateEnum.PUSHED) {
            return PushError.SUCCESS;
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }


    /**
     * Pause pushing
     *
     * @return SUCCESS
     *         ERROR_STATE_NOT_VALID
     */
    @Override
    public PushError pause() {
        // Mirrors resume. From PUSHED it calls the SDK pause and returns SUCCESS, PAUSED already
        // counts as success, and a thrown exception falls through to ERROR_STATE_NOT_VALID.
        // pushState becomes PAUSED only through onPushPauesed.
        if (pushState == PushStateEnum.PUSHED) {
            try {
                alivcLivePusher.pause();
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        if (pushState == PushStateEnum.PAUSED) {
            return PushError.SUCCESS;
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     * Release the SDK
     *
     */
    @Override
    public PushError destroy() {
        // BGM is stopped while the pusher still exists. The stop happens only if the callbacks
        // last reported START or PAUSE; otherwise stopBGM would refuse anyway.
        if (bgmState != PushConstants.BGMState.IDLE) {
            stopBGM();
        }
        // Relies on PushStateEnum declaration order: every state declared at or after INITIALIZED
        // is accepted. From IDLE, destroy returns ERROR_STATE_NOT_VALID without touching the SDK.
        if (pushState.ordinal() >= PushStateEnum.INITIALIZED.ordinal()) {
            try {
                alivcLivePusher.destroy();
                pushState = PushStateEnum.IDLE;
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // Even when the SDK throws, pushState is reset to IDLE so that init's state check
                // passes again; the caller still receives ERROR_STATE_NOT_VALID.
                pushState = PushStateEnum.IDLE;
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     * start preview
     * @param surfaceView
     */
    @Override
    public PushError startPreview(SurfaceView surfaceView) {
        // From INITIALIZED the SDK call is asynchronous, and pushState becomes PREVIEWED only in
        // onPreviewStarted. A second call before that callback therefore calls the SDK again. An
        // IllegalArgumentException becomes ERROR_SURFACEVIEW, and an IllegalStateException becomes
        // ERROR_STATE_NOT_VALID. Once PREVIEWED, the call returns SUCCESS without touching the
        // SDK.
        if (pushState == PushStateEnum.INITIALIZED) {
            try {
                alivcLivePusher.startPreviewAysnc(surfaceView);
                return PushError.SUCCESS;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return PushError.ERROR_SURFACEVIEW;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            return PushError.ERROR_STATE_NOT_VALID;
        }
        if (pushState == PushStateEnum.PREVIEWED) {
            return PushError.SUCCESS;
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     *  Start pushing
     */
    @Override
    public PushError startPush(String url) {
        // Same shape as startPreview. Only PREVIEWED starts a push, an IllegalArgumentException
        // becomes ERROR_NOT_VALID_URL, and PUSHED counts as already done. PAUSED is refused here;
        // use resume instead.
        if (pushState == PushStateEnum.PREVIEWED) {
            try {
                alivcLivePusher.startPushAysnc(url);
                return PushError.SUCCESS;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return PushError.ERROR_NOT_VALID_URL;
            } catch (IllegalStateException e) {
                return PushError.ERROR_STATE_NOT_VALID;
            }
        }
        if (pushState == PushStateEnum.PUSHED) {
            return PushError.SUCCESS;
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     * Get the current push state
     */
    @Override
    public PushStateEnum getPushState() {
        return pushState;
    }

    /**
     *  setting beauty mode
     * @param isOpen
     * @return SUCCESS, ERROR_STATE_NOT_VALID
     */
    @Override
    public PushError setBeautyOn(boolean isOpen) {

        // The result depends only on pushState. Every state declared at or after PREVIEWED returns
        // SUCCESS; earlier states return ERROR_STATE_NOT_VALID.
        if (pushState.ordinal() >= PushStateEnum.PREVIEWED.ordinal()) {
            try {
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;

    }

    /**
     * setting flash mode
     * @param isOpen
     * @return SUCCESS, ERROR_STATE_NOT_VALID
     */
    @Override
    public PushError setFlashOn(boolean isOpen) {
        // Flash, camera switch, stopPreview, zoom, focus and preview mode all accept any state
        // declared at or after PREVIEWED in PushStateEnum, rather than one exact state.
        if (pushState.ordinal() >= PushStateEnum.PREVIEWED.ordinal()) {
            try {
                alivcLivePusher.setFlash(isOpen);
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     * switch camera
     */
    @Override
    public PushError switchCamera() {
        if (pushState.ordinal() >= PushStateEnum.PREVIEWED.ordinal()) {
            try {
                alivcLivePusher.switchCamera();
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     *  stop preview
     * @return SUCCESS
     *         ERROR_STATE_NOT_VALID
     */
    @Override
    public PushError stopPreview() {
        // Because the check is at-or-after PREVIEWED, this is accepted during a push as well. When
        // onPreviewStoped arrives it sets pushState to INITIALIZED.
        if (pushState.ordinal() >= PushStateEnum.PREVIEWED.ordinal()) {
            try {
                alivcLivePusher.stopPreview();
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     *   stop pushing
     * @return SUCCESS
     *         ERROR_STATE_NOT_VALID
     */
    @Override
    public PushError stopPush() {
        // Accepts both PUSHED and PAUSED, so a paused stream can be stopped without resuming it
        // first. onPushStoped then moves pushState to PREVIEWED.
        if (pushState == PushStateEnum.PUSHED || pushState == PushStateEnum.PAUSED) {
            try {
                alivcLivePusher.stopPush();
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     *  reconnect push
     * @param url
     * @return SUCCESS
     *         ERROR_STATE_NOT_VALID
     */
    @Override
    public PushError reconnect(String url) {
        // Only PUSHED is accepted, so a paused stream gets ERROR_STATE_NOT_VALID. The url is
        // handed to the SDK as given.
        if (pushState == PushStateEnum.PUSHED) {
            try {
                alivcLivePusher.reconnectPushAsync(url);
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;

    }

    /**
     *  inquire support flash
     */
    @Override
    public boolean isCameraSupportFlash() {
        // Goes straight to the SDK, with no state check and no exception handling.
        return alivcLivePusher.isCameraSupportFlash();
    }

    /**
     * get SDK version
     */
    @Override
    public String getSdkVersion() {
        return AlivcLivePusher.getSDKVersion();
    }



    /**
     *  get most zoom level
     * @return return -1 if pusher is not prepared
     */
    @Override
    public int getMaxZoom() {

        // Returns -1 both before preview and when the SDK throws, so callers see one value for
        // both cases. setZoom calls the SDK's getMaxZoom directly rather than this method.
        if (pushState.ordinal() < PushStateEnum.PREVIEWED.ordinal()) {
            return -1;
        }
        try {
            int result;
            result = alivcLivePusher.getMaxZoom();
            return result;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     *   set zoom level
     * @param currentZoom
     */
    @Override
    public PushError setZoom(int currentZoom) {
        // The parameter shadows the field: this.currentZoom stores the SDK's current reading,
        // while currentZoom is the requested level. A request equal to the current zoom returns
        // SUCCESS without calling setZoom. Otherwise the request is clamped into 0..getMaxZoom().
        // Example with max 10: a request of 15 becomes 10, and a request of -3 becomes 0.
        if (pushState.ordinal() < PushStateEnum.PREVIEWED.ordinal()) {
            return PushError.ERROR_STATE_NOT_VALID;
        }
        try {
            int zoom;
            zoom = alivcLivePusher.getCurrentZoom();
            this.currentZoom = zoom;
            if (currentZoom == zoom) {
                return PushError.SUCCESS;
            }

            if (pushState.ordinal() < PushStateEnum.PREVIEWED.ordinal()) {
                return PushError.ERROR_STATE_NOT_VALID;
            }

            if (currentZoom < 0) {
                currentZoom = 0;
            }

            if (currentZoom > alivcLivePusher.getMaxZoom()) {
                currentZoom = alivcLivePusher.getMaxZoom();
            }
            alivcLivePusher.setZoom(currentZoom);
            return PushError.SUCCESS;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return PushError.ERROR_STATE_NOT_VALID;
        }
    }

    /**
     *   focus on camera
     * @param x
     * @param y
     * @param autoF
     */
    @Override
    public PushError focusCameraAtAdjustedPoint(float x, float y, boolean autoF) {

        // Before preview the method returns ERROR_STATE_NOT_VALID; otherwise x, y and the
        // auto-focus flag go to the SDK unchanged.
        if (pushState.ordinal() < PushStateEnum.PREVIEWED.ordinal()) {
            return PushError.ERROR_STATE_NOT_VALID;
        }
        try {
            alivcLivePusher.focusCameraAtAdjustedPoint(x, y, autoF);
            return PushError.SUCCESS;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return PushError.ERROR_STATE_NOT_VALID;
        }
    }

    /**
     *  Set audio denoise
     * @param audioDenoise
     */
    @Override
    public PushError setAudioDenoise(boolean audioDenoise) {
        // Audio denoise, mute and BGM ear-back accept only PUSHED, unlike the camera methods. A
        // paused stream gets ERROR_STATE_NOT_VALID.
        if (pushState == PushStateEnum.PUSHED) {
            try {
                alivcLivePusher.setAudioDenoise(audioDenoise);
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     * Set preview mode
     * @param previewMode PREVIEW_ASPECT_FILL, PREVIEW_ASPECT_FIT, anything else is scale fill
     */
    @Override
    public PushError setPreviewMode(int previewMode) {
        // Maps the int constant to the SDK enum. Any value other than the two named constants, for
        // example 99, selects scale fill, so an unknown mode never produces an error.
        if (pushState.ordinal() >= PushStateEnum.PREVIEWED.ordinal()) {
            try {
                if (previewMode == PushConstants.PreviewMode.PREVIEW_ASPECT_FILL) {
                    alivcLivePusher.setPreviewMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
                } else if (previewMode == PushConstants.PreviewMode.PREVIEW_ASPECT_FIT) {
                    alivcLivePusher.setPreviewMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT);
                } else {
                    alivcLivePusher.setPreviewMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_SCALE_FILL);
                }
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     *  Setting mute
     *
     * @param isMute
     * @return SUCCESS
     *         ERROR_STATE_NOT_VALID
     */
    @Override
    public PushError setMute(boolean isMute) {
        if (pushState == PushStateEnum.PUSHED) {
            try {
                alivcLivePusher.setMute(isMute);
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     * Set the background music ear return
     * @param isBgmEarBack
     * @return SUCCESS
     *         ERROR_STATE_NOT_VALID
     */
    @Override
    public PushError setBGMEarsBack(boolean isBgmEarBack) {
        if (pushState == PushStateEnum.PUSHED) {
            try {
                alivcLivePusher.setBGMEarsBack(isBgmEarBack);
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }
    /**
     * 获取视频采集fps
     */
    @Override
    public int getVideoCaptureFps() {
        // The stats getters do no pushState check. Each asks the SDK for its stats object and
        // returns -1 only when that call throws IllegalStateException; other exceptions reach the
        // caller.
        try {
            return alivcLivePusher.getLivePushStatsInfo().getVideoCaptureFps();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Get Video Coding bitrate
     * @return Video Coding bitrate
     */
    @Override
    public int getVideoEncodeBitrate() {
        try {
            return alivcLivePusher.getLivePushStatsInfo().getVideoEncodeBitrate();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Get Video Coding fps
     * @return Video coding fps
     */
    @Override
    public int getVideoEncodeFps() {
        try {
            return alivcLivePusher.getLivePushStatsInfo().getVideoEncodeFps();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取音频上传的fps
     */
    @Override
    public int getAudioUploadFps() {
        try {
            return alivcLivePusher.getLivePushStatsInfo().getAudioUploadFps();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取音频上传bitrate
     */
    @Override
    public int getAudioUploadBitrate() {
        try {
            return alivcLivePusher.getLivePushStatsInfo().getAudioUploadBitrate();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Get Audio Coding bitrate
     */
    @Override
    public int getAudioEncodeBitrate() {
        try {
            return alivcLivePusher.getLivePushStatsInfo().getAudioEncodeBitrate();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取音频编码fps
     */
    @Override
    public int getAudioEncodeFps() {
        try {
            return alivcLivePusher.getLivePushStatsInfo().getAudioEncodeFps();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取音频采集的fps
     */
    @Override
    public int getAudioCaptureFps() {
        try {
            return alivcLivePusher.getLivePushStatsInfo().getAudioCaptureFps();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same pattern as the int getters, but the return type is long, so the failure value is -1L.
     */
    @Override
    public long getTotalTimeOfUploading() {
        try {
            return alivcLivePusher.getLivePushStatsInfo().getTotalTimeOfUploading();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取视频上传bitrate
     * @return 获取视频上传bitrate
     */
    @Override
    public int getVideoUploadBitrate() {
        try {
            return alivcLivePusher.getLivePushStatsInfo().getVideoUploadBitrate();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return -1;
    }
    /**
     * 获取视频上传bitrate, 异步方式
     */
    @Override
    public void getVideoUploadBitrateAsync(ICommonListener listener) {

        // The bitrate is read on RxJava's io scheduler, and the result is delivered through
        // AndroidSchedulers.mainThread, so the listener runs on the main thread. On success the
        // Bundle holds "ret" = 0 and "upload_bitrate"; on failure it holds only "ret" = -1.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) {
                try {
                    int bitRate = alivcLivePusher.getLivePushStatsInfo().getVideoUploadBitrate();
                    e.onNext(bitRate);
                } catch (IllegalStateException e1) {
                    // Turns the SDK's state error into onError, which reports "ret" = -1.
                    // Observable.create also routes any other exception thrown inside subscribe to
                    // onError.
                    e.onError(e1);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("ret", 0);
                        bundle.putInt("upload_bitrate", integer);
                        listener.onResult(bundle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("ret", -1);
                        listener.onResult(bundle);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取视频上传fps
     * @return 获取视频上传fps
     */
    @Override
    public int getVideoUploadeFps() {
        try {
            return alivcLivePusher.getLivePushStatsInfo().getVideoUploadeFps();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Start background music
     *
     * @param path
     */
    @Override
    public PushError startBGM(String path) {

        // The file check runs before the state check, so a missing file reports
        // ERROR_BGM_NOT_EXIST even while music is already playing.
        File file = new File(path);
        if (!file.exists()) {
            return PushError.ERROR_BGM_NOT_EXIST;
        }
        // Allowed only from the stopped state. bgmState stays IDLE until onStarted arrives.
        if (bgmState == PushConstants.BGMState.IDLE) {
            try {
                // Every start resets both the music volume and the microphone volume to 50,
                // replacing any values set earlier with setBGMVolume or setCaptureVolume.
                alivcLivePusher.setBGMVolume(50);
                alivcLivePusher.setCaptureVolume(50);
                alivcLivePusher.startBGMAsync(path);
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     *  Stop background music
     */
    @Override
    public PushError stopBGM() {
        // Acts from START or PAUSE. bgmState returns to IDLE only when onStoped arrives, so a
        // startBGM call made right after this may still be refused.
        if (bgmState == PushConstants.BGMState.START || bgmState == PushConstants.BGMState.PAUSE) {
            try {
                alivcLivePusher.stopBGMAsync();
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     * 暂停播放背景音乐
     */
    @Override
    public PushError pauseBGM() {
        // Pause is accepted only from START and resume only from PAUSE, both as last reported by
        // the BGM callbacks.
        if (bgmState == PushConstants.BGMState.START) {
            try {
                alivcLivePusher.pauseBGM();
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     * 恢复背景音乐
     */
    @Override
    public PushError resumeBGM() {
        if (bgmState == PushConstants.BGMState.PAUSE) {
            try {
                alivcLivePusher.resumeBGM();
                return PushError.SUCCESS;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     *  设置背景音乐循环播放
     */
    @Override
    public PushError setBGMLoop(boolean loop) {
        // No bgmState check, so the loop flag can be set before startBGM.
        try {
            alivcLivePusher.setBGMLoop(loop);
            return PushError.SUCCESS;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     * 设置背景音乐音量
     *
     * @param volume 0-100 百分比
     */
    @Override
    public PushError setBGMVolume(int volume) {
        // Clamps the volume into 0..100 rather than rejecting it: -5 becomes 0 and 150 becomes
        // 100. ERROR_ARGUMENT is returned only if the SDK still throws IllegalArgumentException.
        if (volume < 0) {
            volume = 0;
        }
        try {
            if (volume > 100) {
                volume = 100;
            }
            alivcLivePusher.setBGMVolume(volume);
            return PushError.SUCCESS;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e1) {
            return PushError.ERROR_ARGUMENT;
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     *   设置录音音量
     *
     * @param volume 0-100 百分比
     */
    @Override
    public PushError setCaptureVolume(int volume) {
        // Same clamping as setBGMVolume, applied to the microphone capture volume.
        if (volume < 0) {
            volume = 0;
        }
        try {
            if (volume > 100) {
                volume = 100;
            }
            alivcLivePusher.setCaptureVolume(volume);
            return PushError.SUCCESS;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e1) {
            return PushError.ERROR_ARGUMENT;
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    /**
     *    开启录屏，并推流
     * @param rtmpUrl
     */
    @Override
    public PushError startRecordScreen(String rtmpUrl) {

        LogUtil.d(TAG, "startRecordScreen start.");

        // Requires INITIALIZED and no recording already in progress. The synchronous startPreview
        // is called with a null view, then startPush, then the capture volume is raised to 100.
        // Any exception from these steps yields ERROR_START_RECORD_SCREEN and leaves
        // isRecordScreen false.
        if (!isRecordScreen && pushState == PushStateEnum.INITIALIZED) {
            try {
                alivcLivePusher.startPreview(null);
                alivcLivePusher.startPush(rtmpUrl);
                alivcLivePusher.setCaptureVolume(100);
                isRecordScreen = true;
                return PushError.SUCCESS;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_START_RECORD_SCREEN;
    }

    /**
     *      停止录屏，并停止推流
     */
    @Override
    public PushError stopRecordScreen() {
        // Requires both the recording flag and PUSHED. It then stops the push, stops the preview
        // and destroys the pusher, in that order. Failures reuse the ERROR_START_RECORD_SCREEN
        // code.
        if (isRecordScreen && pushState == PushStateEnum.PUSHED) {

            try {
                alivcLivePusher.stopPush();
                alivcLivePusher.stopPreview();
                alivcLivePusher.destroy();
                isRecordScreen = false;
                return PushError.SUCCESS;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return PushError.ERROR_START_RECORD_SCREEN;
    }

    @Override
    public PushConfigApi getSetConfigApi() {
        // Each call returns a new inner instance, but every instance writes to this object's
        // single alivcLivePushConfig, so settings made through different instances accumulate.
        return new PushConfigApi();
    }

    public class PushConfigApi implements ISetConfigApi{

        /**
         * 设置屏幕方向 横屏或者竖屏
         */
        @Override
        public void setOrientation(int orientation) {
            // Only PORTRAIT_ORIENTATION selects portrait; any other int selects landscape
            // home-right.
            AlivcPreviewOrientationEnum enumOrientation = orientation == PushConstants.LiveOrientation.PORTRAIT_ORIENTATION ? AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT :
                    AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;
            alivcLivePushConfig.setPreviewOrientation(enumOrientation);
        }

        /**
         * 设置是硬编还是软编
         */
        @Override
        public void setEncodeMode(int mode) {
            // Only SOFT selects software encoding; any other int selects hardware encoding.
            AlivcEncodeModeEnum enumMode = mode == PushConstants.EncodeMode.SOFT ? AlivcEncodeModeEnum.Encode_MODE_SOFT : AlivcEncodeModeEnum.Encode_MODE_HARD;
            alivcLivePushConfig.setVideoEncodeMode(enumMode);
        }


        /**
         * 设置画质
         */
        @Override
        public void setQualityMode(int quality_mode) {
            LogUtil.d(TAG, "setQualityMode: " + quality_mode);
            // AUTO and LOW share the low preset, and MEDIUM has its own. Any other value,
            // including an unknown one such as 42, gets the very-high preset. Only the resolution,
            // the three video bitrates and the audio bitrate change; the quality mode set in
            // initPushConfig stays as it was.
            if (quality_mode == PushConstants.QualityMode.QUALITY_AUTO || quality_mode == PushConstants.QualityMode.QUALITY_LOW) {
                alivcLivePushConfig.setResolution(PushConstants.QualityLowData.RESOLUTION);

                alivcLivePushConfig.setTargetVideoBitrate(PushConstants.QualityLowData.TARGET_RATE);

                alivcLivePushConfig.setMinVideoBitrate(PushConstants.QualityLowData.MIN_RATE);

                alivcLivePushConfig.setInitialVideoBitrate(PushConstants.QualityLowData.INITIAL_VIDEO_BITRATE);

                alivcLivePushConfig.setAudioBitRate(PushConstants.QualityLowData.AUDIO_BITRATE);
            } else if (quality_mode == PushConstants.QualityMode.QUALITY_MEDIUM) {
                alivcLivePushConfig.setResolution(PushConstants.QualityMediumData.RESOLUTION);

                alivcLivePushConfig.setTargetVideoBitrate(PushConstants.QualityMediumData.TARGET_RATE);

                alivcLivePushConfig.setMinVideoBitrate(PushConstants.QualityMediumData.MIN_RATE);

                alivcLivePushConfig.setInitialVideoBitrate(PushConstants.QualityMediumData.INITIAL_VIDEO_BITRATE);

                alivcLivePushConfig.setAudioBitRate(PushConstants.QualityMediumData.AUDIO_BITRATE);
            } else {
                alivcLivePushConfig.setResolution(PushConstants.QualityVeryHighData.RESOLUTION);

                alivcLivePushConfig.setTargetVideoBitrate(PushConstants.QualityVeryHighData.TARGET_RATE);

                alivcLivePushConfig.setMinVideoBitrate(PushConstants.QualityVeryHighData.MIN_RATE);

                alivcLivePushConfig.setInitialVideoBitrate(PushConstants.QualityVeryHighData.INITIAL_VIDEO_BITRATE);

                alivcLivePushConfig.setAudioBitRate(PushConstants.QualityVeryHighData.AUDIO_BITRATE);
            }
        }

        /**
         * 设置如果暂停推流时要推的图片
         */
        @Override
        public void setPushPauseImage(String imagePath) {
            // A path that does not exist is ignored without any error, and the previously
            // configured pause image stays in place.
            File imageFile = new File(imagePath);
            if (!imageFile.exists()) {
                return;
            }
            alivcLivePushConfig.setPausePushImage(imagePath);
        }


        /**
         * 设置渲染类型 全屏缩放或者全屏填充
         */
        @Override
        public void setPreviewDisplayMode(AlivcPreviewDisplayMode mode) {
            alivcLivePushConfig.setPreviewDisplayMode(mode);
        }

        /**
         * 设置网络异常时要推的图片
         */
        @Override
        public void setNetworkPoorImage(String imagePath) {
            // As with the pause image, a missing file is ignored without any error, so the /sdcard
            // default from initPushConfig stays in place.
            File imageFile = new File(imagePath);
            if (!imageFile.exists()) {
                return;
            }
            alivcLivePushConfig.setNetworkPoorPushImage(imagePath);
        }

        /**
         * 设置录屏授权结果
         */
        @Override
        public void setMediaProjectionPermissionResultData(Intent data) {
            // This setter is static on AlivcLivePushConfig, so the permission result is stored at
            // class level rather than in this instance's config.
            AlivcLivePushConfig.setMediaProjectionPermissionResultData(data);
        }

        /**
         * true selects the front camera constant and false the back camera constant. The value is
         * written into the shared config like the other settings.
         */
        public void setCameraTypeFront(boolean isCameraTypeFront) {
            alivcLivePushConfig.setCameraType(
                    isCameraTypeFront ? PushConstants.CAMERA_TYPE_FRONT : PushConstants.CAMERA_TYPE_BACK
            );
        }
    }
}
