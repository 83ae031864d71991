package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): a camera-and-streaming device with no real
// camera, encoder or network. Calls move it through idle -> initialized -> previewing -> pushing
// (<-> paused) and are refused with IllegalStateException in the wrong state, bad arguments with
// IllegalArgumentException. Each change is reported to the registered listeners on the main
// thread, after the call returns, as a real device would. A push "starts" for any rtmp/artc URL;
// nothing leaves the device. The beauty hooks are created when a preview starts and destroyed
// when it stops; with no frames, their process methods are never called.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;

public class AlivcLivePusher {
    /**
     * A fixed zoom ceiling for either camera, where the real SDK reports the maximum of the opened
     * camera.
     */
    private static final int MAX_ZOOM = 10;

    private enum State { IDLE, INITIALIZED, PREVIEWING, PUSHING, PAUSED }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private AlivcLivePushConfig config;
    private AlivcLivePushCameraTypeEnum camera;
    private int zoom;
    private boolean flashOn;
    private boolean muted;
    private int bgmState; // 0 stopped, 1 playing, 2 paused
    private String pushUrl;
    private boolean hooksCreated;

    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcLivePushBGMListener bgmListener;
    private AlivcLivePushCustomDetect customDetect;
    private AlivcLivePushCustomFilter customFilter;

    public static String getSDKVersion() {
        return "stand-in";
    }

