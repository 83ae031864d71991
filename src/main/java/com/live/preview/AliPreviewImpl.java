/*
 * Wraps one Alivc live pusher and its config behind IAliPush so a caller can run a camera preview
 * and control it. pushState decides which calls are allowed. init moves it from IDLE to
 * INITIALIZED, and after that only the SDK callbacks in mPushInfoListener change it, except
 * destroy, which resets it to IDLE. Each control method checks pushState, calls the pusher, and
 * turns SDK exceptions into PushError codes. PushConfigApi and initPushConfig both write into
 * alivcLivePushConfig, the object handed to the SDK in init. Beauty processing is forwarded
 * through SDK detect and filter hooks to an optional BeautyManagerListener.
 */
package com.live.preview;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushStatsInfo;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.LogUtil;
import com.live.push.BeautyManagerListener;
import com.live.push.IAliPush;
import com.live.push.ICommonListener;
import com.live.push.INetworkInfoListener;
import com.live.push.IPushErrorListener;
import com.live.push.IPushInfoListener;
import com.live.push.ISetConfigApi;
import com.live.push.PushConstants;
import com.live.push.PushError;
import com.live.push.PushStateEnum;

import java.io.File;

public class AliPreviewImpl implements IAliPush {

    private final String TAG = AliPreviewImpl.class.getSimpleName();

    private AlivcLivePusher alivcLivePusher;
    private AlivcLivePushConfig alivcLivePushConfig;
    /**
     * Read only by initPushConfig. PushConfigApi.setOrientation writes the orientation straight
     * into the config and never updates this field.
     */
    AlivcPreviewOrientationEnum alivcOrientation;
    /**
     * Written by the constructor, init, destroy and the SDK callbacks, and read by every
     * state-gated method. Several methods compare ordinals, so they rely on the declaration order
     * of PushStateEnum's constants.
     */
    PushStateEnum pushState;
    /**
     * May be null at any time, because unRegisterBeautyManagerListener clears it. For that reason
     * each beauty hook checks it before every use.
     */
    BeautyManagerListener beautyManagerListener;

    public AliPreviewImpl() {
        alivcLivePusher = new AlivcLivePusher();
        pushState = PushStateEnum.IDLE;
        alivcLivePushConfig = new AlivcLivePushConfig();

        // Runs on the fresh config before init passes it to the SDK, so the camera type and
        // disabled autofocus apply to the first init.
        initPushConfig();
        LogUtil.enalbeDebug();
    }

    private void initPushConfig() {
        alivcLivePushConfig.setPreviewOrientation(alivcOrientation);
        alivcLivePushConfig.setCameraType(PushConstants.DEFAULT_PUSH_CAMERA_TYPE);
        alivcLivePushConfig.setAutoFocus(false);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void registerErrorListener(IPushErrorListener errorListener) {

    }

    @Override
    public void unRegisterErrorListener() {

    }

    @Override
    public void registerPushInfoListener(IPushInfoListener infoListener) {

    }

    @Override
    public void unRegisterPushInfoListener() {

    }

    @Override
    public void registerNetworkInfoListener(INetworkInfoListener networkInfoListener) {

    }

    @Override
    public void unRegisterNetworkInfoListener() {

    }

    @Override
    public PushError init(Context context) {
        // Only an IDLE pusher may be initialised. A second init without destroy returns
        // ERROR_STATE_NOT_VALID and leaves the running pusher untouched.
        if (pushState != PushStateEnum.IDLE) {
            return PushError.ERROR_STATE_NOT_VALID;
        }

        try {
            alivcLivePusher.init(context, alivcLivePushConfig);
            // The state changes only after the SDK accepts the config. If init throws, the state
            // stays IDLE, so a corrected config can be passed to a later init.
            pushState = PushStateEnum.INITIALIZED;
        } catch (IllegalArgumentException iAE) {
            return PushError.ERROR_CONFIG_DATA;
        } catch (IllegalStateException iSE) {
            return PushError.ERROR_STATE_NOT_VALID;
        }

        // Listener and beauty hooks are installed only after a successful init; the early returns
        // above skip them.
        registerSdkListener();
        initBeauty(context);
        return PushError.SUCCESS;
    }

    /**
     * Registers both a custom detect hook and a custom filter hook. Both create callbacks call
     * initBeautyManager and both destroy callbacks call destroyBeautyManager, so the listener must
     * cope with being initialised and destroyed more than once.
     */
    private void initBeauty(final Context context) {
        // 注册美颜回调
        alivcLivePusher.setCustomDetect(new AlivcLivePushCustomDetect() {
            @Override
            public void customDetectCreate() {
                if (beautyManagerListener != null) {
                    beautyManagerListener.initBeautyManager(context);
                }
            }

            @Override
            public long customDetectProcess(long l, int w, int h, int rotation, int textureId, long extra) {
                if (beautyManagerListener != null) {
                    beautyManagerListener.customDetectProcess(l, w, h, rotation, textureId, extra);
                }
                // Always returns 0 and ignores whatever the listener's customDetectProcess
                // computed.
                return 0L;
            }

            @Override
            public void customDetectDestroy() {
                if (beautyManagerListener != null) {
                    beautyManagerListener.destroyBeautyManager();
                }
            }
        });

        alivcLivePusher.setCustomFilter(new AlivcLivePushCustomFilter() {
            @Override
            public void customFilterCreate() {
                if (beautyManagerListener != null) {
                    beautyManagerListener.initBeautyManager(context);
                }
            }

            @Override
            public int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra) {
                // With no listener the input texture id is returned unchanged, so frames pass
                // through without beauty processing.
                return (beautyManagerListener != null) ? beautyManagerListener.customFilterProcess(inputTexture, textureWidth, textureHeight, extra) : inputTexture;
            }

            @Override
            public void customFilterDestroy() {
                if (beautyManagerListener != null) {
                    beautyManagerListener.destroyBeautyManager();
                }
            }
            
            @Override
            public void customFilterSwitch(boolean isBackground) {
            }

            @Override
            public void customFilterUpdateParam(float v1, float v2, float v3, float v4, float v5, float v6, float v7) {
            }
        });
    }

