/*
 * Runs the launch screen. When the task is brought to the front by a relaunch, the screen finishes
 * at once. Otherwise it records that the permission step is done, sends a first launch to
 * FirstLaunchNavigateActivity, and on later launches shows a cached welcome picture during a
 * stored time window. The picture stays until a main-looper handler fires a timeout and opens
 * ZYTVMainActivity. The permission helpers route results through PermissionGen with request code
 * 101 and continue the same flow whether permission is granted or refused.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SharedPreferenceUtil;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ZYTVWelcomeActivity extends ZYTVBaseActivity {

    private ImageView welcome_pic;

    /**
     * Milliseconds the welcome picture stays before AD_TIME_OUT opens the main screen. It is also
     * the starting value of remainTime.
     */
    private final long AD_LOAD_MAX = 3000;
    private final long SECOND_TICK = 1000;

    private final int AD_TIME_OUT = 1;

    private final int TIME_TICK = 2;

    private TimeTickHandler mHandler;

    /**
     * Each TIME_TICK subtracts SECOND_TICK: 3000 → 2000 → 1000 → 0, and the main screen opens at
     * 0, after three ticks.
     */
    private long remainTime = AD_LOAD_MAX;

    String[] permissions1 = new String[]{
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int flags = getIntent().getFlags();
        // A relaunch into an existing task carries FLAG_ACTIVITY_BROUGHT_TO_FRONT. Finishing here
        // leaves that task as it is, instead of replaying the welcome flow.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)!=0){
            finish();
            return;
        }
        initView();
        trackInstallation();
    }

    /**
     * 设置安装事件
     */
    private void trackInstallation() {
        //首次安装且尚未申请过权限时
        if (SharedPreferenceUtil.getBoolean(this, "zy_common_data", "user_first_launch", true) &&
                !SharedPreferenceUtil.getBoolean(this, "zy_common_data", "info_first_permission", false)) {
            // Either branch continues the launch flow first and then reports the installation
            // event.
            doNextAfterRequestPermission();
            SensorsUtils.getInstance().trackInstallation();
            return;
        }
        //非首次安装，或者已有权限时
        doNextAfterRequestPermission();
        SensorsUtils.getInstance().trackInstallation();
    }

    private void requestPSPermissions(){
        //首次打开app时需要获取权限的部分。
        requestPermission(permissions1, 101);
    }

    /**
     * 用户同意授权时
     */
    @PermissionSuccess(requestCode = 101)
    private void onRequestPSPermissionSuccess(){
        LogUtils.d("PermissionUtil","READ_PHONE_STATE申请结果成功..");
        // Grant and refusal continue identically, so the launch flow never stops at the permission
        // step.
        doNextAfterRequestPermission();
        SensorsUtils.getInstance().trackInstallation();
    }

    /**
     * 如果用户拒绝
     */
    @PermissionFail(requestCode = 101)
    private void onRequestPSPermissionFail(){
        LogUtils.d("PermissionUtil","READ_PHONE_STATE申请结果成败..");
        doNextAfterRequestPermission();
        SensorsUtils.getInstance().trackInstallation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen matches the request code to the @PermissionSuccess or @PermissionFail
        // method of this activity.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_welcome_activity;
    }

    @Override
    public boolean statusBar() {
        return true;
    }

    private void initView() {
    }

    private void updateSkipText() {
    }

    private void showWelcomePic() {
        welcome_pic = findViewById(R.id.welcome_view);
        // Both bounds default to -1 when not stored. Then cur_time >= -1 holds but cur_time <= -1
        // fails, so the flow goes straight to the main screen.
        long welcome_pic_start_time = SharedPreferenceUtil.getlong(this, "ui_parameter", "welcome_pic_start_time", -1);
        long welcome_pic_end_time = SharedPreferenceUtil.getlong(this, "ui_parameter", "welcome_pic_end_time", -1);
        long cur_time = System.currentTimeMillis();
        if (cur_time >= welcome_pic_start_time && cur_time <= welcome_pic_end_time) {
            welcome_pic.setVisibility(View.VISIBLE);
            // Drawable.createFromPath returns null when the cached file is missing or unreadable,
            // and the view then shows no picture while the timer still runs.
            Drawable pic_drawble = Drawable.createFromPath(getCacheDir() + "/welcome_pic.png");
            welcome_pic.setImageDrawable(pic_drawble);
            startTimeTick();
        } else {
            startMainActivity();
        }
    }

    /**
     * 请求权限结束后，执行该步骤
     */
    private void doNextAfterRequestPermission() {
        //1.标记非首次开启该页面
        SharedPreferenceUtil.saveBoolean(this, "zy_common_data", "info_first_permission", true);
        //2.判断是否首次启动
        //是新版本升级，还是第一次打开
        if (SharedPreferenceUtil.getBoolean(this, "zy_common_data", "user_first_launch", true)) {
            startActivity(new Intent(ZYTVWelcomeActivity.this, FirstLaunchNavigateActivity.class));
            finish();
        } else {
            //3.显示欢迎页面，并倒计时
            showWelcomePic();
        }
    }

    private void startTimeTick() {
        //开启超时处理
        mHandler = new TimeTickHandler();
        // Only the single timeout is posted here, so the picture closes after AD_LOAD_MAX even
        // without any TIME_TICK.
        mHandler.startTimeOutCountDown();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Dropping every pending message keeps a late AD_TIME_OUT or TIME_TICK from starting
            // the main screen after this one is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public class TimeTickHandler extends Handler {
        public TimeTickHandler() {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // created the handler.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AD_TIME_OUT:
                    startMainActivity();
                    break;
                case TIME_TICK:
                    LogUtils.e("tick", "====" + remainTime);
                    remainTime -= SECOND_TICK;
                    updateSkipText();
                    if (remainTime > 0) {
                        sendEmptyMessageDelayed(TIME_TICK, SECOND_TICK);
                    } else {
                        startMainActivity();
                    }
                    break;
            }
        }

        private void startTimeOutCountDown() {
            sendEmptyMessageDelayed(AD_TIME_OUT, AD_LOAD_MAX);
        }

        /**
         * Pending messages, including the timeout, are cleared first, so only the per-second
         * countdown drives the switch to the main screen.
         */
        public void startTimeTickCountDown() {
            removeCallbacksAndMessages(null);
            updateSkipText();
            sendEmptyMessageDelayed(TIME_TICK, SECOND_TICK);
        }

        public void startMainActivity() {
            // Clearing the queue before finishing stops a second message from starting the main
            // screen a second time.
            removeCallbacksAndMessages(null);
            startActivity(new Intent(ZYTVWelcomeActivity.this, ZYTVMainActivity.class));
            finish();
        }
    }

    public void startMainActivity() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        startActivity(new Intent(ZYTVWelcomeActivity.this, ZYTVMainActivity.class));
        finish();
    }

    //申请Android6.0以上装的权限
    public void requestPermission(final String[] permissions, final int requestCode) {
        // new Handler() uses the calling thread's looper, here the main one, and the request runs
        // 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doRequestSdPermissions(permissions, requestCode);
            }
        }, 500);
    }

    public void doRequestSdPermissions(String[] permissions, int requestCode) {
        // Below Android M nothing is requested, so neither permission callback is reached on this
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionGen.with(ZYTVWelcomeActivity.this).permissions(permissions).addRequestCode(requestCode).request();
        }
    }
}
