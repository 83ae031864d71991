/*
 * Runs a phone-number one-key login screen, with SMS login and WeChat login as fallbacks. onCreate
 * reads the source and anchor extras, builds the PhoneNumberAuthHelper and its token listener in
 * sdkInit, lets BaseUIConfig set up the auth page, and then requests a login token, which opens
 * that page. A verify token is handed to AccountUtil.oneKeyLogin, with this activity as the
 * callback whose done and failed methods handle the result. A failed token request either just
 * closes the screen or moves on to ZYTVPhoneLoginActivity. WeChat login starts from the auth page,
 * and a broadcast reports that it succeeded.
 */
package com.zenlaza.activity.onekeylogin;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.ZYTVBaseActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.onekeylogin.config.BaseUIConfig;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.CommonNoticeDialog;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.interfaces.OnJustFanCallLogin;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.UIUtils;
import com.lihang.ShadowLayout;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class OneKeyLoginActivity extends ZYTVBaseActivity implements View.OnClickListener, OnJustFanCallLogin<String> {
    private static final String TAG = OneKeyLoginActivity.class.getSimpleName();
    /**
     * These four values come from intent extras and stay null after the no-argument launch or a
     * launch with a null channel; they are passed on unchanged to one-key login and SMS login.
     */
    private String operate_source;
    private String anchor_id;
    private String anchor_type;
    private String anchor_label;
    private ShadowLayout sl_one_key_login;
    /**
     * Created on first use by showLoadingDialog and reused after that, so there is only ever one
     * spinner.
     */
    private ProgressDialog mProgressDialog;
    private TokenResultListener mTokenResultListener;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private BaseUIConfig mUIConfig;
    /**
     * Created on the first WeChat login attempt and kept for later attempts.
     */
    private IWXAPI iwxapi;
    /**
     * Registered in onCreate and unregistered in onDestroy; these two calls must stay paired.
     */
    private WXLoginReceiver wxLoginReceiver;

    public static void launch(Context context){
        Intent intent = new Intent(context, OneKeyLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * All four extras, operate_source included, are written only when liveChannelInfo is non-null,
     * so a null channel drops the source as well.
     */
    public static void launch(Context context, String operate_source , LiveChannelInfo liveChannelInfo) {
        Intent intent = new Intent(context, OneKeyLoginActivity.class);
        if (liveChannelInfo != null) {
            intent.putExtra("operate_source", operate_source);
            intent.putExtra("anchor_id", liveChannelInfo.get_id());
            intent.putExtra("anchor_type", liveChannelInfo.getMoyuntype());
            intent.putExtra("anchor_label", liveChannelInfo.getMatchtype());
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_key_login;
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operate_source = getIntent().getStringExtra("operate_source");
        anchor_id = getIntent().getStringExtra("anchor_id");
        anchor_type = getIntent().getStringExtra("anchor_type");
        anchor_label = getIntent().getStringExtra("anchor_label");
        // Must run before BaseUIConfig.init and oneKeyLogin, because it creates the
        // mPhoneNumberAuthHelper that both of them use; moving it later would pass them null.
        sdkInit("YOUR_AUTH_SDK_INFO");
        // The anonymous listener forwards to the private wxLogin, so the auth page that
        // BaseUIConfig builds can start WeChat login.
        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper, new WXLoginListener() {
            @Override
            public void wxLogin() {
                OneKeyLoginActivity.this.wxLogin();
            }
        });
        initView();
        oneKeyLogin();

        wxLoginReceiver = new WXLoginReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The action string has to match the one used by whoever sends the WeChat success
        // broadcast, or the activity never closes on success.
        intentFilter.addAction("action_zytv_wx_login_succeed");
        registerReceiver(wxLoginReceiver, intentFilter);
    }


    private void oneKeyLogin() {
        // Checks the environment, configures the auth page, then requests the token with a 5000
        // timeout, in that order.
        mPhoneNumberAuthHelper.checkEnvAvailable();
        mUIConfig.configAuthPage();
        getLoginToken(5000);
    }

    /**
     * timeOut is handed to the helper unchanged. The loading dialog shown here is dismissed by
     * both token listener callbacks.
     */
    public void getLoginToken(int timeOut) {
        //唤起授权页
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        showLoadingDialog("正在唤起授权页");
    }


    private void initView() {
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        sl_one_key_login = findViewById(R.id.sl_one_key_login);
        sl_one_key_login.setOnClickListener(this);

        ShadowLayout sl_phonecode_login = findViewById(R.id.sl_phonecode_login);
        sl_phonecode_login.setOnClickListener(this);
    }

    public void sdkInit(String info) {
        // Every callback hides the loading dialog before it parses the result string with
        // TokenRet.fromJson.
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                Log.i(TAG, "回调结果：");
                hideLoadingDialog();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // The two codes are checked separately; a success string carrying any other
                    // code only dismisses the dialog and leaves the page as it is.
                    if ("600001".equals(tokenRet.getCode())) {
                        //唤起授权页成功
                        Log.i(TAG, "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        //获取token成功
                        Log.i(TAG, "获取token成功：");
                        String verifyToken = tokenRet.getToken();
                        // Passes this activity as the callback, so the login result comes back
                        // through done or failed.
                        AccountUtil.instance().oneKeyLogin(verifyToken, operate_source,anchor_id,anchor_type,anchor_label,OneKeyLoginActivity.this);
                    }
                } catch (Exception e) {
                    // A parse error is only printed, and the activity stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(TAG, "获取token失败：" + s);
                hideLoadingDialog();
                // Clears the auth page's own loading state as well as the activity's dialog before
                // choosing where to go.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    //判断切换其他登录方式
                    if ("700000".equals(tokenRet.getCode())) {
                        if (mPhoneNumberAuthHelper != null) {
                            mPhoneNumberAuthHelper.quitLoginPage();
                        }
                        finish();
                    } else {
                        // 短信登录
                        ZYTVPhoneLoginActivity.launch(OneKeyLoginActivity.this,operate_source,anchor_id,anchor_type,anchor_label);
                        if (mPhoneNumberAuthHelper != null) {
                            mPhoneNumberAuthHelper.quitLoginPage();
                        }
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The helper is obtained together with the listener above; onDestroy later clears that
        // listener with setAuthListener(null).
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);
        //设置日志可用
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        //将sdk的info设置进去
        mPhoneNumberAuthHelper.setAuthSDKInfo(info);
    }

    public void showLoadingDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        // The dialog is cancelable, so the user can dismiss a spinner even if no callback arrives.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing if no dialog has been created yet.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (mPhoneNumberAuthHelper != null) {
                    mPhoneNumberAuthHelper.quitLoginPage();
                }
                finish();
                break;
            case R.id.sl_one_key_login:
                // Requests a verify token with the same 5000 timeout and shows a dialog saying
                // login is in progress.
                mPhoneNumberAuthHelper.getVerifyToken(5000);
                showLoadingDialog("正在登录中");
                break;
            case R.id.sl_phonecode_login:
                ZYTVPhoneLoginActivity.launch(OneKeyLoginActivity.this,operate_source,anchor_id,anchor_type,anchor_label);
                if (mPhoneNumberAuthHelper != null) {
                    mPhoneNumberAuthHelper.quitLoginPage();
                }
                finish();
                break;
            default:
                break;
        }
        // Runs for every click, after finish() in the branches that close the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void done(String result, boolean isAliAuth) {
        // result is shown to the user as a toast in loginSuccess.
        loginSuccess(result, isAliAuth);
    }

    private void loginSuccess(String tip, boolean isAliAuth) {
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.hideLoginLoading();
        }
        ToastUtils.showLong(tip);
        // After a successful login it checks first recharge, uploads GeTui data and posts an
        // EventBus message, then closes the auth page and the activity.
        AccountUtil.instance().checkUserIsFirstRecharge(null);
        AccountUtil.instance().uploadGeTuiData(getApplicationContext());
        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.LOGOUT_SUCCESS));

        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.quitLoginPage();
        }
        finish();
    }


    @Override
    public void failed(int code, String msg, String resultCode) {
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.hideLoginLoading();
        }
        if (code == 360 || code == 120) {
            CommonNoticeDialog.newInstance(null, msg, null, "好的").show(getSupportFragmentManager());
        } else {
            ToastUtils.showLong(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quits the auth page and clears the listener that was registered with getInstance in
        // sdkInit.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.quitLoginPage();
            mPhoneNumberAuthHelper.setAuthListener(null);
        }
        if (mUIConfig != null) {
            mUIConfig.destroy();
        }
        // Android throws IllegalArgumentException if this receiver was never registered, so this
        // call relies on onCreate having reached registerReceiver.
        unregisterReceiver(wxLoginReceiver);
    }

    /**
     * Lets BaseUIConfig start WeChat login without depending on this activity's private method.
     */
    public interface WXLoginListener {
        public void wxLogin();
    }

    private void wxLogin() {
        SensorsUtils.getInstance().loginClickEvent("weixin",getLocalClassName());
        if (iwxapi == null) {
            // The API is created with a null app id; the app id is registered only once the WeChat
            // app is confirmed to be installed.
            iwxapi = WXAPIFactory.createWXAPI(this, null);
        }
        if (iwxapi.isWXAppInstalled()) {
            iwxapi.registerApp(ZYConstants.WX_APP_ID);
            final SendAuth.Req req = new SendAuth.Req();
            // Asks for the snsapi_userinfo scope in the WeChat auth request.
            req.scope = "snsapi_userinfo";
            iwxapi.sendReq(req);
        } else {
            // If WeChat is not installed, no request is sent. The user sees a toast, and the
            // failure is recorded in two analytics events.
            UIUtils.showToast(getApplicationContext(), "请您先安装微信..");
            SensorsUtils.getInstance().loginEvent("weixin",false,null,"未安装微信");
            SensorsUtils.getInstance().loginResultApp(true,false,"未安装微信","weixin",getLocalClassName());
        }
    }

    /**
     * Any broadcast with the registered action counts as a successful WeChat login. Its extras are
     * not read; the receiver only records success, quits the auth page and finishes the activity.
     */
    class WXLoginReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            SensorsUtils.getInstance().loginResultApp(true,true,null,"weixin",getLocalClassName());
            if (mPhoneNumberAuthHelper != null) {
                mPhoneNumberAuthHelper.quitLoginPage();
            }
            finish();
        }
    }
}