    /**
     * Maps the SDK lifecycle callbacks onto pushState: preview started gives PREVIEWED and preview
     * stopped gives INITIALIZED. Push started, resumed or restarted gives PUSHED, paused gives
     * PAUSED, and push stopped goes back to PREVIEWED. The other callbacks leave the state alone.
     * Control methods return SUCCESS as soon as the SDK call returns, so the state lags until the
     * matching callback arrives.
     */
    AlivcLivePushInfoListener mPushInfoListener = new AlivcLivePushInfoListener() {
        @Override
        public void onPreviewStarted(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onPreviewStarted");
            pushState = PushStateEnum.PREVIEWED;
        }

        @Override
        public void onPreviewStoped(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onPreviewStoped");
            pushState = PushStateEnum.INITIALIZED;
        }

        @Override
        public void onPushStarted(AlivcLivePusher pusher) {
            // Besides logging, this line queries the pusher's maximum zoom when the push starts.
            LogUtil.d(TAG, "onPushStarted max zoom: " + alivcLivePusher.getMaxZoom());
            pushState = PushStateEnum.PUSHED;
        }

        @Override
        public void onPushPauesed(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onPushPauesed");
            pushState = PushStateEnum.PAUSED;
        }

        @Override
        public void onPushResumed(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onPushResumed");
            pushState = PushStateEnum.PUSHED;
        }

        @Override
        public void onPushStoped(AlivcLivePusher pusher) {
            LogUtil.d(TAG, "onPushStoped");
            pushState = PushStateEnum.PREVIEWED;
        }

        @Override
        public void onPushRestarted(AlivcLivePusher pusher) {
            pushState = PushStateEnum.PUSHED;
            LogUtil.d(TAG, "onPushRestarted");
        }

        @Override
        public void onFirstFramePreviewed(AlivcLivePusher pusher) {
        }

        @Override
        public void onDropFrame(AlivcLivePusher pusher, int countBef, int countAft) {
        }

        @Override
        public void onAdjustBitRate(AlivcLivePusher pusher, int curBr, int targetBr) {
        }

        @Override
        public void onAdjustFps(AlivcLivePusher pusher, int curFps, int targetFps) {
        }

        @Override
        public void onPushStatistics(AlivcLivePusher pusher, AlivcLivePushStatsInfo statsInfo) {

        }

        @Override
        public void onFirstAVFramePushed(AlivcLivePusher pusher) {

        }
    };

    private void registerSdkListener() {
        alivcLivePusher.setLivePushInfoListener(mPushInfoListener);
    }

    /**
     * Takes effect for frames processed after this call, because the hooks read the field on every
     * callback.
     */
    @Override
    public void registerBeautyManagerListener(BeautyManagerListener beautyManagerListener) {
        this.beautyManagerListener = beautyManagerListener;
    }

