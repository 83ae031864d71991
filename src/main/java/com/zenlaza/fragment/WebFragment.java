/*
 * Shows one web page in a WebView, with a loading spinner and a tap-to-retry empty view. The URL
 * goes in through the arguments bundle under KEY, is read back in onCreate and is loaded in
 * initView while onCreateView builds the view. CustomWebViewClient keeps links to the same host as
 * loadUrl inside the WebView and hands links to other hosts to an external ACTION_VIEW activity.
 * onReceivedError sets isPageError so that the later onPageFinished does not reveal a failed page.
 * The lifecycle overrides forward visibility changes to the analytics tracking helper.
 */
package com.zenlaza.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenlaza.R;
import com.zenlaza.interfaces.CommonJSObject;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class WebFragment extends Fragment {

    private TextView           empty_content;
    private ProgressBar        loading_view;
    private WebView            web_view;
    private WebSettings        webSettings;
    private CustomWebViewClient webClient;
    private CommonJSObject     jsObject;
    /**
     * Bundle key for the page URL, used by getInstance, newInstance callers and onCreate.
     */
    public static final String KEY = "url";
    private String       loadUrl;
    /**
     * Set when a load fails and cleared only by the retry click, so onPageFinished knows whether
     * to show the WebView or leave the error view up.
     */
    private boolean      isPageError           = false;
    /**
     * Kept only in this field, not in the arguments bundle, so an instance made by newInstance or
     * rebuilt by the framework through the empty constructor keeps white.
     */
    private int mWebviewBackgroundColor = Color.WHITE;


    /**
     * 获取一个新的实例
     */
    public static WebFragment getInstance(String url, int webviewBackgroundColor) {
        WebFragment fragment = new WebFragment();
        // loadUrl is set directly as well as in the bundle; onCreate replaces it only from saved
        // state or when it is still null.
        fragment.loadUrl = url;
        Bundle bundle = new Bundle();
        bundle.putString(KEY, url);
        fragment.setArguments(bundle);
        fragment.mWebviewBackgroundColor = webviewBackgroundColor;
        return fragment;
    }

    /**
     * 获取一个新的实例
     */
    public static WebFragment newInstance(Bundle bundle) {

        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public WebFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is checked first; if it has no URL, loadUrl is null and the arguments bundle
        // fills it below.
        if (savedInstanceState != null) {
            loadUrl = savedInstanceState.getString(KEY);
        }
        if (loadUrl == null && getArguments() != null) {
            loadUrl = getArguments().getString(KEY);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        initView(view);
        return view;
    }


    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        empty_content = view.findViewById(R.id.empty_content);
        loading_view = view.findViewById(R.id.loading_view);
        web_view = view.findViewById(R.id.web_view);
        // Must run after findViewById and before the first load so the page background shows the
        // chosen colour at once.
        web_view.setBackgroundColor(mWebviewBackgroundColor);
        webClient = new CustomWebViewClient();
        jsObject = new CommonJSObject(getActivity());


        webSettings = web_view.getSettings();
        // The page runs with scripts on, no HTTP cache, and a user agent extended by a fixed token
        // so the server can recognise this app.
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String userAgent = webSettings.getUserAgentString();
        // The token is appended with no separator, so the result is the stock user agent string
        // followed directly by it.
        webSettings.setUserAgentString(userAgent + "zhuafan_android");
        // Exposes jsObject to page scripts as the global name "jsObject"; it is built from
        // getActivity(), so the fragment must be attached here.
        web_view.addJavascriptInterface(jsObject, "jsObject");

        WebView webView = web_view;
        String url = loadUrl;
        webView.loadUrl(url);
        // Every WebView load in this class is followed by JSHookAop.loadUrl with the same view and
        // URL, so the analytics bridge sees each page.
        JSHookAop.loadUrl(webView, url);

        web_view.setWebViewClient(webClient);
        // Retry reloads the same loadUrl, swaps the error view for the spinner and clears
        // isPageError so the next onPageFinished can show the WebView again.
        empty_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebView targetView = web_view;
                String targetUrl = loadUrl;
                targetView.loadUrl(targetUrl);
                JSHookAop.loadUrl(targetView, targetUrl);
                loading_view.setVisibility(View.VISIBLE);
                empty_content.setVisibility(View.GONE);
                isPageError = false;
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        SensorsUtils.getInstance().webViewEvent(web_view);
    }

    /**
     * Inner class, so its callbacks read loadUrl, isPageError and the view fields of the enclosing
     * fragment.
     */
    class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The host is judged against loadUrl, not against the current page, so an in-app page
            // stays in the WebView only while it shares the first URL's host.
            if (!StringUtil.isSameHost(url, loadUrl)) {
                try {
                    // If no app can handle the URL, the exception is printed and the link is
                    // simply not followed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true in both branches means the WebView never navigates by itself;
                // same-host links are reloaded below so JSHookAop also sees them.
                return true;
            }
            WebView targetView = view;
            String targetUrl = url;
            targetView.loadUrl(targetUrl);
            JSHookAop.loadUrl(targetView, targetUrl);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // The WebView is hidden on error, and it only becomes visible again through
            // onPageFinished after a successful retry.
            empty_content.setVisibility(View.VISIBLE);
            loading_view.setVisibility(View.GONE);
            web_view.setVisibility(View.GONE);
            isPageError = true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished also fires after a failed load; the flag keeps the error view up in
            // that case.
            if (!isPageError) {
                empty_content.setVisibility(View.GONE);
                loading_view.setVisibility(View.GONE);
                web_view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // These overrides only forward the fragment's visibility lifecycle to FragmentTrackHelper
        // after calling super.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
