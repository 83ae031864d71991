/*
 * Signs a user in by account name and password, or starts a WeChat authorization and waits for a
 * success broadcast. A password login goes through login() and checkParameters(), then
 * startVerify() shows the verification web view. The base class calls verifyResult() with a token,
 * and that calls handlerLogin(), which runs the AccountUtil request. The four anchor and source
 * extras come in through launch() and are passed on to the login call and to every screen this one
 * opens. The receiver is registered in onCreate and unregistered in onDestroy, so the two calls
 * must stay paired.
 */
package com.zenlaza.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.CommonButtonNoticeDialog;
import com.zenlaza.dialog.CommonNoticeDialog;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.flutter.ui.ResetPasswordFlutterActivity;
import com.zenlaza.interfaces.OnJustFanCallLogin;
import com.zenlaza.player.live.Utils;
import com.zenlaza.ui.ZFCircularProgressButton;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.EditTextInputUtils;
import com.zenlaza.utils.KfStartHelperUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.UmengUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.embedding.android.FlutterActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles every click itself through onClick, switching on the view id, so each view that gets
 * this listener needs a case there.
 */
public class ZYTVLoginActivity extends ZYTVBaseActivity implements View.OnClickListener {

    private ImageView wx_login_btn;
    private ZFCircularProgressButton login_btn;
    private TextView regist_btn;
    private CheckedTextView txt_read;
    private IWXAPI iwxapi;
    private WXLoginReceiver wxLoginReceiver;
    private FrameLayout title_bar;
    private EditText user_name;
    private EditText user_password;
    private View psw_eye;
    private View mResetPassword;

    /**
     * The four values below come from the intent extras in onCreate and may be null when the
     * activity is started without launch().
     */
    private String operate_source;
    private String anchor_id;
    private String anchor_type;
    private String anchor_label;


