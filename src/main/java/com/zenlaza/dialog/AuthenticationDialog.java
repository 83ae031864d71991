/*
 * Runs a phone check for an unusual login in three steps: a captcha in a WebView, a code sent for
 * the bound number, then a check of the typed code. Opening the dialog already calls
 * sendValidateCode. If no countdown is running and the device is online, that shows the WebView
 * and clicks the captcha button. The page answers through testJsInterface.getVerifyResult; its
 * captchaVerifyParam goes to verifyResult, which by default calls sendCode, and is also kept in
 * GlobalConfig. A successful send starts a countdown that blocks repeat requests. A finished code
 * in splitEdit goes to verifyPhone, which closes the dialog on success.
 */
package com.zenlaza.dialog;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.SplitEditTextView.OnInputListener;
import com.zenlaza.ui.SplitEditTextView.SplitEditTextView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationDialog extends BaseDialog {

    String TAG = "AuthenticationDialogTAG";
    protected WebView webview;
    private TextView send_validate_code_tv;
    private CountUtils mCountUtils;
    /**
     * Cleared on the first countdown tick and set again when the countdown ends. While it is
     * false, sendValidateCode only shows a wait toast.
     */
    private boolean is_send_validate_enable = true;

    public static AuthenticationDialog newInstance() {
        AuthenticationDialog dialog = new AuthenticationDialog();
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_authentication;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        // Created before any send, so startCount and onDestroy always have a counter to use.
        mCountUtils = new CountUtils();

        initWebView(holder);

        holder.setOnClickListener(R.id.iv_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthenticationDialog.this.dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        send_validate_code_tv = holder.getView(R.id.send_validate_code_tv);
        holder.setOnClickListener(R.id.send_validate_code_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(!UIUtils.isFastClick()){
                        sendValidateCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The listener fires when input is finished, so the code is checked without a submit
        // button.
        SplitEditTextView splitEdit = holder.getView(R.id.splitEdit1);
        splitEdit.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String inputText) {
                verifyPhone(inputText);
            }
        });

        // Starts the captcha as soon as the dialog is built, so the first code needs no press of
        // the send button.
        try{
            if (!UIUtils.isFastClick()) {
                sendValidateCode();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void verifyPhone(String code) {
        // Checks the typed code against the number AccountUtil reports as bound, under the
        // abnormalLogin scene. On failure the dialog stays open and shows the server message, so
        // the user can type again.
        AccountUtil.instance().verifyPhone(code, AccountUtil.instance().getUserBindPhoneNum(), "abnormalLogin", new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity entity) {
                ToastUtils.showShort("验证成功");
                AuthenticationDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void failed(int code, String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }
    /**
     * 发送验证码
     */
    private void sendValidateCode() {
        // Neither the cooldown check nor the network check calls the server. The code itself is
        // requested only after the captcha passes.
        if (!is_send_validate_enable) {
            UIUtils.showToast(getActivity(), "请稍后再获取验证码");
            return;
        }
        //如果无网络
        if (!BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
            UIUtils.showToast(getActivity(), "网络连接断开,请检查您的网络..");
        } else {
            startVerify();
        }

    }

    private void sendCode(String verifyToken) {
        // verifyToken is the page's captchaVerifyParam. The countdown starts only after a
        // successful response, so a failed send leaves the button usable at once.
        AccountUtil.instance().getPhoneTdCode(verifyToken, new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity entity) {
                ToastUtils.showLong(R.string.phone_code_sucess);
                startCount();
            }

            @Override
            public void failed(int code, String msg) {
                ToastUtils.showLong(msg);
            }
        });

    }


    /**
     * 验证码倒计时
     */
    private void startCount() {
        try {

            // Each tick disables resending and writes the remaining count on the button, for
            // example 58s. onFinish restores the label and allows a new request.
            mCountUtils.startCountDown("phoneLogin", new CountUtils.OnCountDownCall() {
                @Override
                public void onCount(long cdt) {
                    is_send_validate_enable = false;
                    send_validate_code_tv.setText(""+cdt+"s");
                }
                @Override
                public void onFinish() {
                    is_send_validate_enable = true;
                    send_validate_code_tv.setText("获取验证码");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //退出时释放倒计时
        if(mCountUtils != null){
            mCountUtils.release();
        }
    }

    /**
     * webview配置
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    protected void initWebView(ViewHolder holder) {
        webview = holder.getView(R.id.webview);
        // A layout without the webview leaves the field null. startVerify checks for that too and
        // logs instead of failing.
        if (webview == null) {
            LogUtils.iTag(TAG, "验证码 webview 为空");
            return;
        }
        // Colour 0 is fully transparent, so the page shows over the dialog's own background.
        webview.setBackgroundColor(0);
        WebSettings mWebSettings = webview.getSettings();
        // WebView content debugging is turned on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((webview.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            // Keeps followed links in this WebView and reports each load to JSHookAop, as for the
            // first page.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                JSHookAop.loadUrl(view, url);
                return true;
            }
        });
        String url = "https://file.livehost.example/upload/aliyun.html";
        webview.loadUrl(url);
        JSHookAop.loadUrl(webview, url);
        // Exposed to the page as testInterface. Both verifyResult and the token stored in
        // GlobalConfig depend on the page calling getVerifyResult.
        webview.addJavascriptInterface(new testJsInterface(), "testInterface");
    }

    /**
     * JS调取本地方法
     */
    private class testJsInterface {

        /**
         * Called by the page on a WebView background thread, so the hide is posted to the UI
         * thread. The try keeps a failed hide from stopping result handling.
         */
        @JavascriptInterface
        public void getVerifyResult(String ret) {
            System.out.println("阿里云验证：getVerifyResult:" + ret);
            try {
                webview.post(new Runnable() {
                    @Override
                    public void run() {
                        webview.setVisibility(View.GONE);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
            // An empty result is ignored: the WebView stays hidden and no code is sent. Otherwise
            // the JSON must carry captchaVerifyParam, because getString throws when it is absent.
            if(!StringUtil.isEmpty(ret)){
                try {
                    JSONObject jsonObject = new JSONObject(ret);
                    String captchaVerifyParam = jsonObject.getString("captchaVerifyParam");
                    verifyResult(captchaVerifyParam);
                    // verifyResult runs before the token is stored, so code reached from
                    // verifyResult that reads GlobalConfig sees the previous token.
                    GlobalConfig.instance().setVerifyToken(captchaVerifyParam);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * The base version requests the code with ret as the token.
     */
    protected void verifyResult(final String ret){
        // Protected so that a subclass can use the token differently. It runs on the WebView's
        // JavaScript thread, because getVerifyResult calls it directly.
        sendCode(ret);
    }


    /**
     * Shows the WebView for the challenge before clicking, and getVerifyResult hides it again. The
     * evaluateJavascript callback only logs the click's return value.
     */
    protected void startVerify(){
        if (webview == null) {
            LogUtils.iTag(TAG, "验证码 webview 为空");
            return;
        }
        webview.setVisibility(View.VISIBLE);
        webview.evaluateJavascript("document.getElementById('captcha-button').click();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                System.out.println("阿里云验证：onReceiveValue:" + s);
            }
        });
    }

}
