/*
 * Shows a mobile-web payment page in a WebView. onCreate loads the URL from the "url" extra with
 * JavaScript and cookies enabled. A custom WebViewClient handles later navigations.
 */
package com.zenlaza.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 支付宝wap支付页面承载Activity
 */

public class WapAlipayActivity extends ZYTVBaseActivity {
    private WebView wapPayWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String activityUrl = getIntent().getStringExtra("url");


        wapPayWebView = (WebView) findViewById(R.id.wap_alipay);
        WebSettings wapPayWebSettings = wapPayWebView.getSettings();
        //启用支持Javascript
        wapPayWebSettings.setJavaScriptEnabled(true);
        //关闭内置缩放控件
        wapPayWebSettings.setBuiltInZoomControls(false);
        //允许加载网络图片
        wapPayWebSettings.setBlockNetworkImage(false);

        // This setting is global to the app's WebViews, not just this one.
        CookieManager.getInstance().setAcceptCookie(true);

        wapPayWebView.loadUrl(activityUrl);
        JSHookAop.loadUrl(wapPayWebView,activityUrl);
        wapPayWebView.setWebViewClient(new AlipayWebPlayerClient());
        // onShowCustomView is empty, so requests for a full-screen custom view are ignored and the
        // callback is never called.
        wapPayWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
            }

        });

        wapPayWebView.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_wap_alipay_activity;
    }

    class AlipayWebPlayerClient extends WebViewClient {

        /**
         * Loads each URL into the same WebView, so every navigation stays in this screen. A URL
         * with the payment-result prefix only writes a debug log; nothing is returned to the
         * caller.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            wapPayWebView.loadUrl(url);
            JSHookAop.loadUrl(wapPayWebView,url);
            if (url.startsWith("http://wapcashier.alipay.com/cashier/asyn_payment_result.htm")) {
                LogUtils.d("------------->充值成功");
            }
            return false;
        }

    }

}
