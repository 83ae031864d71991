/*
 * Shows a captcha page in a WebView and returns its result to the caller. onCreate loads the page
 * through initWebView, then sleeps two seconds on a background thread before startVerify clicks
 * the page's captcha button on the UI thread. The page answers through the testInterface bridge.
 * getVerifyResult hides the WebView, reads captchaVerifyParam from the JSON result, returns it as
 * the "verifyCode" extra with RESULT_OK and stores it in GlobalConfig as the verify token.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.StringUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import org.json.JSONException;
import org.json.JSONObject;

public class TestVerifyActivity extends FragmentActivity {
    // 验证码webview
    protected WebView webview;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_verify);
        // iv_back has to be bound here, before its click listener is set further down.
        iv_back = findViewById(R.id.iv_back);
        initWebView();

        // 阿里云验证码 打开验证码
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The fixed wait gives the page time to load before the click, and nothing
                    // checks that loading has actually finished.
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.iTag(TAG, "阿里云验证 打开验证码");
                            startVerify();
                        }
                    });
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }).start();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    String TAG = "TestVerifyActivityTAG";

    @Override
    protected void onStart() {
        super.onStart();
    }

    ImageView iv_back;

    // 验证码webview初始化
    protected void initWebView() {
        webview = findViewById(R.id.webview);
        // Without the view, setup stops here; startVerify repeats the null check and then does
        // nothing.
        if (null == webview) {
            LogUtils.iTag(TAG, "阿里云验证 webview 为空");
            return;
        }
        // Color 0 is fully transparent, so the page draws over the activity's own background.
        webview.setBackgroundColor(0);
        WebSettings ws = webview.getSettings();

        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        // Remote WebView debugging is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                JSHookAop.loadUrl(view, url);
                return true;
            }
        });
        webview.loadUrl("https://captcha.example/upload/aliyun.html");
        JSHookAop.loadUrl(webview, "https://captcha.example/upload/aliyun.html");

        // "testInterface" is the name the page's scripts call, and only methods marked
        // @JavascriptInterface are reachable through it.
        webview.addJavascriptInterface(new testJsInterface(), "testInterface");
    }

    protected void startVerify() {
        if (null == webview) {
            LogUtils.iTag(TAG, "验证码 阿里云验证 webview 为空");
            return;
        }
        // evaluateJavascript must run on the UI thread, so the click is posted there even when
        // startVerify is already called from it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webview.setVisibility(View.VISIBLE);
                // Clicks the element with id captcha-button; the callback only logs the value the
                // script returns.
                webview.evaluateJavascript("document.getElementById('captcha-button').click();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        System.out.println("阿里云验证：onReceiveValue:" + value);
                    }
                });
            }
        });

    }

    /**
     * Hands the code back to the caller as the "verifyCode" extra and closes the screen.
     */
    protected void verifyResult(String code) {
        Intent i = new Intent();
        i.putExtra("verifyCode", code);
        setResult(RESULT_OK, i);
        finish();
    }

    private class testJsInterface {

        // 请配合您的H5页面使用
        @JavascriptInterface
        public void getVerifyResult(String result) {
            // The page calls this off the UI thread, so view work is posted to it; an empty result
            // only hides the WebView.
            System.out.println("阿里云验证：getVerifyResult:" + result);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        webview.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!StringUtil.isEmpty(result)) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The result must be JSON with a captchaVerifyParam key. Otherwise the
                            // JSONException is logged and the activity stays open.
                            String captchaVerifyParam = jsonObject.getString("captchaVerifyParam");
                            verifyResult(captchaVerifyParam);
                            // finish only schedules closing, so the token is still stored after
                            // verifyResult returns.
                            GlobalConfig.instance().setVerifyToken(captchaVerifyParam);
                        } catch (JSONException e) {
                            LogUtils.eTag(TAG, "阿里云验证 result parse failed", e);
                        }
                    }
                }
            });
        }
    }
}