    @Override
    public void unRegisterBeautyManagerListener() {
        beautyManagerListener = null;
    }

    @Override
    public PushError startPush(String url) {
        return null;
    }

    @Override
    public PushError reconnect(String url) {
        return null;
    }

    /**
     * SUCCESS from PAUSED only means resumeAsync accepted the request; pushState stays PAUSED
     * until onPushResumed fires. If resumeAsync throws, the state is still PAUSED, so the method
     * falls through to ERROR_STATE_NOT_VALID.
     */
    @Override
    public PushError resume() {
        if (pushState == PushStateEnum.PAUSED) {
            try {
                alivcLivePusher.resumeAsync();

                return PushError.SUCCESS;
            } catch (IllegalStateException iSE) {
                iSE.printStackTrace();
            }
        }

        // Resuming while already pushing is treated as success, so repeated calls are harmless.
        if (pushState == PushStateEnum.PUSHED) {
            return PushError.SUCCESS;
        }

        return PushError.ERROR_STATE_NOT_VALID;
    }

    @Override
    public PushError pause() {
        // Same pattern as resume. pause is called only from PUSHED, and pushState becomes PAUSED
        // only when onPushPauesed arrives. An exception falls through to ERROR_STATE_NOT_VALID,
        // and an already PAUSED pusher returns SUCCESS.
        if (pushState == PushStateEnum.PUSHED) {
            try {
                alivcLivePusher.pause();

                return PushError.SUCCESS;
            } catch (IllegalStateException iSE) {
                iSE.printStackTrace();
            }
        }

        if (pushState == PushStateEnum.PAUSED) {
            return PushError.SUCCESS;
        }

        return PushError.ERROR_STATE_NOT_VALID;
    }

    @Override
    public PushError stopPush() {
        return null;
    }

    @Override
    public PushError destroy() {
        // Any state ordered at or after INITIALIZED may be destroyed. IDLE returns
        // ERROR_STATE_NOT_VALID without touching the pusher.
        if (pushState.ordinal() >= PushStateEnum.INITIALIZED.ordinal()) {
            try {
                alivcLivePusher.destroy();
                pushState = PushStateEnum.IDLE;

                return PushError.SUCCESS;
            } catch (IllegalStateException iSE) {
                iSE.printStackTrace();
                // The state is reset even when destroy throws, so init can be called again. That
                // call still reports ERROR_STATE_NOT_VALID to the caller.
                pushState = PushStateEnum.IDLE;
            }
        }

        return PushError.ERROR_STATE_NOT_VALID;
    }


    @Override
    public PushError setZoom(int zoom) {
        return null;
    }

    @Override
    public PushError startRecordScreen(String savePath) {
        return null;
    }

    @Override
    public PushError stopRecordScreen() {
        return null;
    }

    @Override
    public PushError startPreview(SurfaceView surfaceView) {
        // Only INITIALIZED starts a preview. The state stays INITIALIZED until onPreviewStarted
        // fires, so a second call made before that callback reaches the SDK again.
        if (pushState == PushStateEnum.INITIALIZED) {
            try {
                alivcLivePusher.startPreview(surfaceView);

                return PushError.SUCCESS;
            } catch (IllegalArgumentException iAE) {
                iAE.printStackTrace();
                return PushError.ERROR_SURFACEVIEW;
            } catch (IllegalStateException iSE) {
                iSE.printStackTrace();
                return PushError.ERROR_STATE_NOT_VALID;
            } catch (SecurityException sE) {
            	return PushError.ERROR_CONNECT_FAIL;
            }
        }

        // A preview that is already running counts as success. Pushing and paused states fall
        // through to ERROR_STATE_NOT_VALID.
        if (pushState == PushStateEnum.PREVIEWED) {
            return PushError.SUCCESS;
        }

        return PushError.ERROR_STATE_NOT_VALID;
    }

    @Override
    public PushStateEnum getPushState() {
        return pushState;
    }

    @Override
    public PushError setMute(boolean isMute) {
        return null;
    }

    @Override
    public PushError setBeautyOn(boolean isBeautyOn) {
        if (pushState.ordinal() >= PushStateEnum.PREVIEWED.ordinal()) {
            try {
                return PushError.SUCCESS;
            } catch (IllegalStateException iSE) {
                iSE.printStackTrace();
            }
        }

        return PushError.ERROR_STATE_NOT_VALID;
    }

