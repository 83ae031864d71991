/*
 * Shows a web page in a dialog with no title and no dimming, anchored to the bottom of the screen
 * at full width, with its height raised to a minimum height-to-width ratio. onCreate registers
 * with EventBus, sets up the window, inflates the layout and then configures the WebView: cookies
 * are synced for the URL, two JavaScript bridges are attached, and links to other hosts are handed
 * to external apps. While the WebView exists, a logout event re-syncs cookies and reloads the
 * starting URL. dismiss tears the WebView down, unregisters from EventBus and then notifies the
 * optional listener.
 */
package com.zenlaza.webactive;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.zenlaza.R;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.interfaces.CommonJSObject;
import com.zenlaza.utils.ZhuaFanJSHook;
import com.zenlaza.utils.StringUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActiveDialog extends Dialog implements View.OnClickListener {

    private WebView webView;
    private WebSettings webSettings;
    private CustomWebViewClient webClient;
    private CommonJSObject jsObject;
    private OnAciveListener mListener;
    /**
     * Starting URL: it is loaded first and reloaded on logout, and a link must share its host to
     * stay inside the dialog.
     */
    private String mActiveUlr;
    /**
     * Requested height in pixels. resetWindowWidth overwrites it with the clamped value, so later
     * resizes start from that.
     */
    private int signInHeight;
    private FragmentActivity mActivity;

    public WebActiveDialog(FragmentActivity activity, String url, int height) {
        super(activity, R.style.baseDialog);
        mActiveUlr = url;
        signInHeight = height;
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister call in dismiss.
        EventBus.getDefault().register(this);
        setWindowAttributes();
        // Clearing the decor padding lets the content reach the edges of the full-width window.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.dialog_web_active);
        initView();
    }

    /**
     * 底部弹出，宽度铺满屏幕
     */
    private void setWindowAttributes() {
        Window dialogWindow = getWindow();
        // Removing the title bar has to happen before setContentView, which is why onCreate calls
        // this method before inflating the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setDimAmount(0f);//黑色背景阴影全透明 //范围：0～1
        dialogWindow.setAttributes(lp);
    }

    private void initView() {
        try {
            // Sizes the root view before the WebView is set up. A failure there is printed inside
            // resetWindowWidth, and setup still continues.
            resetWindowWidth();
            findViewById(R.id.dialog_close_iv).setOnClickListener(this);

            //加载web网页
            webView = findViewById(R.id.web_active);
            // Cookies are synced before the first loadUrl so that the initial request can carry
            // them.
            ZYTVCookie.synCookies(mActivity, mActiveUlr);
            ZhuaFanJSHook mZhuaFanJSHook = new ZhuaFanJSHook(mActivity, webView);
            // The share callback is posted to the UI thread because WebView methods must run
            // there. It calls the page's setShareResult function with true.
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
            // The marker is appended directly to the default user agent, with no separating space.
            webSettings.setUserAgentString(ua + "zhuafan_android");//添加ua
            jsObject = new CommonJSObject(mActivity);
            // Pages reach these bridges as the JavaScript globals jsObject and justfunLiveWebView.
            webView.addJavascriptInterface(jsObject, "jsObject");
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

    private void resetWindowWidth() {
        try {
            // Base numerator of the minimum height ratio. With the 1080 denominator below, the
            // minimum height is about 1.157 times the screen width.
            float ratio = 1250f;
            int windowWidth = ScreenUtils.getScreenWidth();
            View dialog_root = findViewById(R.id.dialog_root);
            ViewGroup.LayoutParams layoutParams = dialog_root.getLayoutParams();
            layoutParams.width = windowWidth;
            try {
                //华为、OPPO、vivo 机型使用更大的高宽比
                boolean needAdjust = RomUtils.isHuawei() || RomUtils.isOppo() || RomUtils.isVivo();
                // On these ROMs the minimum becomes 1400/1080, about 1.296 times the width. If the
                // ROM check throws, the default ratio is kept.
                if(needAdjust) ratio = 1400;
            } catch (Exception e) {
                e.printStackTrace();
            }
            float hwRatio = (float) ratio / (float) 1080;
            // Clamps the height up to the minimum. For a 1080 px wide screen and a requested 900,
            // 900/1080 = 0.83 is below 1.157, so the height becomes 1080 × 1.157 = 1250 (1400 on
            // the adjusted ROMs). A requested 1500 passes through unchanged.
            if ((float) signInHeight / (float) windowWidth < hwRatio) signInHeight = (int) ((float) windowWidth * hwRatio);
            if (signInHeight > 0) layoutParams.height = signInHeight;
            dialog_root.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new height. Once the WebView exists, and until dismiss clears it, the clamp is
     * re-applied at once; before onCreate the value is simply used by the first resize.
     */
    public void updateHeight(int height) {
        try {
            signInHeight = height;
            if (webView != null) resetWindowWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps navigation on the starting URL's host inside this WebView and sends every other link
     * to an external app.
     */
    class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // For a different host an ACTION_VIEW intent is started, and if no app can handle it
            // the exception is printed. Returning true in both branches stops the WebView from
            // navigating on its own.
            if (!StringUtil.isSameHost(request.getUrl().toString(), mActiveUlr)) {
                try {
                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // Same-host links are loaded explicitly through loadUrl, and the method then returns
            // true.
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


    }

    @Override
    public void onClick(View v) {
        // Only the close icon dismisses the dialog, but the analytics click tracking runs for
        // every click.
        if (v.getId() == R.id.dialog_close_iv) dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        // Cleanup runs after the dialog is hidden. All steps share one try block, so an exception
        // stops the remaining steps, including the listener callback.
        super.dismiss();
        try {
            EventBus.getDefault().unregister(this);
            if (webView != null) {
                // Scripts are disabled and a blank page is loaded before the WebView is detached
                // and destroyed.
                webSettings.setJavaScriptEnabled(false);
                webView.loadDataWithBaseURL(null, "","text/html", "utf-8", null);
                JSHookAop.loadDataWithBaseURL(webView,null, "","text/html", "utf-8", null);
                webView.clearHistory();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            // The listener is told only after the WebView has been torn down.
            if (mListener != null) mListener.onResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OnAciveListener listener) {
        mListener = listener;
    }

    public interface OnAciveListener {
        void onResult();
    }


    /**
     * Runs on the main thread, as the WebView calls require. On either logout type it re-syncs
     * cookies and reloads the starting URL, and it does nothing once the WebView is gone.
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
