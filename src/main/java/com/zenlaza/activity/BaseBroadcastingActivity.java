/*
 * Base screen for a live broadcast that drives a push SDK through iAliPush. onCreate reads the
 * stream URL, quality and camera index from the launching intent, configures the SDK, registers
 * four listeners and initializes it. Once the preview surface exists and init succeeded, preview
 * starts, and the preview-started callback begins pushing to the URL. SDK callbacks post messages
 * to MainHandler, which shows toasts, reconnects, reports connection state to subclasses, or shows
 * an error dialog. Back presses go through a confirm dialog that leads to a finished screen
 * carrying the session totals.
 */
package com.zenlaza.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import com.alivc.live.beauty.BeautyFactory;
import com.alivc.live.beauty.BeautyInterface;
import com.alivc.live.beauty.constant.BeautySDKType;
import com.alivc.live.beautyui.bean.BeautyItemBean;
import com.alivc.live.beautyui.bean.BeautyTabBean;
import com.alivc.live.beautyui.listener.BeautyTabListener;
import com.alivc.live.beautyui.manager.BeautyUIManager;
import com.base.utils.TimeUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.WeakHandler;
import com.zenlaza.broadcast.activity.LandscapeBroadcastingActivity;
import com.zenlaza.broadcast.activity.NetworkStatusView;
import com.zenlaza.broadcast.dialog.BroadcastingBeautyViewDialog;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.ui.NoLimitSizeSurfaceView;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.PhotoCaptureUtil;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.live.AliSdkFactory;
import com.live.push.AliPushImpl;
import com.live.push.BeautyManagerListener;
import com.live.push.ICommonListener;
import com.live.push.INetworkInfoListener;
import com.live.push.IPushErrorListener;
import com.live.push.IPushInfoListener;
import com.live.push.PushConstants;
import com.live.push.PushError;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 创建直播
 *
 */