    @Override
    public PushError setFlashOn(boolean isFlashOn) {
        // Allowed in PREVIEWED and every state ordered after it. An IllegalStateException from
        // setFlash is logged and reported as ERROR_STATE_NOT_VALID.
        if (pushState.ordinal() >= PushStateEnum.PREVIEWED.ordinal()) {
            try {
                alivcLivePusher.setFlash(isFlashOn);
                return PushError.SUCCESS;
            } catch (IllegalStateException iSE) {
                iSE.printStackTrace();
            }
        }

        return PushError.ERROR_STATE_NOT_VALID;
    }

    @Override
    public boolean isCameraSupportFlash() {
        // Not gated by pushState, so the answer comes straight from the pusher in any state.
        return alivcLivePusher.isCameraSupportFlash();
    }

    @Override
    public PushError switchCamera() {
        // Gated the same way as setFlashOn: camera switching needs at least PREVIEWED.
        if (pushState.ordinal() >= PushStateEnum.PREVIEWED.ordinal()) {
            try {
                alivcLivePusher.switchCamera();
                return PushError.SUCCESS;
            } catch (IllegalStateException iSE) {
                iSE.printStackTrace();
            }
        }
        return PushError.ERROR_STATE_NOT_VALID;
    }

    @Override
    public PushError stopPreview() {
        // Also accepted while pushing or paused, because those states are ordered at or after
        // PREVIEWED. pushState returns to INITIALIZED only when onPreviewStoped fires.
        if (pushState.ordinal() >= PushStateEnum.PREVIEWED.ordinal()) {
            try {
                alivcLivePusher.stopPreview();
                return PushError.SUCCESS;
            } catch (IllegalStateException iSE) {
                iSE.printStackTrace();
            }
        }

        return PushError.ERROR_STATE_NOT_VALID;
    }

    @Override
    public PushError setAudioDenoise(boolean isDenoise) {
        return null;
    }

    @Override
    public PushError setCaptureVolume(int volume) {
        return null;
    }

    @Override
    public PushError startBGM(String inputURL) {
        return null;
    }

    @Override
    public PushError stopBGM() {
        return null;
    }

    @Override
    public PushError pauseBGM() {
        return null;
    }

    @Override
    public PushError resumeBGM() {
        return null;
    }


    @Override
    public PushError setBGMEarsBack(boolean isEarsBackOn) {
        return null;
    }

    @Override
    public PushError setBGMLoop(boolean isLoopOn) {
        return null;
    }

    @Override
    public PushError setBGMVolume(int volume) {
        return null;
    }

    @Override
    public PushConfigApi getSetConfigApi() {
        // A new PushConfigApi is created on each call, but every instance writes to the same
        // alivcLivePushConfig, so keeping or discarding it makes no difference.
        return new PushConfigApi();
    }

    @Override
    public String getSdkVersion() {
        return AlivcLivePusher.getSDKVersion();
    }


    @Override
    public int getVideoEncodeFps() {
        return 0;
    }

    @Override
    public int getAudioEncodeFps() {
        return 0;
    }

    @Override
    public void getVideoUploadBitrateAsync(ICommonListener iCommonListener) {

    }

    @Override
    public int getAudioUploadBitrate() {
        return 0;
    }

    @Override
    public int getAudioEncodeBitrate() {
        return 0;
    }

    @Override
    public int getVideoEncodeBitrate() {
        return 0;
    }

    @Override
    public int getVideoCaptureFps() {
        return 0;
    }

    @Override
    public int getAudioUploadFps() {
        return 0;
    }

    @Override
    public int getAudioCaptureFps() {
        return 0;
    }

    @Override
    public int getVideoUploadeFps() {
        return 0;
    }


    @Override
    public int getVideoUploadBitrate() {
        return 0;
    }

    @Override
    public long getTotalTimeOfUploading() {
        return 0;
    }

    @Override
    public PushError focusCameraAtAdjustedPoint(float x, float y, boolean isAutoFocus) {
        // Inverted guard with an early return. States before PREVIEWED and SDK
        // IllegalStateException both end in ERROR_STATE_NOT_VALID.
        if (pushState.ordinal() < PushStateEnum.PREVIEWED.ordinal()) {
            return PushError.ERROR_STATE_NOT_VALID;
        }

        try {
            alivcLivePusher.focusCameraAtAdjustedPoint(x, y, isAutoFocus);

            return PushError.SUCCESS;

        } catch (IllegalStateException iSE) {
            iSE.printStackTrace();
        }

        return PushError.ERROR_STATE_NOT_VALID;
    }

