/*
 * Lets the user reset the pay password with an SMS code, gated by a captcha page that runs in an
 * embedded WebView. A tap on the send-code text passes a fast-click guard. sendValidateCode then
 * checks the cooldown flag and connectivity, and startVerify shows the WebView and clicks the
 * page's captcha button by script. The page reports back through the JavaScript bridge, which
 * hides the WebView and hands the captcha parameter to sendCode; a successful send starts a
 * countdown that blocks new requests until it finishes. The confirm button validates both fields,
 * RSA-encrypts the new password and posts it with the code, and the dialog closes only on response
 * code 0.
 */
package com.zenlaza.dialog.pay;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.encrypt.RsaUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPasswordForgetDialog extends BaseDialog {
    protected WebView webview;
    private TextView send_validate_code_tv;
    private EditText et_phone_code;
    private EditText et_password;
    private CountUtils mCountUtils;
    /**
     * Cleared on each countdown tick and set again when the countdown finishes; while false,
     * sendValidateCode refuses to start another captcha.
     */
    private boolean is_send_validate_enable = true;

    public static PayPasswordForgetDialog newInstance() {
        return new PayPasswordForgetDialog();
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_pay_password_forget;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // The WebView starts loading when the dialog view is built, so the captcha page can load
        // before the first tap on send. If the layout has no webview, both initWebView and
        // startVerify return early.
        initWebView(holder);
        holder.setOnClickListener(R.id.sl_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.sl_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPassword();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setText(R.id.tv_phone, "您当前手机号：" + AccountUtil.instance().getUserBindPhoneNum());
        send_validate_code_tv = holder.getView(R.id.send_validate_code_tv);
        et_phone_code = holder.getView(R.id.et_phone_code);
        et_password = holder.getView(R.id.et_password);
        send_validate_code_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When UIUtils.isFastClick reports a fast click, the tap is ignored, but it is
                // still tracked.
                if (!UIUtils.isFastClick()) {
                    sendValidateCode();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Rejects an empty code or an empty password, both trimmed first. Only the password is
     * encrypted; the code is sent as typed. The request goes out only from the encryption
     * callback's done, so a failed encryption shows its message and sends nothing.
     */
    private void forgetPassword() {
        String phone_code = et_phone_code.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(phone_code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        RsaUtils.getInstance().encryptRSA(password, new OnJustFanCall<String>() {
            @Override
            public void done(String encrypt) {
                forgetPasswordReq(phone_code, encrypt);
            }

            @Override
            public void failed(int code, String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }

    private void forgetPasswordReq(String phoneCode, String newPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneCode", phoneCode);
        params.put("newPassword", newPassword);
        // Posts phoneCode and the encrypted newPassword. Response code 0 closes the dialog. Any
        // other code shows the server message and keeps the dialog open for another try, and a
        // transport error shows a generic retry toast.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.forgetPassword(RequestUtils.getRequestBody(params)), new DisposableObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (entity.getCode() == 0) {
                    ToastUtils.showShort("设置密码成功！");
                    dismissAllowingStateLoss();
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("接口请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void sendValidateCode() {
        // The cooldown is checked first, then connectivity, and the captcha starts only if both
        // pass. The SMS request itself waits for the captcha result.
        if (!is_send_validate_enable) {
            ToastUtils.showShort("请稍后再获取验证码");
            return;
        }
        if (!BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {//网络异常提示
            ToastUtils.showShort("网络连接断开,请检查您的网络..");
            return;
        }
        startVerify();
    }

    /**
     * 发送验证码
     */
    private void sendCode(String phone) {
        // The captcha parameter arrives here as the argument and goes straight to getPhoneTdCode.
        // The countdown starts only after a successful send, so a failed send leaves the button
        // usable at once.
        AccountUtil.instance().getPhoneTdCode(phone, new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity object) {
                ToastUtils.showLong(R.string.verifycode_send_success);
                startCount();
            }

            @Override
            public void failed(int code, String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }

    /**
     * 发送验证码倒计时
     */
    private void startCount() {
        // The CountUtils instance is created lazily and reused for later sends. The key phoneLogin
        // must match the key cancelled in onDestroyView. Any exception is printed and swallowed,
        // which leaves the flag unchanged.
        try {
            if (null == mCountUtils) {
                mCountUtils = new CountUtils();
            }
            mCountUtils.startCountDown("phoneLogin", new CountUtils.OnCountDownCall() {
                @Override
                public void onCount(long count) {
                    is_send_validate_enable = false;
                    // Shows the remaining count with an s suffix; for example, 59 becomes "59s".
                    send_validate_code_tv.setText(count + "s");
                }

                @Override
                public void onFinish() {
                    is_send_validate_enable = true;
                    send_validate_code_tv.setText("获取验证码");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard, then cancels the keyed countdown and releases the counter. Nulling
        // the field makes a later startCount build a fresh instance.
        KeyboardUtils.hideSoftInputByToggle(getActivity());
        if (null != mCountUtils) {
            mCountUtils.cancel("phoneLogin");
            mCountUtils.release();
            mCountUtils = null;
        }
    }

    // **********************************************************************
    // 阿里云验证 初始化WebView
    // **********************************************************************
    protected void initWebView(ViewHolder holder) {
        webview = holder.getView(R.id.webview);
        if (webview == null) return;
        // Colour 0 is fully transparent, so whatever is behind the captcha page shows through.
        webview.setBackgroundColor(0);
        WebSettings webSettings = webview.getSettings();
        // This static switch enables remote debugging for every WebView in the process, and only
        // when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((webview.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes each load fetch the captcha page from the network instead of a
        // cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //支持本地缓存
        webSettings.setDomStorageEnabled(true);
        String verifyUrl = "https://files.example/upload/aliyun.html";
        //代码覆盖webview中的url点击跳转
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameHost(url, verifyUrl)) {
                    view.loadUrl(url);
                    JSHookAop.loadUrl(view, url);
                }
                return true;
            }
        });
        //加载相应页面
        webview.loadUrl(verifyUrl);
        JSHookAop.loadUrl(webview, verifyUrl);
        //监听js返回参数
        webview.addJavascriptInterface(new testJsInterface(), "testInterface");
    }

    /**
     * Compares only scheme and host, ignoring case. For example, an http link on the same host
     * returns false, and so does a null url or a base without a host. Path and port are not
     * compared.
     */
    private static boolean isSameHost(String url, String base) {
        if (url == null) return false;
        Uri target = Uri.parse(url);
        Uri origin = Uri.parse(base);
        return "https".equalsIgnoreCase(target.getScheme())
                && origin.getHost() != null
                && origin.getHost().equalsIgnoreCase(target.getHost());
    }

    private class testJsInterface {

        // The page calls this on a WebView background thread, so the hide is posted to the UI thread.
        @JavascriptInterface
        public void getVerifyResult(String result) {
            System.out.println("阿里云验证：getVerifyResult:" + result);
            try {
                webview.post(new Runnable() {
                    @Override
                    public void run() {
                        webview.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty result only hides the WebView and requests no SMS. Otherwise the JSON must
            // carry a captchaVerifyParam string, which starts the SMS send and is then stored in
            // GlobalConfig. verifyResult runs on the same WebView thread, not the UI thread.
            if (!StringUtil.isEmpty(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    String captchaVerifyParam = json.getString("captchaVerifyParam");
                    verifyResult(captchaVerifyParam);
                    GlobalConfig.instance().setVerifyToken(captchaVerifyParam);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    // 开始验证
    protected void startVerify() {
        // Shows the WebView and clicks the element with id captcha-button by script, so that
        // element must already have loaded. The callback only logs the script's return value; the
        // real result arrives later through getVerifyResult.
        if (webview == null) return;
        webview.setVisibility(View.VISIBLE);
        webview.evaluateJavascript("document.getElementById('captcha-button').click();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                System.out.println("阿里云验证：onReceiveValue:" + value);
            }
        });
    }

    // 验证结果
    protected void verifyResult(String captchaVerifyParam) {
        sendCode(captchaVerifyParam);
    }
}
