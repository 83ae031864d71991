/*
 * Settings screen that loads stored preferences into toggle views, flips and saves a toggle on
 * each tap, and sends other rows to login, feedback, account cancellation, the policy page,
 * teenager mode or an update check. onCreate registers the activity on EventBus and registers a
 * receiver for the "action_apk_update" broadcast; onDestroy unregisters both. Which rows are
 * visible depends on two states. Teenager mode hides push, recommend, update, cancellation, policy
 * and about rows. Login state shows or hides the logout and cancellation rows through updateView.
 * EventBus messages keep both states current, and the receiver answers an update check with a
 * dialog or a toast.
 */
package com.zenlaza.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.teenager.TeenagerModelUtil;
import com.zenlaza.teenager.activity.TeenagerModelActivity;
import com.zenlaza.utils.APKUpdateUtils;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.IsFastClickUtils;
import com.zenlaza.utils.KfStartHelperUtil;
import com.zenlaza.utils.LogcatHelper;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYTVSettingsActivity extends ZYTVBaseActivity {

    /** 是否打开日志 */
    private CheckedTextView checkOpenLog;
    /** 悬浮窗播放*/
    private CheckedTextView checkMiniWindowPlay;
    /** 只在wifi 播放 */
    private CheckedTextView checkOnlyWifiPlay;
    /**推送通知*/
    private CheckedTextView check_push;
    /**首页推荐是否展示*/
    private CheckedTextView check_recommend;
    /** 设置点击事件 */
    private SettingClickListener settingClickListener;
    /**注销账号*/
    private TextView checkLogOffAccount;
    /**
     * Feedback row; it needs a logged-in user, otherwise the tap opens phone login instead.
     */
    private View txt_feedback;
    private View ll_about_us;
    private TextView tv_version;
    /**
     * txt_update runs an update check, txt_service calls KfStartHelperUtil.initSdk, and
     * txt_log_off_user_secrets_agreement opens the policy page in a web view. The update and
     * policy rows are hidden while teenager mode is on.
     */
    private View txt_update,txt_service,txt_log_off_user_secrets_agreement;
    /**
     * Logout row, shown only while a user is logged in (see updateView).
     */
    private View setting_logout;
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so the update-check result
     * only reaches this screen while it exists.
     */
    private ZYTVAPKUpdateReceiver apkUpdateReceiver;
    /**青少年模式*/
    private TextView txt_teenager;

    /**
     * A null context is ignored silently instead of throwing.
     */
    public static void launch(Context context) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, ZYTVSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_settings_activity;
    }

    /**
     * All views are looked up before showTeenagerModel and updateView run, because both write to
     * these fields.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        new TitleBarUtils(this).
                setTitle("设置").
                setDefaultLeftImageListener();

        settingClickListener = new SettingClickListener();
        checkOpenLog = findViewById(R.id.check_open_log);
        checkMiniWindowPlay = findViewById(R.id.check_mini_window_play);
        checkLogOffAccount = findViewById(R.id.txt_log_off_account);
        checkOnlyWifiPlay = findViewById(R.id.check_only_wifi_play);
        check_push = findViewById(R.id.check_push);
        check_recommend = findViewById(R.id.check_recommend);
        txt_teenager = findViewById(R.id.txt_teenager);

        checkOpenLog.setOnClickListener(settingClickListener);
        checkMiniWindowPlay.setOnClickListener(settingClickListener);
        checkOnlyWifiPlay.setOnClickListener(settingClickListener);
        check_push.setOnClickListener(settingClickListener);
        check_recommend.setOnClickListener(settingClickListener);
        checkLogOffAccount.setOnClickListener(settingClickListener);
        txt_feedback = findViewById(R.id.txt_feedback);
        txt_feedback.setOnClickListener(settingClickListener);
        ll_about_us = findViewById(R.id.ll_about_us);
        tv_version = findViewById(R.id.tv_version);
        ll_about_us.setOnClickListener(settingClickListener);
        txt_update = findViewById(R.id.txt_update);
        txt_update.setOnClickListener(settingClickListener);
        txt_service = findViewById(R.id.txt_service);
        txt_service.setOnClickListener(settingClickListener);
        txt_log_off_user_secrets_agreement = findViewById(R.id.txt_log_off_user_secrets_agreement);
        txt_log_off_user_secrets_agreement.setOnClickListener(settingClickListener);
        //青少年模式
        View ll_teenager = findViewById(R.id.ll_teenager);
        ll_teenager.setOnClickListener(settingClickListener);

        setting_logout = findViewById(R.id.setting_logout);
        setting_logout.setOnClickListener(settingClickListener);
        apkUpdateReceiver=new ZYTVAPKUpdateReceiver();
        IntentFilter apkFilter = new IntentFilter();
        apkFilter.addAction("action_apk_update");
        // From API 33 the flagged overload is used; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out, so only this app's update result arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(apkUpdateReceiver, apkFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(apkUpdateReceiver, apkFilter);
        }
        //日志打印
        boolean isPrintLog = LogcatHelper.isLogCatOn(this);
        // The log toggle only appears when LogcatHelper reports logcat on for this context. Its
        // checked state comes from the static ZYConstants.isPrintLog, not from preferences.
        checkOpenLog.setVisibility(isPrintLog ? View.VISIBLE : View.GONE);
        checkOpenLog.setChecked(ZYConstants.isPrintLog);
        //sharePref中获取是否仅在wifi情况下展示播放数据(默认 false)
        boolean loadMatcheWifi = SharedPreferenceUtil.getBoolean(getApplicationContext(), "user_general_setting_data", "watch_only_wifi", false);
        checkOnlyWifiPlay.setChecked(loadMatcheWifi);
        //悬浮窗播放
        boolean watchMinWindow = SharedPreferenceUtil.getBoolean(getApplicationContext(), "user_general_setting_data", "watch_min_window", true);
        checkMiniWindowPlay.setChecked(watchMinWindow);
        //首页推荐是否展示
        boolean isHomeRecommendShow = SharedPreferenceUtil.getBoolean(getApplicationContext(), "user_general_setting_data","home_recommend_SHOW", true);
        check_recommend.setChecked(isHomeRecommendShow);
        //青少年模式
        boolean openTeenagerModel = TeenagerModelUtil.getInstance().isOpenTeenagerModel();
        // updateView runs only in the branch where teenager mode is off. With the mode on, the
        // login-dependent rows are handled by showTeenagerModel alone.
        if(openTeenagerModel) {
            showTeenagerModel(openTeenagerModel);
        }else{
            updateView();
        }
        //版本信息
        tv_version.setText("当前版本 "+ GlobalConfig.instance().getClientVersion());
    }

    /**
     * The off branch does not re-show the cancellation row directly. It leaves that to updateView,
     * which shows the row only when a user is logged in.
     */
    private void showTeenagerModel(boolean openTeenagerModel) {
        if(openTeenagerModel) {
            txt_teenager.setText("已启用");
            check_push.setVisibility(View.GONE);
            check_recommend.setVisibility(View.GONE);
            txt_update.setVisibility(View.GONE);
            checkLogOffAccount.setVisibility(View.GONE);
            txt_log_off_user_secrets_agreement.setVisibility(View.GONE);
            ll_about_us.setVisibility(View.GONE);
        }else{
            txt_teenager.setText("未启用");
            check_push.setVisibility(View.VISIBLE);
            check_recommend.setVisibility(View.VISIBLE);
            txt_update.setVisibility(View.VISIBLE);
            txt_log_off_user_secrets_agreement.setVisibility(View.VISIBLE);
            ll_about_us.setVisibility(View.VISIBLE);
            updateView();
        }
    }

    /**
     * Dispatches by view id. Feedback, logout and account cancellation are gated on login. When
     * logged out, they open phone login and return early, so each records its own click before
     * returning, because the shared trackViewOnClick at the end is skipped.
     */
    class SettingClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txt_service:
                    KfStartHelperUtil.initSdk(ZYTVSettingsActivity.this);
                    break;
                case R.id.check_push:
                    handlerCheckPush();
                    break;
                case R.id.check_open_log:
                    handlerCheckOpenLog();
                    break;
                case R.id.check_mini_window_play: // 是否开启-小窗口播放
                    handlerCheckMiniWindowPlay();
                    break;
                case R.id.check_only_wifi_play: //是否只在wifi 播放
                    handlerCheckOnlyWifiPlay();
                    break;
                case R.id.check_recommend:
                    handlerCheckRecommend();
                    break;
                case R.id.txt_feedback:
                    if(!AccountUtil.instance().isUserLogin()){
                        ZYTVPhoneLoginActivity.launch(ZYTVSettingsActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    FlutterAppActivity.start(ZYTVSettingsActivity.this, "/setting/feedback");
                    break;
                case R.id.ll_about_us:
                    startActivity(new Intent(ZYTVSettingsActivity.this, ZYTVAboutUsActivity.class));
                    break;
                case R.id.setting_logout : //退出登录 / 登录
                    if(!AccountUtil.instance().isUserLogin()){
                        ZYTVPhoneLoginActivity.launch(ZYTVSettingsActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    showLogoutDialog();
                    break;
                case R.id.txt_log_off_account://注销账号
                    if(!AccountUtil.instance().isUserLogin()){
                        ZYTVPhoneLoginActivity.launch(ZYTVSettingsActivity.this);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    FlutterAppActivity.start(ZYTVSettingsActivity.this, "/cancellation-account");
                    break;
                case R.id.txt_log_off_user_secrets_agreement:
                    ZYTVWebViewActivity.launch(ZYTVSettingsActivity.this,getString(R.string.user_secrets_agreement),ZYConstants.H5_URL_POLICY_IDENTIFICATION);
                    break;
                case R.id.ll_teenager:
                    startActivity(new Intent(ZYTVSettingsActivity.this, TeenagerModelActivity.class));
                    break;
                case R.id.txt_update:
                    APKUpdateUtils.instance().checkUpdate();
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    }

    /**推送处理*/
    private void handlerCheckPush() {

    }

    /**
     * A fast repeat tap is rejected with a toast. Otherwise the stored value is inverted, saved
     * and mirrored to the checkbox, and HOME_RECOMMEND is posted so subscribers can react.
     * Example: no stored value reads as true, so the first tap saves false and unchecks the box.
     */
    private void handlerCheckRecommend() {
        if(IsFastClickUtils.isFastClick()){
            ToastUtils.showShort("切换太频繁，请稍后重试");
            return;
        }
        boolean isCheck = SharedPreferenceUtil.getBoolean(getApplicationContext(), "user_general_setting_data","home_recommend_SHOW", true);
        SharedPreferenceUtil.saveBoolean(getApplicationContext(), "user_general_setting_data","home_recommend_SHOW",!isCheck);
        check_recommend.setChecked(!isCheck);
        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.HOME_RECOMMEND));
    }

    /**小窗口播放*/
    private void handlerCheckMiniWindowPlay() {
        // The toggle is driven by the stored value, not the view state, so the two cannot drift.
        // Because the default is true, the first tap on a fresh install saves false.
        boolean isCheck = SharedPreferenceUtil.getBoolean(getApplicationContext(), "user_general_setting_data", "watch_min_window", true);
        SharedPreferenceUtil.saveBoolean(getApplicationContext(), "user_general_setting_data", "watch_min_window", !isCheck);
        checkMiniWindowPlay.setChecked(!isCheck);
    }

    /**只在Wifi播放*/
    private void handlerCheckOnlyWifiPlay() {
        // Default false, so the first tap on a fresh install saves true and checks the box.
        boolean isCheck = SharedPreferenceUtil.getBoolean(getApplicationContext(), "user_general_setting_data", "watch_only_wifi", false);
        SharedPreferenceUtil.saveBoolean(getApplicationContext(), "user_general_setting_data", "watch_only_wifi", !isCheck);
        checkOnlyWifiPlay.setChecked(!isCheck);
    }

    /**是否打印日志*/
    private void handlerCheckOpenLog() {
        // The static flag is flipped first, then persisted through setLogcatOn, then capture is
        // started or stopped to match it, and finally the checkbox is synced.
        ZYConstants.isPrintLog = !ZYConstants.isPrintLog;
        LogcatHelper.setLogcatOn(this, ZYConstants.isPrintLog);
        if (ZYConstants.isPrintLog) {
            LogcatHelper.getInstance().start(getApplicationContext());
        } else {
            LogcatHelper.getInstance().stop();
        }
        checkOpenLog.setChecked(ZYConstants.isPrintLog);
    }

    /**退出登录*/
    private void showLogoutDialog() {
        // Only the positive button acts: it logs out, shows a toast and closes this screen. The
        // negative button does nothing.
        UIUtils.showDialog(this, null, getString(R.string.logout_confirm_title),getString(R.string.logout_confirm_cancel), getString(R.string.logout_confirm_ok), true, new UIUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {
                AccountUtil.instance().logout();
                ToastUtils.showShort("已退出登录");
                finish();
            }

            @Override
            public void onNegativeButtonClick() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both registrations are removed before super.onDestroy so no event or broadcast arrives
        // after the activity is torn down.
        EventBus.getDefault().unregister(this);
        if(apkUpdateReceiver!=null){
            unregisterReceiver(apkUpdateReceiver);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because every branch touches views or finishes the activity.
     * LOGOUT closes the screen, LOGOUT_SUCCESS refreshes the login rows, and TEENAGER_MODEL
     * re-reads the mode and re-applies visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        if (event.getType() == EventMessage.MessageType.LOGOUT) {
            finish();
        } else if (event.getType() == EventMessage.MessageType.LOGOUT_SUCCESS) {
            updateView();
        }else if(event.getType() == EventMessage.MessageType.TEENAGER_MODEL){
            showTeenagerModel(TeenagerModelUtil.getInstance().isOpenTeenagerModel());
        }
    }

    /**
     * Keeps the logout and cancellation rows in step with login state. Both are visible or both
     * are gone.
     */
    private void updateView(){
        if(AccountUtil.instance().isUserLogin()){
            setting_logout.setVisibility(View.VISIBLE);
            checkLogOffAccount.setVisibility(View.VISIBLE);
        }else{
            setting_logout.setVisibility(View.GONE);
            checkLogOffAccount.setVisibility(View.GONE);
        }
    }

    //-------------------------------apk更新--------------------------------------
    private class ZYTVAPKUpdateReceiver extends BroadcastReceiver {
        public ZYTVAPKUpdateReceiver(){

        }
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            boolean needUpdate = intent.getBooleanExtra("tag_apk_need_update", false);
            boolean isForceUpdate = intent.getBooleanExtra("tag_apk_is_force_update",false);
            intent.getBooleanExtra("tag_apk_is_pop_window",false);
            String downloadUrl = intent.getStringExtra("tag_apk_download_url");
            String updateReason = intent.getStringExtra("tag_apk_update_reason");
            String apkName = intent.getStringExtra("tag_apk_name");
            String apkVersion = intent.getStringExtra("tag_app_version");
            if(needUpdate){
                APKUpdateUtils.instance().showUpdateDialog(ZYTVSettingsActivity.this,updateReason,isForceUpdate,downloadUrl,apkName,apkVersion);
            }else{
                ToastUtils.showShort("您已升级至最新版本");
            }
        }
    }
}