    /**
     * Only registered for the WeChat success action, so any broadcast it gets is recorded as a
     * successful WeChat login before the activity closes.
     */
    class WXLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            SensorsUtils.getInstance().loginResultApp(true, true ,null, "weixin",getLocalClassName());
            ZYTVLoginActivity.this.finish();
        }
    }


    /**
     * The extra keys must match the ones onCreate reads, and the ones passed on to the phone
     * register and safety verification screens.
     */
    public static void launch(Context context,String operate_source,String anchor_id,String anchor_type,String anchor_label) {
        Intent intent = new Intent(context, ZYTVLoginActivity.class);
        intent.putExtra("operate_source",operate_source);
        intent.putExtra("anchor_id",anchor_id);
        intent.putExtra("anchor_type",anchor_type);
        intent.putExtra("anchor_label",anchor_label);
        context.startActivity(intent);
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read before initWebView and the title bar setup, so the register shortcut
        // already forwards the real values.
        UmengUtil.getOaId(this);
        operate_source = getIntent().getStringExtra("operate_source");
        anchor_id = getIntent().getStringExtra("anchor_id");
        anchor_type = getIntent().getStringExtra("anchor_type");
        anchor_label = getIntent().getStringExtra("anchor_label");

        initWebView();

        // The right title text opens phone registration with the same source and anchor values,
        // then closes this screen.
        new TitleBarUtils(this).setRightText("快速注册").setLeftImage(R.drawable.title_bar_icon_back_selector).setRightTextListener(v -> {
            ZYTVPhoneRegisterActivity.launch(this, operate_source, anchor_id, anchor_type, anchor_label);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }).setDefaultLeftImageListener();
        title_bar = findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(getResources().getColor(R.color.transparent_bg));
        user_name = findViewById(R.id.user_name);
        mResetPassword = findViewById(R.id.reset_password);
        mResetPassword.setOnClickListener(this);
        user_password = findViewById(R.id.user_password);
        psw_eye = findViewById(R.id.psw_eye);
        psw_eye.setOnClickListener(this);
        login_btn = findViewById(R.id.login_btn);
        login_btn.setOnClickListener(this);
        login_btn.setIndeterminateProgressMode(true);
        regist_btn = findViewById(R.id.regist_btn);
        regist_btn.setOnClickListener(this);
        wx_login_btn = findViewById(R.id.wx_login_btn);
        wx_login_btn.setOnClickListener(this);
        findViewById(R.id.user_agreement).setOnClickListener(this);
        findViewById(R.id.user_secrets_agreement).setOnClickListener(this);
        txt_read = findViewById(R.id.txt_read);
        txt_read.setOnClickListener(this);
        // Registering in onCreate means a WeChat success broadcast can close this screen for as
        // long as it exists, not only while it is visible.
        wxLoginReceiver = new WXLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_zytv_wx_login_succeed");
        registerReceiver(wxLoginReceiver, intentFilter);

        addTextChangedListener();
    }

    /**
     * Delegates button enabling to EditTextInputUtils, which watches both fields for the progress
     * button.
     */
    private void addTextChangedListener() {
        EditTextInputUtils.addCircularProgressButtonChangedListener(login_btn,user_name,user_password);
    }

    /**
     * Selects the login button only when both trimmed fields are non-empty; "  " and "a" stays
     * unselected.
     */
    private void checkLoginEnable() {

        String name = user_name.getText().toString().trim();
        String password = user_password.getText().toString().trim();
        boolean enable = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(password);
        login_btn.setSelected(enable);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.login_btn:
                login();
                break;

            case R.id.psw_eye:
                // Toggles first and then reads the new state: selected shows the password as plain
                // text, unselected masks it again.
                psw_eye.setSelected(!psw_eye.isSelected());
                user_password.setTransformationMethod(!psw_eye.isSelected() ?
                        PasswordTransformationMethod.getInstance() :
                        HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.regist_btn:
                ZYTVPhoneLoginActivity.launch(this);
                finish();
                break;
            case R.id.reset_password:
                // Resetting the password runs in a new Flutter engine that opens on the
                // "/reset-password" route.
                FlutterActivity.NewEngineIntentBuilder builder=new FlutterActivity.NewEngineIntentBuilder(ResetPasswordFlutterActivity.class).initialRoute("/reset-password");
                Intent intent=builder.build(this);
                startActivity(intent);
                break;
            case R.id.txt_read:
                txt_read.setChecked(!txt_read.isChecked());
                break;
            case R.id.user_agreement:
                ZYTVWebViewActivity.launch(this,getString(R.string.user_agreement),ZYConstants.H5_URL_POLICY_REGISTER);
               break;
            case R.id.user_secrets_agreement:
                ZYTVWebViewActivity.launch(this,getString(R.string.user_secrets_agreement),ZYConstants.H5_URL_POLICY_IDENTIFICATION);
                break;
            case R.id.wx_login_btn:

                // Without the agreement box checked, the WeChat flow stops here; the click is
                // tracked before returning because the return skips the shared tracking call at
                // the end.
                if(!txt_read.isChecked()){
                    ToastUtils.showShort(R.string.txt_read_user_secrets_agreement_and_next);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                SensorsUtils.getInstance().loginClickEvent("weixin",getLocalClassName());
                // The API object is created once and reused; registerApp with the app id is
                // repeated before each request.
                if (iwxapi == null) {
                    iwxapi = WXAPIFactory.createWXAPI(ZYTVLoginActivity.this,
                            null);
                }
                if (iwxapi.isWXAppInstalled()) {
                    iwxapi.registerApp(ZYConstants.WX_APP_ID);
                    SendAuth.Req req = new SendAuth.Req();
                    // The authorization result does not come back here; success arrives as the
                    // broadcast that WXLoginReceiver handles.
                    req.scope = "snsapi_userinfo";
                    iwxapi.sendReq(req);
                } else {
                    UIUtils.showToast(ZYTVLoginActivity.this.getApplicationContext(), "请您先安装微信..");
                    SensorsUtils.getInstance().loginResultApp(true, false, "未安装微信", "weixin",getLocalClassName());
                }
                break;

        }

        // Tracks the click for every case that reaches the end of the switch, including ids that
        // match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast except
     * the button check: agreement box, button readiness, network, name, then password.
     */
    private boolean checkParameters() {
        if (!txt_read.isChecked()) {
            ToastUtils.showShort(R.string.txt_read_user_secrets_agreement_and_next);
            return false;
        }

        // Returns false silently when the progress button reports it is not ready for another
        // click.
        if (!login_btn.isEndClick()) {
            return false;
        }

        String name = user_name.getText().toString().trim();
        String password = user_password.getText().toString().trim();

        if (!BasicToolUtil.isConnectingToInternet(ZYTVLoginActivity.this)) {
            UIUtils.showToast(ZYTVLoginActivity.this.getApplicationContext(),
                    "网络连接已断开,请检查您的网络..");
            return false;
        }

        if (StringUtil.isEmpty(name)) {
            UIUtils.showToast(ZYTVLoginActivity.this.getApplicationContext(), "请输入用户名");
            return false;
        }

        if (StringUtil.isEmpty(password)) {
            UIUtils.showToast(ZYTVLoginActivity.this.getApplicationContext(), "请输入密码");
            return false;
        }

        return true;
    }

    /**
     * Does not log in directly: after the checks it records the click, starts verification and
     * shows the web view, and the request is only sent from verifyResult.
     */
    private void login() {
        if (!checkParameters()) {
            return;
        }

        SensorsUtils.getInstance().loginClickEvent("account",getLocalClassName());
        startVerify();
        webview.setVisibility(View.VISIBLE);
    }

    /**
     * The progress value doubles as a busy flag. Any value above zero means a request is in
     * flight, so a repeated call is dropped; 10 marks it busy until success or failure sets it
     * back to 0.
     */
    private void handlerLogin(String country, String name, String password, String operate_source, String anchor_id, String anchor_type, String anchor_label) {

        if (login_btn.getProgress() > 0) {
            return;
        }
        login_btn.setProgress(10);

        AccountUtil.instance().login(country, name, password,operate_source,anchor_id,anchor_type,anchor_label, new OnJustFanCallLogin<String>() {
            @Override
            public void done(String jsonUid, boolean showBindPage) {
                loginSuccess(jsonUid, showBindPage);
                SensorsUtils.getInstance().loginResultApp(false, true, null, "account",getLocalClassName());
            }

            @Override
            public void failed(int errorCode, String msg, String country) {
                login_btn.setProgress(0);
                SensorsUtils.getInstance().loginResultApp(false, false, msg, "account",getLocalClassName());
                // Codes 360 and 120 show the server message in a one-button notice instead of a
                // toast.
                if (errorCode == 360 ||
                        errorCode == 120) {
                    CommonNoticeDialog.newInstance(null, msg,
                            null, "好的").show(getSupportFragmentManager());
                } else if (errorCode == 121) {
                    String name = user_name.getText().toString().trim();
                    String password = user_password.getText().toString().trim();

                    Intent intent = new Intent(ZYTVLoginActivity.this, PhoneSafetyVerificationActivity.class);
                    intent.putExtra("phone", msg);
                    intent.putExtra("country", country);
                    intent.putExtra("name", name);
                    intent.putExtra("password", password);
                    intent.putExtra("operate_source", operate_source);
                    intent.putExtra("anchor_id", anchor_id);
                    intent.putExtra("anchor_type", anchor_type);
                    intent.putExtra("anchor_label", anchor_label);

                    // Request code 12375 must match the check in onActivityResult, which closes
                    // this screen once verification succeeds.
                    startActivityForResult(intent,12375);

                } else if (errorCode == 122) {

                    // Code 122 blocks login; the left button only dismisses, and the right one
                    // starts the support SDK.
                    CommonButtonNoticeDialog.newInstance(
                            "账号无法登录",
                            "您的手机号或设备存在风险无法登录，如有疑问联系客服。",
                            "放弃登录", "联系客服").setDialogClickListener(new DialogClickListener() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightClick() {
                            KfStartHelperUtil.initSdk(ZYTVLoginActivity.this);
                        }
                    }).show(getSupportFragmentManager());

                } else {
                    // Any other code shows the server message as a long toast.
                    ToastUtils.showLong(msg);
                }
            }
        }) ;
    }

    /**
     * Does nothing if the activity is no longer ready. Otherwise it shows the returned string,
     * starts the follow-up account calls and posts an EventMessage to the default bus. After 500
     * ms it opens the bind-phone screen if asked, clears the progress flag and closes.
     */
    private void loginSuccess(String jsonUid, boolean showBindPage) {
        if(!Utils.isActivityReady(ZYTVLoginActivity.this)) return;
        login_btn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showBindPage) {
                    startActivity(new Intent(ZYTVLoginActivity.this, BindPhoneActivity.class));
                }
                login_btn.setProgress(0);
                finish();
            }
        }, 500);

        ToastUtils.showLong(jsonUid);
        AccountUtil.instance().checkUserIsFirstRecharge(null);
        AccountUtil.instance().uploadGeTuiData(ZYTVLoginActivity.this);
        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.LOGOUT_SUCCESS));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_login_activity;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Unregistered before super.onDestroy to match the registration in onCreate; a second
        // unregister would throw.
        unregisterReceiver(wxLoginReceiver);
        super.onDestroy();
        // Clears the progress state on the way out; login_btn is null-checked for the case where
        // onCreate ended before it was assigned.
        if (login_btn != null)
            login_btn.setProgress(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode ==12375 && resultCode==PhoneSafetyVerificationActivity.RESULT_VERIFIED){
            //完成手机验证
            finish();
        }

    }

    /**
     * Called by the base class once verification gives a token. The token itself is not passed on,
     * and the country is sent as an empty string, with the fields read again at this moment.
     */
    @Override
    protected void verifyResult(String token) {
        super.verifyResult(token);
        handlerLogin("",user_name.getText().toString().trim(),user_password.getText().toString().trim(),operate_source,anchor_id,anchor_type,anchor_label);
    }
}