public abstract class BaseBroadcastingActivity extends ZYTVBaseActivity implements
        SurfaceHolder.Callback {

    private final String TAG = BaseBroadcastingActivity.class.getSimpleName();
    /**
     * Request code handled in onActivityResult, where the stored broadcast quality is read again
     * and applied if it changed.
     */
    public static final int BROADCASTING_RESULT = 2312;

    /**
     * Created in onCreate; every camera, push and lifecycle call in this class goes through it.
     */
    protected AliPushImpl iAliPush;
    /**
     * Obtained from iAliPush in onCreate; the settings it applies there are made before init is
     * called.
     */
    protected AliPushImpl.PushConfigApi iPushSetConfig;
    protected MainHandler mainHandler;
    private Activity activity;
    String rtmp_url;

    /**
     * Read once in onCreate to choose the SDK orientation and the pause image, so changing it
     * after that has no effect on the push.
     */
    protected boolean isPort = true;// 主屏启动

    /**
     * Starts from the intent extra "definition" (default 3) and is replaced only when
     * onActivityResult finds a different stored value.
     */
    private int quality = 0;
    /**
     * Guards the MSG_CHECKBUFFER loop so it is scheduled only on the first onStart; onStop clears
     * it and the flag stays true.
     */
    protected boolean isStarted = false;
    GestureDetector gestureDetector;
    protected View.OnTouchListener onTouchListener;
    private BaseDialog beautyDialog;
    //闪光灯是否打开
    protected boolean isFlashlightOn = false;
    //用于累计值赠送投票等
    public long zyPrice = 0;
    //当前摄像头缩放因数
    public float currentZoom = 0;
    /**
     * Passed to the finished screen, where any value of zero or below is sent as 0.
     */
    public long onLineCount = 0;
    public long favoriteCount = -1;
    /**
     * Sent to the finished screen under the "favorite" extra.
     */
    public long retFavoritCount = 0;

    /**
     * Subclasses assign this view; surfaceCreated hands it to the SDK as the preview target.
     */
    protected NoLimitSizeSurfaceView txv_preview;

    public static final int MSG_CHECKBUFFER = 2;
    /**
     * Period in milliseconds (10,000) for both the MainHandler check loop and the RecordHandler
     * loop.
     */
    public static final int CHECK_BUFFER_TIME = 1000 * 10;
    public static final int SHOW_MSG = 3;
    public static final int RECONNECT = 4;
    public static final int CONNECT_STATE_CHANGED = 5;
    public static final int SDK_ERR = 7;
    /**
     * Supplies the elapsed seconds shown on the finished screen; released and cleared in
     * onDestroy.
     */
    public NetworkStatusView networkStatusView;


    private boolean isBeautyEnable = true;//默认开启美颜

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in a fixed order: create the SDK, apply the config, register listeners, then
        // init, so everything is set before the SDK starts.
        super.onCreate(savedInstanceState);
        activity = this;
        iAliPush = AliSdkFactory.createPushApi();
        LogUtils.d("current-sdk version = " + iAliPush.getSdkVersion());
        iPushSetConfig = iAliPush.getSetConfigApi();
        rtmp_url = this.getIntent().getStringExtra("rtmpUrl");
        LogUtils.d("current-rtmpurl = " + rtmp_url);
        quality = this.getIntent().getIntExtra("definition", 3);
        // An index of 0 makes onPreviewStarted switch the camera once preview is running; any
        // other value leaves the default camera.
        mCameraIndex = this.getIntent().getIntExtra("cameraIndex", 1);
        iPushSetConfig.setQualityMode(quality);

        iPushSetConfig.setEncodeMode(PushConstants.EncodeMode.HARD);
        // The same preference key is flipped by swapCamera and read per frame for beauty
        // mirroring, so all three stay in step.
        boolean defaultFront = SharedPreferenceUtil.getBoolean(this, "user_common_data", "camera_type_front", true);
        iPushSetConfig.setCameraTypeFront(defaultFront);
        if (isPort) {
            iPushSetConfig.setOrientation(PushConstants.LiveOrientation.PORTRAIT_ORIENTATION);
            iPushSetConfig.setPushPauseImage(PhotoCaptureUtil.getFileDir().getAbsolutePath() + "/pause.png");
        } else {
            iPushSetConfig.setOrientation(PushConstants.LiveOrientation.LAND_ORITENTATION);
            iPushSetConfig.setPushPauseImage(PhotoCaptureUtil.getFileDir().getAbsolutePath() + "/land_pause.png");
        }
        // Listeners are registered before init so callbacks raised during or after initialization
        // reach this activity.
        iAliPush.registerPushInfoListener(pushInfoListener);
        iAliPush.registerErrorListener(pushErrorListener);
        iAliPush.registerNetworkInfoListener(networkInfoListener);
        iAliPush.registerBeautyManagerListener(beautyManagerListener);

        PushError pushError = iAliPush.init(getApplicationContext());
        // Only a SUCCESS result marks the SDK as usable; surfaceCreated checks this flag before
        // starting preview.
        if (PushError.SUCCESS == pushError) {
            isPushSdkInitialized = true;
        }
        // 主线程handler
        mainHandler = new MainHandler();

        gestureDetector = new GestureDetector(this, gestureListener);
        // Subclasses attach this to their views; returning false lets the view's own handling
        // continue after the gesture detector sees the event.
        onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);

                LogUtils.dTag(TAG, "rawX: " + event.getRawX() + " rawY: " + event.getRawY());

                return false;
            }
        };
    }

    protected void swapCamera() {
        // The stored front-camera flag is flipped only when the switch returns code 0, so the
        // preference keeps matching the camera actually in use.
        if (iAliPush.switchCamera().getCode() == 0) {
            SharedPreferenceUtil.saveBoolean(this, "user_common_data", "camera_type_front", !SharedPreferenceUtil.getBoolean(this, "user_common_data", "camera_type_front", true));
        }
    }

    /**
     * 闪光灯开关
     */
    protected void toggleFlash() {
        // The local flag is flipped before the SDK call and is not checked against any result.
        isFlashlightOn = !isFlashlightOn;
        iAliPush.setFlashOn(isFlashlightOn);
    }

    //当前的AV码率
    private int avSpeed = 0;

    public int getAVSpeed() {
        // Holds the last upload bitrate divided by 8; for example a reported 1600 gives 200.
        return avSpeed;
    }

    protected void updateAVSpeed() {
        avSpeed = iAliPush.getVideoUploadBitrate() / 8;
    }

    /**
     * Non-blocking version of updateAVSpeed; a non-zero "ret" in the result leaves the previous
     * avSpeed unchanged.
     */
    protected void updateAVSpeedAsync() {
        iAliPush.getVideoUploadBitrateAsync(new ICommonListener() {
            @Override
            public void onResult(Bundle bundle) {
                int ret = bundle.getInt("ret");
                if (ret == 0) {
                    avSpeed = bundle.getInt("upload_bitrate") / 8;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both periodic loops start after 10 seconds; only the MainHandler loop is guarded by
        // isStarted.
        if (!isStarted) {
            isStarted = true;
            mainHandler.sendEmptyMessageDelayed(MSG_CHECKBUFFER, CHECK_BUFFER_TIME);
        }
        recordHandler.sendEmptyMessageDelayed(0, CHECK_BUFFER_TIME);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears every pending message, including queued toasts, reconnects and error dialogs that
        // had not yet run.
        mainHandler.removeCallbacksAndMessages(null);
        if (recordHandler != null) {
            recordHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkStatusView != null) {
            networkStatusView.onDestroy();
            networkStatusView = null;
        }

        // The SDK is destroyed before its listeners are unregistered, and before the beauty
        // manager is released, so its render thread no longer hands frames to that manager.
        iAliPush.destroy();

        // Released only after the SDK is destroyed, so no frame callback can reach a released
        // manager.
        if (mBeautyManager != null) {
            mBeautyManager.release();
            mBeautyManager = null;
        }

        // Listeners are removed last, after the SDK and beauty manager are gone.
        iAliPush.unRegisterErrorListener();
        iAliPush.unRegisterPushInfoListener();
        iAliPush.unRegisterNetworkInfoListener();
        iAliPush.unRegisterBeautyManagerListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the user has confirmed closing, the SDK is not resumed while the activity leaves.
        if (!isUserClickBack) {
            iAliPush.resume();
        }
    }

    /**
     * 获取新的rtmp地址
     *
     * @return
     */
    public String getNewRtmpUrl() {
        // Runs the request with execute, which blocks the calling thread until the response
        // arrives; it is called from the SDK's URL-expiry callback.
        Call<ResponseBody> call = RetrofitHttpManager.getInstance().httpInterface.getStreamCode();
        Response<ResponseBody> response = null;
        String rtmpurl = null;
        try {
            response = call.execute();
            if (response != null && response.body() != null) {
                String rets = response.body().string();
                if (!TextUtils.isEmpty(rets)) {
                    // The reply must have "code" 0 and a non-empty "data" that is not the text
                    // "null"; otherwise the method returns null.
                    JSONObject object = new JSONObject(rets);
                    int code = object.optInt("code", -1);
                    if (code == 0) {
                        String data = object.optString("data", null);
                        if (data != null && !TextUtils.isEmpty(data) && !TextUtils.equals(data, "null")) {
                            JSONObject dataObj = new JSONObject(data);
                            // A missing "pushDomain" gives an empty prefix, so the result would be
                            // the stream code alone.
                            String urlPrefix = dataObj.optString("pushDomain");
                            String channel = dataObj.optString("channel");
                            // "channel" is parsed as JSON again; optString returns the text form
                            // of a nested object, so both an object and an encoded string are
                            // accepted.
                            if (channel != null && !TextUtils.isEmpty(channel) && !TextUtils.equals(channel, "null")) {
                                JSONObject channelObj = new JSONObject(channel);
                                String streamCode = channelObj.optString("streamCode");
                                // The URL is the push domain followed directly by the stream code,
                                // with no separator added.
                                rtmpurl = urlPrefix + streamCode;
                            }
                        }
                    }
                }
            }
            return rtmpurl;
        } catch (Exception e) {
            // Any network, IO or JSON failure is printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: after the user confirms closing, the push is not paused on the way
        // out.
        if (!isUserClickBack) {
            iAliPush.pause();
        }
    }

    /**
     * SDK出错提示
     */
    private void showSystemErrorDialog() {
        // The single button leads to the finished screen, so an SDK failure always ends the
        // broadcast once the user confirms.
        String tips = activity.getResources().getString(R.string.sdk_system_error);
        UIUtils.showSinglebuttonDialog(activity, tips, false, "确定",
                new UIUtils.OnSingleButtonPopupWindowClickListener() {

                    @Override
                    public void onSingleButtonClick() {
                        toBroadCastingFinishedActivity();
                    }
                });
    }

    /**
     * 业务应用处理SDK报错
     *
     * @param code 错误码
     * @param msg  错误信息
     */

    private void processSystemError(int code, String msg) {
        // Clearing the flag stops a later surfaceCreated from starting preview on the destroyed
        // SDK; the dialog is posted through MainHandler.
        iAliPush.destroy();
        isPushSdkInitialized = false;
        mainHandler.obtainMessage(SDK_ERR).sendToTarget();
    }

    /**
     * Handled the same way as a system error: destroy, mark uninitialized, then post SDK_ERR.
     */
    private void processSdkError(int code, String msg) {
        iAliPush.destroy();
        isPushSdkInitialized = false;
        mainHandler.obtainMessage(SDK_ERR).sendToTarget();
    }

    /**
     * Hook for subclasses, called on MainHandler's thread whenever a connection or reconnection
     * event is posted.
     */
    public void connectionStateChanged(boolean isConnected) {
    }

    /**
     * Default of -1 for subclasses that do not report an orientation.
     */
    public int getOrientation() {
        return -1;
    }

    protected boolean isPushSdkInitialized = false;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 这个回调不一定保证在解码线程中，所以如果直接推流，建议在解码线程中处理
        LogUtils.d(TAG, "surfaceCreated");
        // Preview starts only when init succeeded; otherwise the surface is created and left
        // unused.
        if (isPushSdkInitialized) {
            iAliPush.startPreview(txv_preview);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.d(TAG, "surfaceDestroyed: ");
    }

    /**
     * 连接、状态回调监听
     */
    INetworkInfoListener networkInfoListener = new INetworkInfoListener() {

        @Override
        public void onReconnectStart() {
            // 不是人为停止重连的情况，提示用户重连
            mainHandler.obtainMessage(SHOW_MSG, com.zenlaza.R.string.broadcasting_reconnect_start, 0).sendToTarget();
            mainHandler.obtainMessage(CONNECT_STATE_CHANGED, false).sendToTarget();
        }


        @Override
        public void onReconnectFail() {
            mainHandler.obtainMessage(SHOW_MSG, com.zenlaza.R.string.broadcasting_reconnect_fail, 0).sendToTarget();
            // A failed reconnect queues another RECONNECT with the current rtmp_url, so retries
            // continue as long as the SDK keeps reporting failures.
            mainHandler.obtainMessage(RECONNECT).sendToTarget();
            mainHandler.obtainMessage(CONNECT_STATE_CHANGED, false).sendToTarget();
        }

        @Override
        public void onReconnectSucceed() {
            mainHandler.obtainMessage(SHOW_MSG, com.zenlaza.R.string.broadcasting_reconnect_succeed, 0).sendToTarget();
            mainHandler.obtainMessage(CONNECT_STATE_CHANGED, true).sendToTarget();
        }

        @Override
        public void onSendDataTimeout() {
            mainHandler.obtainMessage(SHOW_MSG, com.zenlaza.R.string.broadcasting_send_timeout, 0).sendToTarget();
            // A send timeout is handled like a failed reconnect: toast, reconnect, and
            // disconnected state.
            mainHandler.obtainMessage(RECONNECT).sendToTarget();
            mainHandler.obtainMessage(CONNECT_STATE_CHANGED, false).sendToTarget();
        }

        @Override
        public String onPushURLAuthenticationOverdue() {
            // The new URL is also stored so later RECONNECT messages use it; it is null when the
            // fetch fails.
            rtmp_url = getNewRtmpUrl();
            LogUtils.d(TAG, "new-rtmpurl : " + rtmp_url);
            return rtmp_url;
        }

        @Override
        public void onConnectFail() {
        }

        @Override
        public void onSendMessage() {
        }

        @Override
        public void onNetworkPoor() {
        }

        @Override
        public void onNetworkRecovery() {
        }
    };


    // 处理手势结果
    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        // Returning true from onDown lets the detector go on to report the single tap.
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            LogUtils.dTag(TAG, "onSingleTapUp : " + x + " " + y);
            // Tap coordinates are relative to the touched view and are passed straight to the SDK
            // for focusing.
            iAliPush.focusCameraAtAdjustedPoint(x, y, true);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    /**
     * Created in onCreate without an explicit Looper, so it runs on the looper of the thread that
     * built it.
     */
    class MainHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECKBUFFER:
                    // Only re-posts itself every 10 seconds and does nothing else on each tick.
                    this.sendEmptyMessageDelayed(MSG_CHECKBUFFER, CHECK_BUFFER_TIME);
                    break;
                case SHOW_MSG:
                    // arg1 carries a string resource id, which is what every SHOW_MSG sender puts
                    // there.
                    UIUtils.showToast(activity, msg.arg1);
                    break;
                case RECONNECT:
                    iAliPush.reconnect(rtmp_url);
                    break;
                case CONNECT_STATE_CHANGED:
                    // Every sender passes a boolean as obj, so this cast holds for all messages
                    // posted here.
                    boolean isConnected = (boolean) msg.obj;
                    connectionStateChanged(isConnected);
                    break;

                case SDK_ERR:
                    showSystemErrorDialog();
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * 状态回调监听
     */
    IPushInfoListener pushInfoListener = new IPushInfoListener() {

        @Override
        public void onPreviewStarted() {
            // Switching happens after preview starts and before the push, and swapCamera flips the
            // stored front-camera preference too.
            if (mCameraIndex == 0) {
                swapCamera();
            }
            // With an empty URL the preview runs but nothing is pushed.
            if (!StringUtil.isEmpty(rtmp_url)) {
                iAliPush.startPush(rtmp_url);
            }
        }

        @Override
        public void onPreviewStoped() {
        }

        @Override
        public void onPushStarted() {
            mainHandler.obtainMessage(SHOW_MSG, R.string.broadcasting_start, 0).sendToTarget();
            mainHandler.obtainMessage(CONNECT_STATE_CHANGED, true).sendToTarget();
        }

        @Override
        public void onPushPauesed() {
            LogUtils.d(TAG, "onPushPauesed.");
        }

        @Override
        public void onPushResumed() {
            LogUtils.d(TAG, "onPushResumed.");
        }

        @Override
        public void onPushStoped() {
        }

        @Override
        public void onPushInfo(int info, String msg) {
        }

        @Override
        public void onAdjustBitRate(int cur, int target) {
            LogUtils.d(TAG, " curBitrate: " + cur + " targetBitrate: " + target);
            avSpeed = cur / 8; // bit转为byte，除以8
        }

        @Override
        public void onAdjustFps(int cur, int target) {
            LogUtils.d(TAG, " curFps: " + cur + " targetFps: " + target);
        }

        @Override
        public void onDropFrame(int cur, int target) {
            LogUtils.d(TAG, " countBef: " + cur + " countAft: " + target);
        }
    };

    /**
     * Read from the intent extra "cameraIndex" in onCreate; 0 triggers a camera switch once
     * preview starts.
     */
    public int mCameraIndex = 1;

    public BeautyInterface mBeautyManager;
    /**
     * The SDK calls initBeautyManager to create the manager once, then calls the two process
     * methods for frames, and destroyBeautyManager to release it.
     */
    BeautyManagerListener beautyManagerListener = new BeautyManagerListener() {
        @Override
        public void initBeautyManager(Context context) {
            if (mBeautyManager == null) {
                Log.d(TAG, "initBeautyManager start");
                mBeautyManager
                        = BeautyFactory.createBeauty(BeautySDKType.QUEEN, context);

                mBeautyManager.init();

                // Applies the stored enable flag, true unless changed, as soon as the manager is
                // created.
                mBeautyManager.setBeautyEnable(isBeautyEnable);
                Log.d(TAG, "initBeautyManager end");
            }
        }

        @Override
        public void destroyBeautyManager() {
            if (mBeautyManager != null) {
                mBeautyManager.release();
                mBeautyManager = null;
            }
        }

        @Override
        public void customDetectProcess(long textureId, int texture, int width, int height, int mirrored, long format) {
            // A local copy is used so a concurrent release that nulls the field cannot cause a
            // null call in the middle of the frame.
            BeautyInterface beautyManager = mBeautyManager;
            if (beautyManager != null) {
                // The incoming mirrored value is replaced: 1 when the stored camera preference is
                // front, 0 otherwise.
                mirrored = SharedPreferenceUtil.getBoolean(BaseBroadcastingActivity.this, "user_common_data", "camera_type_front", true) ? 1 : 0;
                beautyManager.onDrawFrame(textureId, 1, texture, width, 0, mirrored);
            }
        }

        @Override
        public int customFilterProcess(int texture, int width, int height, long extra) {
            // With no manager the input texture is returned unchanged, so frames pass through
            // without beauty processing.
            int ret = texture;
            BeautyInterface beautyManager = mBeautyManager;
            if (beautyManager != null) {
                ret = beautyManager.onTextureInput(texture, width, height);
            }
            return ret;
        }
    };

    /**
     * 错误回调监听
     */
    IPushErrorListener pushErrorListener = new IPushErrorListener() {
        @Override
        public void onError(PushError error) {
            LogUtils.d(TAG, "onError: code = " + error.getCode() + " msg = " + error.getMsg());
            // Only these three errors get handling; any other error is logged and otherwise
            // ignored.
            if (error == PushError.ERROR_CONNECT_FAIL) {
                processConnectFail();
            } else if (error == PushError.ERROR_SYSTEM) {
                processSystemError(error.getCode(), error.getMsg());
            } else if (error == PushError.ERROR_SDK) {
                processSdkError(error.getCode(), error.getMsg());
            }
        }
    };

    private void processConnectFail() {
        LogUtils.d(TAG, "processConnectFail");
        // Stops the push but queues no reconnect and shows no dialog.
        iAliPush.stopPush();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BROADCASTING_RESULT:
                //设置看视频的清晰度
                if (iPushSetConfig != null) {
                    // Falls back to 3 when nothing is stored; the SDK is updated only if the value
                    // differs from the current quality.
                    final int newQuality = SharedPreferenceUtil.getInt(this, "zytv_user_data", "definition_setting_broadcast_new", 3);
                    //只在清晰度变化时起作用
                    if (quality != newQuality) {
                        quality = newQuality;
                        iPushSetConfig.setQualityMode(quality);
                    }
                }
                break;

        }
    }

    /**
     * 显示美颜悬浮view
     */
    public void changeBeautyContainerVisibility() {
        // Each call builds and shows a new dialog; the dismiss listener clears the reference so
        // onTabPutAway never dismisses a stale dialog.
        beautyDialog = BroadcastingBeautyViewDialog.newInstance()
                .setBeautyTabListener(new BeautyTabListener() {

                    @Override
                    public void onTabItemDataChanged(BeautyTabBean tabBean, BeautyItemBean beautyItemBean) {
                        // Slider changes made before the SDK has created the beauty manager are
                        // dropped.
                        if (mBeautyManager == null) {
                            return;
                        }
                        BeautyUIManager.onTabItemDataChanged(mBeautyManager, beautyItemBean);
                    }

                    @Override
                    public void onTabPutAway(BeautyTabBean tabBean) {
                        if (beautyDialog != null) {
                            beautyDialog.dismiss();
                        }
                    }

                    @Override
                    public void onTabReset(BeautyTabBean tabBean) {

                    }
                })
                .setOnDismissListener(new DialogDismissListener() {
                    @Override
                    public void dismiss() {
                        beautyDialog = null;
                    }
                })
                .setShowBottom(true)
                .setDimAmout(0f)
                .show(getSupportFragmentManager());
    }

    /**
     * 按返回键不关闭直播间。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first, non-repeated back key is sent to onBackPressed and consumed, so holding the key
        // does not open several confirm dialogs.
        if (Integer.parseInt(Build.VERSION.SDK) > 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly; only the confirm
        // dialog can.
        createStopConfirmWindow();
    }

    /**
     * Set true when the user confirms closing, so onPause and onResume skip the SDK pause and
     * resume during the exit.
     */
    protected boolean isUserClickBack = false;

    /**
     * 关闭直播间。
     */
    private void createStopConfirmWindow() {

        CommonButtonNoticeDialog.newInstance("确定要关闭直播么？", null, "关闭直播", "继续直播").setDialogClickListener(new DialogClickListener() {
            @Override
            public void leftClick() {
                // Quick repeat taps on "close" are ignored so the finished screen is not started
                // twice.
                if (BasicToolUtil.isFastClick()) {
                    return;
                }
                isUserClickBack = true;
                toBroadCastingFinishedActivity();
            }

            @Override
            public void rightClick() {
                isUserClickBack = false;
            }
        }).setSize(this instanceof LandscapeBroadcastingActivity ? SizeUtils.dp2px(400) : WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .show(getSupportFragmentManager());
    }

    /**
     * 结束直播
     */
    protected void toBroadCastingFinishedActivity() {
        Intent i = new Intent(this, BroadCastingFinishedActivity.class);
        i.putExtra("online", onLineCount <= 0 ? 0 : onLineCount);
        i.putExtra("zyPrice", zyPrice);
        i.putExtra("favorite", retFavoritCount);
        // The elapsed time is in seconds and is turned into milliseconds for formatting, for
        // example 125 seconds becomes 125000; it is 0 when no status view exists.
        i.putExtra("broadcastingTime", TimeUtil.getHMStime((networkStatusView != null ? networkStatusView.getTimeCount() : 0) * 1000));
        startActivity(i);
        this.finish();
    }

    /**
     * Holds its owner weakly; each message re-posts itself every 10 seconds and stops as soon as
     * the owner has been collected.
     */
    private static class RecordHandler extends WeakHandler<BaseBroadcastingActivity> {

        public RecordHandler(BaseBroadcastingActivity owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseBroadcastingActivity activity = getOwner();
            if (activity == null) {
                return;
            }
            activity.recordHandler.sendEmptyMessageDelayed(0, CHECK_BUFFER_TIME);
        }
    }

    /**
     * Built at field initialization, before onCreate; every onStart posts to it (not guarded by
     * isStarted) and onStop clears it.
     */
    private final Handler recordHandler = new RecordHandler(this);
}
