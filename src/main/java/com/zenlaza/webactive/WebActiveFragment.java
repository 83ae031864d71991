/*
 * Hosts the same web page setup as a fragment. The URL comes from the arguments bundle, the
 * WebView is configured and loaded in onViewCreated, and a loading indicator is hidden when a page
 * finishes or fails. Links to other hosts are opened by external apps, and a logout event re-syncs
 * cookies and reloads the starting URL. onDestroyView blanks and destroys the WebView before
 * notifying the optional listener.
 */
package com.zenlaza.webactive;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenlaza.R;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.fragment.ZYTVBaseLazyFragment;
import com.zenlaza.interfaces.CommonJSObject;
import com.zenlaza.utils.ZhuaFanJSHook;
import com.zenlaza.utils.StringUtil;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActiveFragment extends ZYTVBaseLazyFragment {

    private View rootView;
    private WebView webView;
    private ProgressBar loading_view;
    private WebSettings webSettings;
    private CustomWebViewClient webClient;
    private CommonJSObject jsObject;
    private OnAciveListener mListener;
    private String mActiveUlr;

    public interface OnAciveListener {
        void onResult();
    }

    /**
     * Passes the URL through the arguments bundle under the key "mActiveUlr", which onViewCreated
     * reads back.
     */
    public static WebActiveFragment newInstance(String mActiveUlr) {
        Bundle bundle = new Bundle();
        bundle.putString("mActiveUlr", mActiveUlr);
        WebActiveFragment fragment = new WebActiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater container, ViewGroup parent, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the parent, and is kept in rootView for the
        // lookups in initView.
        rootView = container.inflate(R.layout.fragment_web, parent, false);
        return rootView;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle mBundle = this.getArguments();
        // Without arguments the URL stays null and is still passed to the cookie sync and to
        // loadUrl.
        if (mBundle != null) {
            mActiveUlr = mBundle.getString("mActiveUlr");
        }
        initView();
    }

    private void initView() {
        try {
            loading_view = rootView.findViewById(R.id.loading_view);
            webView = rootView.findViewById(R.id.web_view);
            // Cookies for the URL are synced before the first request is made.
            ZYTVCookie.synCookies(mActivity, mActiveUlr);
            ZhuaFanJSHook mZhuaFanJSHook = new ZhuaFanJSHook(mActivity, webView);
            // Posted to the UI thread because WebView methods must run there. It calls the page's
            // setShareResult function with true.
            mZhuaFanJSHook.setShareResultListener(() -> mActivity.runOnUiThread(()->{
                webView.loadUrl("javascript:setShareResult(true)");
                JSHookAop.loadUrl(webView,"javascript:setShareResult(true)");
            }));
            webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            //设置缓存模式,不使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //设置是否支持DOM storage API特性
            webSettings.setDomStorageEnabled(true);
            //支持viewport
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);//设置WebView是否使用预览模式加载界面
            webSettings.setTextZoom(100);//页面字体大小
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0加载不安全资源问题
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            String ua = webSettings.getUserAgentString();
            // The marker is appended to the default user agent with no separating space.
            webSettings.setUserAgentString(ua + "zhuafan_android");//添加ua
            jsObject = new CommonJSObject(mActivity);
            webView.addJavascriptInterface(jsObject, "jsObject");
            // Pages see these bridges as the JavaScript globals jsObject and justfunLiveWebView.
            webView.addJavascriptInterface(mZhuaFanJSHook, "justfunLiveWebView");
            webView.loadUrl(mActiveUlr);
            JSHookAop.loadUrl(webView,mActiveUlr);
            webClient = new CustomWebViewClient();
            webView.setWebViewClient(webClient);
            WebChromeClient webChromeClient = new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }
            };
            webView.setWebChromeClient(webChromeClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same navigation rule as the dialog's client, and it also hides the loading indicator once a
     * load ends.
     */
    class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A link to a different host starts an ACTION_VIEW intent from this fragment, and a
            // failure to start it is printed. The method returns true either way, so the WebView
            // itself never navigates there.
            if (!StringUtil.isSameHost(request.getUrl().toString(), mActiveUlr)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String requestUrl = request.getUrl().toString();
                view.loadUrl(requestUrl);
                JSHookAop.loadUrl(view,requestUrl);
            } else {
                String requestUrl = request.toString();
                view.loadUrl(requestUrl);
                JSHookAop.loadUrl(view,requestUrl);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Hiding the indicator on error as well keeps it from staying on screen after a failed
            // load.
            loading_view.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the indicator once a page has finished loading.
            loading_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Scripts are disabled and a blank page is loaded before the WebView is detached from its
        // parent and destroyed. The null field then makes the logout handler skip it. Unlike the
        // dialog, none of this teardown is wrapped in a try block.
        if (webView != null) {
            webSettings.setJavaScriptEnabled(false);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            JSHookAop.loadDataWithBaseURL(webView,null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // The listener runs after teardown, each time the view is destroyed.
        if (mListener != null) mListener.onResult();
    }

    public void setListener(OnAciveListener listener) {
        mListener = listener;
    }


    /**
     * Delivered on the main thread, which the WebView calls need. Both logout types re-sync
     * cookies and reload the starting URL, but only while the WebView still exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        try {
            if (message.getType() == EventMessage.MessageType.LOGOUT_SUCCESS || message.getType() == EventMessage.MessageType.LOGOUT) {
                if (webView != null) {
                    ZYTVCookie.synCookies(mActivity, mActiveUlr);
                    webView.loadUrl(mActiveUlr);
                    JSHookAop.loadUrl(webView,mActiveUlr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
