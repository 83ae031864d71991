/*
 * Shows the customer service page in a WebView. onCreate reads the cached address from the
 * "ui_parameter" preferences, copies the session cookies for that address into the WebView cookie
 * store, then loads it. Back presses step through the page history before leaving the screen, and
 * the WebView is destroyed with the screen.
 */
package com.zenlaza.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlaza.R;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;

/**
 * Online customer service: the service page whose address the version check caches
 * (APKUpdateUtils stores "customLink" under KEY_CONTACT_CUSTOMER_SERVICE_URL), shown in a WebView
 * with the session cookies. Without a cached address the screen says so and closes.
 */
public class ContactCustomerServiceActivity extends ZYTVBaseActivity {

    private WebView mWebView;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ContactCustomerServiceActivity.class);
        // Starting an activity from a context that is not an activity needs the new-task flag;
        // without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_customer_service;
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleBarUtils(this).setTitle("联系客服").setLeftImage(R.drawable.title_bar_icon_back_selector).setDefaultLeftImageListener();

        String url = SharedPreferenceUtil.getString(getApplicationContext(), "ui_parameter",
                SharedPreferenceUtil.KEY_CONTACT_CUSTOMER_SERVICE_URL, "");
        if (TextUtils.isEmpty(url)) {
            UIUtils.showToast(getApplicationContext(), "客服暂时无法连接，请稍后再试");
            finish();
            // Returning here leaves mWebView null, which is why onBackPressed and onDestroy check
            // it.
            return;
        }

        mWebView = findViewById(R.id.customer_service_webview);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links of the service page (chat, uploaded pictures) stay inside this screen.
        mWebView.setWebViewClient(new WebViewClient());
        // Cookies go in before loadUrl, so the first request already carries the session.
        ZYTVCookie.synCookies(this, url);
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Frees the WebView's resources before the activity's own teardown.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