    public void init(Context context, AlivcLivePushConfig config) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config are required");
        }
        if (config.minVideoBitrate > config.targetVideoBitrate) {
            throw new IllegalArgumentException("min bitrate above target bitrate");
        }
        if (state != State.IDLE) {
            throw new IllegalStateException("already initialized");
        }
        this.config = config;
        camera = config.cameraType;
        state = State.INITIALIZED;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        errorListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    public void setLivePushBGMListener(AlivcLivePushBGMListener listener) {
        bgmListener = listener;
    }

    public void setCustomDetect(AlivcLivePushCustomDetect detect) {
        customDetect = detect;
    }

    public void setCustomFilter(AlivcLivePushCustomFilter filter) {
        customFilter = filter;
    }

    /** A null view is accepted: screen capture previews without a view. */
    public void startPreview(SurfaceView view) {
        require(state == State.INITIALIZED);
        state = State.PREVIEWING;
        post(new Runnable() {
            @Override
            public void run() {
                hooksCreated = true;
                if (customDetect != null) {
                    customDetect.customDetectCreate();
                }
                if (customFilter != null) {
                    customFilter.customFilterCreate();
                }
                if (infoListener != null) {
                    infoListener.onPreviewStarted(AlivcLivePusher.this);
                    infoListener.onFirstFramePreviewed(AlivcLivePusher.this);
                }
            }
        });
    }

    /** The SDK's spelling. */
    public void startPreviewAysnc(SurfaceView view) {
        startPreview(view);
    }

    /** Stops a running push first. */
    public void stopPreview() {
        require(state.ordinal() >= State.PREVIEWING.ordinal());
        if (state != State.PREVIEWING) {
            stopPush();
        }
        state = State.INITIALIZED;
        post(new Runnable() {
            @Override
            public void run() {
                destroyHooks();
                if (infoListener != null) {
                    infoListener.onPreviewStoped(AlivcLivePusher.this);
                }
            }
        });
    }

    public void startPush(String url) {
        checkUrl(url);
        require(state == State.PREVIEWING);
        pushUrl = url;
        state = State.PUSHING;
        android.util.Log.i("AlivcLivePusher", "pushing to " + url);
        post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null) {
                    infoListener.onPushStarted(AlivcLivePusher.this);
                    infoListener.onFirstAVFramePushed(AlivcLivePusher.this);
                }
            }
        });
    }

    /** The SDK's spelling. */
    public void startPushAysnc(String url) {
        startPush(url);
    }

    public void stopPush() {
        require(state == State.PUSHING || state == State.PAUSED);
        state = State.PREVIEWING;
        pushUrl = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null) {
                    infoListener.onPushStoped(AlivcLivePusher.this);
                }
            }
        });
    }

    public void pause() {
        require(state == State.PUSHING);
        state = State.PAUSED;
        post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null) {
                    infoListener.onPushPauesed(AlivcLivePusher.this);
                }
            }
        });
    }

    public void resumeAsync() {
        require(state == State.PAUSED);
        state = State.PUSHING;
        post(new Runnable() {
            @Override
            public void run() {
                if (infoListener != null) {
                    infoListener.onPushResumed(AlivcLivePusher.this);
                }
            }
        });
    }

    /** Restarts the push on the given URL: reconnect start, success, then push restarted. */
    public void reconnectPushAsync(String url) {
        checkUrl(url);
        require(state == State.PUSHING || state == State.PAUSED);
        pushUrl = url;
        state = State.PUSHING;
        post(new Runnable() {
            @Override
            public void run() {
                if (networkListener != null) {
                    networkListener.onReconnectStart(AlivcLivePusher.this);
                    networkListener.onReconnectSucceed(AlivcLivePusher.this);
                }
                if (infoListener != null) {
                    infoListener.onPushRestarted(AlivcLivePusher.this);
                }
            }
        });
    }

    /** Back to idle, silently; init may be called again. */
    public void destroy() {
        destroyHooks();
        state = State.IDLE;
        pushUrl = null;
        bgmState = 0;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void switchCamera() {
        require(state.ordinal() >= State.PREVIEWING.ordinal());
        camera = camera == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT
                ? AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK : AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
        flashOn = false;
        zoom = 0;
    }

    /** Only the back camera has a flash. */
    public boolean isCameraSupportFlash() {
        // Decides by camera type alone, where the real SDK asks the camera hardware whether it has
        // a flash.
        return camera == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK;
    }

    public void setFlash(boolean on) {
        require(state.ordinal() >= State.PREVIEWING.ordinal());
        flashOn = on && isCameraSupportFlash();
    }

    public int getMaxZoom() {
        require(state.ordinal() >= State.PREVIEWING.ordinal());
        return MAX_ZOOM;
    }

    public int getCurrentZoom() {
        require(state.ordinal() >= State.PREVIEWING.ordinal());
        return zoom;
    }

    public void setZoom(int zoom) {
        require(state.ordinal() >= State.PREVIEWING.ordinal());
        if (zoom < 0 || zoom > MAX_ZOOM) {
            throw new IllegalArgumentException("zoom out of range: " + zoom);
        }
        this.zoom = zoom;
    }

    /**
     * Only the state is checked and nothing is focused; the real SDK focuses the camera at the
     * given point.
     */
    public void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus) {
        require(state.ordinal() >= State.PREVIEWING.ordinal());
    }

    /**
     * The flag is neither stored nor applied here, unlike the real SDK, which turns audio noise
     * suppression on or off.
     */
    public void setAudioDenoise(boolean on) {
        require(state != State.IDLE);
    }

    public void setPreviewMode(AlivcPreviewDisplayMode mode) {
        require(state != State.IDLE);
        config.previewDisplayMode = mode;
    }

    public void setMute(boolean mute) {
        require(state != State.IDLE);
        muted = mute;
    }

    /**
     * Hands back a new all-zero object on each call, whereas the real SDK reports measured push
     * figures.
     */
    public AlivcLivePushStatsInfo getLivePushStatsInfo() {
        require(state != State.IDLE);
        return new AlivcLivePushStatsInfo();
    }

    /**
     * The volume is range-checked and then dropped; the real SDK changes the microphone level.
     */
    public void setCaptureVolume(int volume) {
        require(state != State.IDLE);
        checkVolume(volume);
    }

    /**
     * Checked and dropped as well; the real SDK changes the music level.
     */
    public void setBGMVolume(int volume) {
        require(state != State.IDLE);
        checkVolume(volume);
    }

    /**
     * The loop flag is ignored, so nothing replays; the real SDK repeats the music when it is set.
     */
    public void setBGMLoop(boolean loop) {
        require(state != State.IDLE);
    }

    public void setBGMEarsBack(boolean on) {
        require(state != State.IDLE);
    }

    /** Music "plays" without sound or progress; it ends only when stopped. */
    public void startBGMAsync(String path) {
        require(state != State.IDLE);
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("no music path");
        }
        bgmState = 1;
        post(new Runnable() {
            @Override
            public void run() {
                if (bgmListener != null) {
                    bgmListener.onStarted();
                }
            }
        });
    }

    public void stopBGMAsync() {
        require(state != State.IDLE && bgmState != 0);
        bgmState = 0;
        post(new Runnable() {
            @Override
            public void run() {
                if (bgmListener != null) {
                    bgmListener.onStoped();
                }
            }
        });
    }

    public void pauseBGM() {
        require(bgmState == 1);
        bgmState = 2;
        post(new Runnable() {
            @Override
            public void run() {
                if (bgmListener != null) {
                    bgmListener.onPaused();
                }
            }
        });
    }

    public void resumeBGM() {
        require(bgmState == 2);
        bgmState = 1;
        post(new Runnable() {
            @Override
            public void run() {
                if (bgmListener != null) {
                    bgmListener.onResumed();
                }
            }
        });
    }

    private void destroyHooks() {
        if (!hooksCreated) {
            return;
        }
        hooksCreated = false;
        if (customDetect != null) {
            customDetect.customDetectDestroy();
        }
        if (customFilter != null) {
            customFilter.customFilterDestroy();
        }
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    private static void require(boolean ok) {
        if (!ok) {
            throw new IllegalStateException("call not valid in the pusher's current state");
        }
    }

    private static void checkUrl(String url) {
        if (url == null || !(url.startsWith("rtmp") || url.startsWith("artc://"))) {
            throw new IllegalArgumentException("push url must be rtmp(s):// or artc://");
        }
    }

    private static void checkVolume(int volume) {
        if (volume < 0 || volume > 100) {
            throw new IllegalArgumentException("volume out of 0..100: " + volume);
        }
    }
}
