/*
 * Loads the URL from the launching intent's "link" extra into a WebView, then passes the same
 * WebView and URL to the Sensors Analytics JS hook, and finishes itself whenever it stops, so
 * leaving the page closes it.
 */
package com.zenlaza.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.zenlaza.R;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * @Title QQ群页面
 * */
public class ZYTVJoinQQClubWebActivity extends ZYTVBaseActivity {
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_join_qq_club_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String link = getIntent().getStringExtra("link");

        webView = findViewById(R.id.web_view);
        webView.loadUrl(link);
        JSHookAop.loadUrl(webView,link);//神策代理
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
