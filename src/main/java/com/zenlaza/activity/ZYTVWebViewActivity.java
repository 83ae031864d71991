/*
 * Shows either a web page or, when the link ends in an image extension, one picture, under a title
 * bar with an optional share button. The launch methods put title, link and optional share extras
 * into the Intent, and onCreate reads them back. onCreate then syncs cookies for the link, sets up
 * the WebView with two JavaScript bridges, and loads the page. CustomWebViewClient keeps same-host
 * navigation inside the view, hands other hosts to an external viewer, shows a loading state while
 * a page loads, and fetches image subresources itself. EventBus messages close the screen after a
 * share, or reload the page after logout; onDestroy clears all cookies and tears the WebView down.
 */
package com.zenlaza.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.interfaces.CommonJSObject;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ZYTVShareUtils;
import com.zenlaza.utils.ZhuaFanJSHook;
import com.zenlaza.utils.StringUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYTVWebViewActivity extends ZYTVBaseActivity {
    private WebView webView;
    private ImageView webImage;
    private WebSettings webSettings;
    private CustomWebViewClient webClient;
    private CommonJSObject jsObject;
    private TitleBarUtils mBarUtils;
    private View contentView;
    private String link;


    /**
     * A null context is ignored without error. No share extras are set, so handlerShare leaves the
     * title bar without a share button.
     */
    public static void launch(Context context, String title, String link) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ZYTVWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        context.startActivity(intent);
    }

    /**
     * The "share" and "shareData" extras are read only by handlerShare. The button appears only
     * when isShare is true and shareData is non-null.
     */
    public static void launch(Context context,String title,String link,boolean isShare,
                              Serializable shareData) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ZYTVWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        intent.putExtra("share",isShare);
        intent.putExtra("shareData",shareData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy, and onEventMessage
        // receives nothing without it.
        EventBus.getDefault().register(this);
        String strTitle = getIntent().getStringExtra("title");
        mBarUtils = new TitleBarUtils(this);
        mBarUtils.setDefaultLeftImageListener();
        // When no title extra is given, the title bar is filled later from the page's own title in
        // onReceivedTitle.
        if (!TextUtils.isEmpty(strTitle)) {
            mBarUtils.setTitle(strTitle);
        }
        link = getIntent().getStringExtra("link");
        webView = findViewById(R.id.web_view);
        webImage = findViewById(R.id.web_image);
        contentView = findViewById(R.id.content_view);
        // Cookies are synced before the first load so that the initial request for the link
        // already carries them.
        ZYTVCookie.synCookies(this, link);
        webClient = new CustomWebViewClient();
        jsObject = new CommonJSObject(this);
        ZhuaFanJSHook jsHook = new ZhuaFanJSHook(this, webView);
        // The listener posts through runOnUiThread because the callback runs page script in the
        // WebView, and WebView calls belong on the main thread.
        jsHook.setShareResultListener(new ZhuaFanJSHook.JSHookShareResultListener() {
            @Override
            public void onResult() {
                // 分享成功调用js回调
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //需要在主线程妥善处理
                                webView.loadUrl("javascript:setShareResult(true)");
                                JSHookAop.loadUrl(webView,"javascript:setShareResult(true)");
                    }
                });
            }
        });
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);                                         //支持js解析
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);                            // 不加载缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);                                       //自适应屏幕
        // The single-column layout, wide viewport and overview mode together fit the page to the
        // screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // A fixed zoom of 100 stops the system font-size setting from rescaling the page text.
        webSettings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);  //解决https中的请求按问题
        }
        String userAgent = webSettings.getUserAgentString();
        // The marker is appended to the default agent string with no separator, so page script can
        // find it with a substring match.
        userAgent += "zhuafan_android";
        webSettings.setUserAgentString(userAgent);
        // Page script reaches these objects as window.jsObject and window.justfunLiveWebView.
        webView.addJavascriptInterface(jsObject, "jsObject");
        webView.addJavascriptInterface(jsHook, "justfunLiveWebView");
        webSettings.setLoadsImagesAutomatically(true);
        // 加速 html 渲染
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        //根据地址判断是否是图片是则不调用loadURL加载
        if (isImage(link)) {
            // For an image link the picture goes into the ImageView, with default_banner_bg as
            // placeholder, and the WebView is never given the link.
            webImage.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadCacheImg(webImage, link,R.drawable.default_banner_bg);
        } else {
            webImage.setVisibility(View.GONE);
            webView.loadUrl(link);
            JSHookAop.loadUrl(webView,link);
        }
        webView.setWebViewClient(webClient);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // strTitle is captured from onCreate. A non-empty title extra therefore always
                // wins over the page title.
                if (mBarUtils != null && TextUtils.isEmpty(strTitle)) {
                    mBarUtils.setTitle(title);
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);
        handlerShare();
        //webview事件
        SensorsUtils.getInstance().webViewEvent(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (ZYConstants.isTestEnv()) {
                // Remote debugging of page content is switched on only in the test environment,
                // and only from KitKat up.
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    //  后缀是使用的概率最高 只做一个大致的判断
    private boolean isImage(String url) {
        // endsWith is case-sensitive, so both cases are listed. For example, "a/b.PNG" and
        // "a/b.png" match, while "a/b.Png" and "a/b.png?v=1" do not.
        String[] imageExList = new String[]{"png", "jpg", "jpeg", "bmp", "gif", "PNG", "JPG", "JPEG", "BMP", "GIF"};
        for (String str : imageExList) {
            if (url.endsWith(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inner class, so it reads the activity's link field and can call startActivity, showLoading
     * and hideLoading directly.
     */
    class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (!StringUtil.isSameHost(request.getUrl().toString(), link)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Same-host URLs are loaded explicitly into the view, and true tells the WebView
                // not to load them a second time itself.
                view.loadUrl(request.getUrl().toString());
                JSHookAop.loadUrl(view, request.getUrl().toString());
            } else {
                view.loadUrl(request.toString());
                JSHookAop.loadUrl(view, request.toString());
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start shows the loading state, and onPageFinished hides it again.
            showLoading();
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
        }

        /**
         * api 21之后的版本可使用这个方法替换api21之前的已过时的方法shouldInterceptRequest(WebView view, String url)
         * 它的效果就是在加载网页
         * 页面中包含的图片，css文件，js文件等静态资源此时都会被回调此方法！
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Any failure while opening the image falls through to super, which leaves the request
            // to the WebView's normal loading.
            try {
                // 判断如果是图片，就自行加载，如果是其他的静态资源就默认
                if (isImage(request.getUrl().toString())) {
                    try {
                        InputStream inputStream = getImageInputStream(request.getUrl().toString());
                        //注意这里 透明的静态资源mimeType必须是确定的类型
                        return new WebResourceResponse("image", "png", inputStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return super.shouldInterceptRequest(view, request);
        }


        /**
         * Unlike the activity's isImage, this one matches only lowercase suffixes. So
         * ".../logo.PNG" is not intercepted here, though it counts as an image link for the
         * activity.
         */
        private boolean isImage(String url) {
            String[] imageExList = new String[]{"png", "jpg", "jpeg", "bmp", "gif"};
            for (String str : imageExList) {
                if (url.endsWith(str)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * HttpURLConnection.getInputStream throws an IOException for error statuses of 400 and
         * above. The caller catches it and falls back to default loading.
         */
        private InputStream getImageInputStream(String url) throws IOException {
            URL imgUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream inputStream = conn.getInputStream();//在子线程中调用了接口
            return inputStream;
        }
    }

    private void handlerShare() {
        // Defaults to false, so screens opened through the three-argument launch never show a
        // share button.
        boolean isShare = getIntent().getBooleanExtra("share",false);
        Serializable shareData = getIntent().getSerializableExtra("shareData");
        if(isShare && shareData!=null){
            mBarUtils.setRightImage(R.drawable.share_btn_normal2);
            mBarUtils.setRightImageListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share window is anchored on contentView and receives the Serializable
                    // passed to launch.
                    ZYTVShareUtils.instance().showActiveShareWidow(ZYTVWebViewActivity.this,contentView,shareData);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    protected boolean keyboardEnable() {
        return true;
    }

    /**
     * Runs on the main thread, so it can finish the activity or touch the WebView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        try {
            if (msg.getType() == EventMessage.MessageType.SHARE_ACTIVE_SUCCESS) {
               // A successful share closes the screen.
               finish();
            }else if (msg.getType() == EventMessage.MessageType.LOGOUT_SUCCESS||
                    msg.getType() == EventMessage.MessageType.LOGOUT) {
                // webView is null after onDestroy. For logout, cookies are re-synced and the link
                // reloaded into the WebView, even when that link was first shown as an image.
                if (webView!=null) {
                    ZYTVCookie.synCookies(this, link);
                    webView.loadUrl(link);
                    JSHookAop.loadUrl(webView,link);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a WebView that is about to be destroyed.
        EventBus.getDefault().unregister(this);
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        // This clears every cookie in the app-wide CookieManager, not only those set for this
        // link.
        cookieManager.removeAllCookie();   // Removes all cookies.
        if (webView != null) {
            //如果先调用destroy()方法，则会命中if (isDestroyed()) return;这一行代码，需要先onDetachedFromWindow()，再destory()
            webSettings.setJavaScriptEnabled(false);
            webView.loadDataWithBaseURL(null,"","text/html",  "utf-8",null);
            JSHookAop.loadDataWithBaseURL(webView,null,"","text/html",  "utf-8",null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Any loading state left by an unfinished page is cleared before the base class is torn
        // down.
        hideLoading();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_web_view_activity;
    }
}
