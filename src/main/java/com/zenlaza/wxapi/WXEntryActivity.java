/*
 * Handles WeChat callbacks for two flows, chosen by the static ifShareAction flag: an
 * authorization login or bind, and a share. For the auth flow, handleIntent reads the SendAuth
 * response from the intent extras and, on success, starts a WXLoginThread. That thread trades the
 * code for a token and user profile over HTTP, then either binds WeChat to the logged-in account
 * or logs in through the app server. Outcomes return through exception, loginWithWx,
 * wxToPhoneLogin or bindWX, and each of these posts its UI work to the main thread and finishes
 * the activity. For the share flow, onResp shows the result and clears the flag.
 */
package com.zenlaza.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.BindPhoneActivity;
import com.zenlaza.activity.WXBindPhoneLoginActivity;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.WXLoginEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.player.live.Utils;
import com.zenlaza.user.ui.UserAlreadyBindWXActivity;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.HttpUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVShareUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 功能：微信接受界面
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created and registered in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI api;

    /**
     * Kept only so onDestroy can detach the worker from this activity; it is reassigned each time
     * an auth intent succeeds.
     */
    private WXLoginThread wxLoginThread;

    /**
     * Static, so it is set outside this class before a share request and read here when the result
     * arrives. While true, handleIntent ignores the intent and only onResp acts, resetting it
     * after one share result.
     */
    public static boolean ifShareAction = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wxentry_activity);
        api = WXAPIFactory.createWXAPI(this, ZYConstants.WX_APP_ID, false);
        api.registerApp(ZYConstants.WX_APP_ID);
        // Auth results are parsed straight from the extras here, and the SDK dispatch on the next
        // line then calls onResp, which ignores them unless ifShareAction is true.
        handleIntent(getIntent());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // A result delivered to an existing instance goes through the same two steps as onCreate.
        handleIntent(intent);
        api.handleIntent(intent, this);
    }

    private void handleIntent(Intent intent) {
        if (!ifShareAction) {
            // The extras are read as an auth response whatever request produced them, which is why
            // this runs only when no share is pending.
            SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
            int errCode = resp.errCode;
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    String mCode = resp.code;
                    // An OK status with an empty code cannot be exchanged for a token, so it gets
                    // the same failure toast as an error status.
                    if (StringUtil.isNotEmpty(mCode)) {
                        // The token and profile lookups are synchronous HTTP calls that return
                        // strings, so they run on this separate thread instead of the main thread.
                        wxLoginThread = new WXLoginThread(WXEntryActivity.this, mCode);
                        wxLoginThread.start();
                    } else {
                        UIUtils.showToast(getApplicationContext(),
                                "连接到微信失败.请稍后再试..");
                        finish();
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    UIUtils.showToast(getApplicationContext(),
                            "已取消");
                    finish();
                    break;
                // Any other status, such as ERR_AUTH_DENIED, shows the generic connection-failure
                // toast.
                default:
                    UIUtils.showToast(getApplicationContext(),
                            "连接到微信失败.请稍后再试..");
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
        // Requests sent from WeChat are not handled; the activity simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Auth results were already handled in handleIntent, so only share results are acted on
        // here.
        if (ifShareAction) {
            String result;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = "发送成功";
                    // Only a successful share is reported and broadcast as SHARE_SUCCESS to
                    // EventBus subscribers.
                    ZYTVShareUtils.instance().executeShareReport();
                    EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.SHARE_SUCCESS));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = "发送取消";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = "发送被拒绝";
                    break;
                default:
                    result = "发送取消";
                    break;
            }
            UIUtils.showToast(this, result);
            // Cleared after one result so the next callback is treated as an auth result again.
            ifShareAction = false;
            finish();
        }

    }

    /**
     * Callable from the worker or network callbacks because the toast and finish are posted with
     * runOnUiThread; nothing happens when Utils.isActivityReady returns false.
     */
    private void exception(final String toast) {
        if (!Utils.isActivityReady(this)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIUtils.showToast(getApplicationContext(), toast);
                finish();
            }
        });

    }

    private void loginWithWx(final WXLoginEntity loginEntity, final boolean showBindPage, final String desc) {
        if (!Utils.isActivityReady(this)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // finish only marks the activity to close, so the account updates, broadcast and
                // startActivity below still run in this pass.
                UIUtils.showToast(getApplicationContext(), desc);
                finish();
                // Stores name, avatar and the two ids from the server's login data before the
                // account refresh and first-recharge check use them.
                AccountUtil.instance().savaUserInfo(loginEntity.getData().getUname(),
                        loginEntity.getData().getFigureurl(),
                        loginEntity.getData().getUid(),
                        loginEntity.getData().getYid());
                AccountUtil.instance().updateUserAccountInfo(true);
                AccountUtil.instance().uploadGeTuiData(getApplicationContext());
                AccountUtil.instance().checkUserIsFirstRecharge();
                Intent intent = new Intent();
                // Lets other registered receivers react to the completed WeChat login.
                intent.setAction("action_zytv_wx_login_succeed");
                sendBroadcast(intent);
                // True only for the ret value 907 chosen in the login callback, which opens phone
                // binding after login.
                if (showBindPage) {
                    startActivity(new Intent(WXEntryActivity.this, BindPhoneActivity.class));
                }
            }
        });
    }

    /**
     * Used when the server does not log the user in directly: hands the WeChat profile to
     * WXBindPhoneLoginActivity, which must read the same extra keys.
     */
    private void wxToPhoneLogin(final String mOpenID, final String mNickName,
                                final String mFigurl, final String mUnionid) {
        if (!Utils.isActivityReady(this)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
                Intent intent = new Intent(WXEntryActivity.this, WXBindPhoneLoginActivity.class);
                intent.putExtra("mOpenID", mOpenID);
                intent.putExtra("mNickName", mNickName);
                intent.putExtra("mFigurl", mFigurl);
                intent.putExtra("mUnionid", mUnionid);
                startActivity(intent);
            }
        });
    }

    private void bindWX(final boolean isSucceed, final String desc, final String mNickName) {
        if (!Utils.isActivityReady(this)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On success the WeChat nickname becomes the third-party login name and the toast
                // falls back to "绑定成功" when desc is null; on failure desc is shown as is.
                if (isSucceed) {
                    AccountUtil.instance().setThirdLoginName(mNickName);
                    AccountUtil.instance().updateUserAccountInfo(false);
                    UIUtils.showToast(getApplicationContext(), null == desc ? "绑定成功" : desc);
                    if (AccountUtil.instance().isNeedShowBindWXUI()) {
                        UserAlreadyBindWXActivity.launch(WXEntryActivity.this);
                    }
                } else {
                    UIUtils.showToast(getApplicationContext(), desc);
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The thread is not stopped, so its requests keep running, but later callbacks find a null
        // activity and do nothing.
        if (wxLoginThread != null) {
            wxLoginThread.close();
            wxLoginThread = null;
        }
    }

    /**
     * A static nested class holds only the explicit activity reference, which close() can clear.
     */
    private static class WXLoginThread extends Thread {
        String mCode = "";
        private WXEntryActivity wxEntryActivity;

        public WXLoginThread(WXEntryActivity wxEntryActivity, String mCode) {
            this.wxEntryActivity = wxEntryActivity;
            this.mCode = mCode;
        }

        @Override
        public void run() {
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("appid", ZYConstants.WX_APP_ID);
                params.put("secret", ZYConstants.WX_APP_SECRET);
                params.put("code", mCode);
                params.put("grant_type", "authorization_code");
                // Trades the one-time code for access_token and openid; getString throws
                // JSONException when a key is missing, for example on an error reply, and the
                // catch below turns that into a toast.
                String urlToken = HttpUtil.getRequest("https://api.weixin.qq.com/sns/oauth2/access_token", params);
                JSONObject object = new JSONObject(urlToken);
                String access_token = object.getString("access_token");
                String openid = object.getString("openid");
                HashMap<String, String> params1 = new HashMap<String, String>();
                params1.put("openid", openid);
                params1.put("access_token", access_token);
                // Uses the token and openid from the first reply to fetch the nickname, avatar URL
                // and unionid.
                String urlUserInfo = HttpUtil.getRequest("https://api.weixin.qq.com/sns/userinfo", params1);
                JSONObject userObject = new JSONObject(urlUserInfo);
                final String mOpenID = userObject.getString("openid");
                final String mNickName = userObject.getString("nickname");
                final String mFigurl = userObject.getString("headimgurl");
                final String mUnionid = userObject.getString("unionid");
                // A logged-in user gets WeChat linked to the current account; otherwise the
                // profile is sent to the app server to log in.
                if (AccountUtil.instance().isUserLogin()) {
                    AccountUtil.instance().bindWX(mOpenID, mNickName, mFigurl, mUnionid, new AccountUtil.OnBindWXResponseListener() {
                        @Override
                        public void onResponse(boolean isSucceed, String desc) {
                            if (null != wxEntryActivity) {
                                wxEntryActivity.bindWX(isSucceed, desc, mNickName);
                            }
                        }
                    });
                } else {
                    RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().
                            httpInterface.loginWX(mOpenID, mUnionid, mNickName, mFigurl), new DisposableObserver<WXLoginEntity>() {
                        @Override
                        public void onNext(WXLoginEntity loginEntity) {
                            // Code 0 is success and ret selects the next step: 907 logs in and
                            // then opens phone binding, 216 opens the phone-login screen without
                            // logging in, and any other value logs in directly.
                            if (0 == loginEntity.getCode()) {
                                if (loginEntity.getData().getRet() == 907) {
                                    if (wxEntryActivity != null) {
                                        wxEntryActivity.loginWithWx(loginEntity, true, "登录成功");
                                    }
                                } else if (loginEntity.getData().getRet() == 216) {
                                    if (wxEntryActivity != null) {
                                        wxEntryActivity.wxToPhoneLogin(mOpenID, mNickName, mFigurl, mUnionid);
                                    }
                                } else {
                                    if (wxEntryActivity != null) {
                                        wxEntryActivity.loginWithWx(loginEntity, false, "登录成功");
                                    }
                                }
                            } else {
                                // A nonzero code shows the server's own message.
                                if (wxEntryActivity != null) {
                                    wxEntryActivity.exception(loginEntity.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures of the server login end here.
                            if (wxEntryActivity != null) {
                                wxEntryActivity.exception("登录异常,请稍后再试");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            } catch (Exception e) {
                // Covers the two WeChat requests, JSON parsing and starting the bind or login;
                // their outcomes arrive later through the callbacks above.
                if (wxEntryActivity != null) {
                    wxEntryActivity.exception("连接到微信遇到问题,请稍后再试..");
                }
            }
        }

        public void close() {
            // Every callback above checks for null, so after this they do nothing.
            wxEntryActivity = null;
        }
    }

}
