/*
 * Hosts a captcha web page inside a dialog and hands its result to native code. convertView sets
 * up the WebView, loads the page and registers testJsInterface as the JavaScript object
 * testInterface. startVerify then presses the page's captcha button through JavaScript. When the
 * page calls getVerifyResult, the result string goes to onVerifyListener if one is set, and the
 * dialog closes.
 */
package com.zenlaza.dialog;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlaza.R;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 阿里云验证码弹窗
 */
public class AliyunVerifyDialog extends BaseDialog {

    public static AliyunVerifyDialog newInstance() {
        AliyunVerifyDialog dialog = new AliyunVerifyDialog();

        return dialog;
    }

    WebView webview;
    /**
     * Optional. When it is null the result is dropped, but the dialog still closes.
     */
    onVerifyListener onVerifyListener;

    /**
     * 验证结果回调
     */
    public interface onVerifyListener {
        void onSuccess(String token);
    }

    /**
     * Returns quietly if called before convertView has assigned webview. The callback only logs
     * the click script's return value. The captcha result arrives later through getVerifyResult.
     */
    public void startVerify() {
        if (webview == null) {
            return;
        }
        webview.evaluateJavascript("document.getElementById('captcha-button').click();", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                System.out.println("阿里云验证：onReceiveValue:" + s);
            }
        });

    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {

        setOnDismissListener(new DialogDismissListener() {
            @Override
            public void dismiss() {
            }
        });
        setOutCancel(true);
        initWebView(holder);
    }

    /**
     * webview配置
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initWebView(ViewHolder holder) {
        webview = holder.getView(R.id.webview);
        WebSettings mWebSettings = webview.getSettings();
        WebView.setWebContentsDebuggingEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            // Keeps every navigation inside this WebView: the URL is loaded here, and returning
            // true stops the WebView from handing it elsewhere. Each load is also passed to the
            // analytics SDK's JSHookAop, as with the first page.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                JSHookAop.loadUrl(view, url);
                return true;
            }
        });
        String url = "https://m.livehost.example/aliyun";
        webview.loadUrl(url);
        JSHookAop.loadUrl(webview, url);
        // The page reaches this object as window.testInterface. Only methods marked
        // @JavascriptInterface are callable from script.
        webview.addJavascriptInterface(new AliyunVerifyDialog.testJsInterface(), "testInterface");
    }


    /**
     * JS调取本地方法
     */
    public class testJsInterface {

        @JavascriptInterface
        public void getVerifyResult(String ret) {
            System.out.println("阿里云验证：getVerifyResult:" + ret);
            if (onVerifyListener != null) {
                onVerifyListener.onSuccess(ret);
            }
            dismissAllowingStateLoss();

        }


    }

    public onVerifyListener getOnVerifyListener() {
        return onVerifyListener;
    }

    public void setOnVerifyListener(AliyunVerifyDialog.onVerifyListener onVerifyListener) {
        this.onVerifyListener = onVerifyListener;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_aliyun_verify;
    }
}
