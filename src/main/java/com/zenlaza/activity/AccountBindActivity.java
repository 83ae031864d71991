/*
 * Shows the account-binding menu with four entries: phone, WeChat, email and real-name identity.
 * Rapid repeat taps are dropped. Other clicks go by view id to a helper that checks login:
 * logged-out users are sent to phone login, and logged-in users to the matching bind flow or a
 * status toast. Every click, dropped or handled, is passed to SensorsDataAutoTrackHelper.
 */
package com.zenlaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.user.ui.UserAlreadyBindWXActivity;
import com.zenlaza.user.ui.UserIdentifyActivity;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * desc   : 绑定管理
 */
public class AccountBindActivity extends ZYTVBaseActivity implements View.OnClickListener{

    /**
     * Starts this screen from any Context.
     */
    public static void launch(Context context){
        context.startActivity(new Intent(context, AccountBindActivity.class));
    }

    public AccountBindActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_bind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setTitle(R.string.main_mine_tool_bind).setDefaultLeftImageListener();
        initView();
    }

    private void initView(){
        findViewById(R.id.account_bind_phone).setOnClickListener(this);
        findViewById(R.id.account_bind_wx).setOnClickListener(this);
        findViewById(R.id.account_bind_email).setOnClickListener(this);
        findViewById(R.id.account_bind_identity).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fast repeat click is still tracked before returning, so the tracker sees ignored taps
        // as well.
        if (BasicToolUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()){
            case R.id.account_bind_phone:
                goAccountBindPhone();//绑定手机的绑定
                break;
            case R.id.account_bind_wx:
                goAccountBindWx();//绑定微信
                break;
            case R.id.account_bind_identity:
                goAccountBindIdentity();//绑定实名认证
                break;
            case R.id.account_bind_email:
                goAccountBindEmail();//绑定邮箱
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 绑定实名认证
     */
    private void goAccountBindIdentity() {
        // A verified user only gets a toast; an unverified one opens the identify screen. The
        // Sensors button event here fires only on the logged-out branch, while the other three
        // helpers send it on every path.
        if (AccountUtil.instance().isUserLogin()) {
            if(AccountUtil.instance().isRealNameAuth()){
                UIUtils.showToast(AccountBindActivity.this, R.string.user_identify_already);
            } else {
                UserIdentifyActivity.launch(AccountBindActivity.this);
            }
        } else {
            ZYTVPhoneLoginActivity.launch(mContext);
            SensorsUtils.getInstance().coreButtonClickEvent("我的", R.string.account_bind_identity);
        }
    }

    /**绑定邮箱*/
    private void goAccountBindEmail() {
        if (AccountUtil.instance().isUserLogin()) {
            // Opens the email bind screen with the boolean argument set to false.
            UserBindEmailActivity.launch(mContext, false);
        } else {
            ZYTVPhoneLoginActivity.launch(mContext);
            UIUtils.showToast(AccountBindActivity.this, "绑定手机号需要先登录哟.");
        }
        SensorsUtils.getInstance().coreButtonClickEvent("我的",R.string.account_bind_email);
    }

    /**
     * 设置绑定手机
     */
    private void goAccountBindPhone() {
        if (AccountUtil.instance().isUserLogin()) {
            // Opens the phone bind screen with the boolean argument set to false.
            UserBindPhoneActivity.launch(mContext, false);
        } else {
            ZYTVPhoneLoginActivity.launch(mContext);
            UIUtils.showToast(AccountBindActivity.this, "绑定手机号需要先登录哟.");
        }
        SensorsUtils.getInstance().coreButtonClickEvent("我的",R.string.mine_bind_phone);
    }

    /**
     * 设置绑定微信
     */
    private void goAccountBindWx() {
        if (AccountUtil.instance().isUserLogin()) {
            // An already-bound account goes to the status screen rather than starting a new
            // authorization.
            if(AccountUtil.instance().isUserBindWX()){
                UserAlreadyBindWXActivity.launch(mContext);
            } else {
                // The API object is created without an app id and is registered with WX_APP_ID
                // only after WeChat is found to be installed.
                IWXAPI mWxApi = WXAPIFactory.createWXAPI(this, null);
                if (mWxApi.isWXAppInstalled()) {
                    // The flag is recorded in AccountUtil before the auth request is sent, so it
                    // is already set when the request leaves this screen.
                    AccountUtil.instance().setNeedShowBindWXUI(true);
                    mWxApi.registerApp(ZYConstants.WX_APP_ID);
                    final SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks WeChat to authorize access to the user's
                    // profile.
                    req.scope = "snsapi_userinfo";
                    mWxApi.sendReq(req);
                } else {
                    UIUtils.showToast(AccountBindActivity.this, "请您先安装微信..");
                }
            }
        } else {
            ZYTVPhoneLoginActivity.launch(mContext);
            UIUtils.showToast(AccountBindActivity.this, "绑定微信需要先登录哟.");
        }
        // The core button event is reported on every path through this method, whichever branch
        // ran.
        SensorsUtils.getInstance().coreButtonClickEvent("我的",R.string.mine_bind_wx);
    }
}