    @Override
    public PushError setPreviewMode(int mode) {
        if (pushState.ordinal() >= PushStateEnum.PREVIEWED.ordinal()) {
            try {
                // Only the two named constants are matched exactly. Any other int, for example an
                // unknown value, selects SCALE_FILL rather than being rejected.
                if (mode == PushConstants.PreviewMode.PREVIEW_ASPECT_FILL) {
                    alivcLivePusher.setPreviewMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
                } else if (mode == PushConstants.PreviewMode.PREVIEW_ASPECT_FIT) {
                    alivcLivePusher.setPreviewMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT);
                } else {
                    alivcLivePusher.setPreviewMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_SCALE_FILL);
                }

                return PushError.SUCCESS;
            } catch (IllegalStateException iSE) {
                iSE.printStackTrace();
            }
        }

        return PushError.ERROR_STATE_NOT_VALID;
    }

    @Override
    public int getMaxZoom() {
        return 0;
    }

    /**
     * Inner, non-static class, so its setters mutate the enclosing instance's alivcLivePushConfig.
     */
    public class PushConfigApi implements ISetConfigApi {
        @Override
        public void setOrientation(int ori) {
            // Only the PORTRAIT constant gives portrait; every other value selects
            // ORIENTATION_LANDSCAPE_HOME_RIGHT.
            AlivcPreviewOrientationEnum orientationEnum = (ori == PushConstants.LiveOrientation.PORTRAIT_ORIENTATION) ? AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT : AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;
            alivcLivePushConfig.setPreviewOrientation(orientationEnum);
        }

        @Override
        public void setEncodeMode(int encodeMode) {
            // Only the SOFT constant selects software encoding; any other value gives hardware
            // encoding.
            AlivcEncodeModeEnum modeEnum = (encodeMode == PushConstants.EncodeMode.SOFT) ? AlivcEncodeModeEnum.Encode_MODE_SOFT : AlivcEncodeModeEnum.Encode_MODE_HARD;
            alivcLivePushConfig.setVideoEncodeMode(modeEnum);
        }

        @Override
        public void setQualityMode(int mode) {
            LogUtil.d(TAG, "setQualityMode: " + mode);
            // AUTO uses the same low-quality numbers as LOW. An unrecognised mode falls into the
            // last branch and gets the very-high preset.
            if (mode == PushConstants.QualityMode.QUALITY_AUTO || mode == PushConstants.QualityMode.QUALITY_LOW) {
                alivcLivePushConfig.setResolution(PushConstants.QualityLowData.RESOLUTION);
                alivcLivePushConfig.setTargetVideoBitrate(PushConstants.QualityLowData.TARGET_RATE);
                alivcLivePushConfig.setMinVideoBitrate(PushConstants.QualityLowData.MIN_RATE);
                alivcLivePushConfig.setInitialVideoBitrate(PushConstants.QualityLowData.INITIAL_VIDEO_BITRATE);
                alivcLivePushConfig.setAudioBitRate(PushConstants.QualityLowData.AUDIO_BITRATE);
            } else if (mode == PushConstants.QualityMode.QUALITY_MEDIUM) {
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

        @Override
        public void setPushPauseImage(String path) {
            // A path that does not exist is ignored silently and the previously configured image
            // stays. A null path throws NullPointerException from the File constructor.
            if (!new File(path).exists()) {
                return;
            }

            alivcLivePushConfig.setPausePushImage(path);
        }

        @Override
        public void setPreviewDisplayMode(AlivcPreviewDisplayMode mode) {
            alivcLivePushConfig.setPreviewDisplayMode(mode);
        }

        @Override
        public void setNetworkPoorImage(String path) {
            // Same existence check as setPushPauseImage: a missing file leaves the earlier
            // network-poor image in place.
            if (!new File(path).exists()) {
                return;
            }

            alivcLivePushConfig.setNetworkPoorPushImage(path);
        }

        @Override
        public void setMediaProjectionPermissionResultData(Intent data) {
            // Calls a static setter on AlivcLivePushConfig, so the intent is not stored in this
            // instance's config.
            AlivcLivePushConfig.setMediaProjectionPermissionResultData(data);
        }

        /**
         * Not part of ISetConfigApi, so it is reachable only through the PushConfigApi type that
         * getSetConfigApi returns.
         */
        public void setCameraTypeFront(boolean isFront) {
            alivcLivePushConfig.setCameraType(isFront ? PushConstants.CAMERA_TYPE_FRONT : PushConstants.CAMERA_TYPE_BACK);
        }
    }
}
