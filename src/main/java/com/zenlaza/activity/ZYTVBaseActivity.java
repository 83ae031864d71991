/*
 * Base for the app's activities: onCreate sets the layout from getLayoutId and, unless statusBar()
 * returns true, styles the status and navigation bars through ImmersionBar using the flags from
 * transparentBar. It also owns one lazily created loading dialog, shown and hidden by showLoading
 * and hideLoading and released in onDestroy. Subclasses whose layout has a view with id webview
 * can call initWebView to load a fixed verification page, then startVerify to trigger it. The page
 * answers through a JavaScript bridge that hands captchaVerifyParam to verifyResult and stores it
 * in GlobalConfig.
 */
package com.zenlaza.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.noble.view.LevelUpgradeDialog;
import com.zenlaza.ui.LoadingDialog;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础类
 */
public abstract class ZYTVBaseActivity extends FragmentActivity {
    /**
     * Besides being the page initWebView loads, its scheme, host and port decide which URLs the
     * WebView may open and whether a bridge result is accepted.
     */
    private static final String VERIFY_PAGE_URL = "https://static.example/upload/aliyun.html";
    protected WebView webview;
    String TAG = "ZYTVBaseActivityTAG";
    protected String pageName;
    public Context mContext = this;
    /**
     * Created on the first showLoading and dropped after each dismiss, so a show after a hide
     * builds a new dialog.
     */
    private LoadingDialog mLoadingDialog;
    private LevelUpgradeDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Errors from setting the layout or styling the bars are printed rather than thrown.
        try {
            int layoutResId = getLayoutId();
            if (layoutResId != 0) {
                setContentView(layoutResId);
            }
            // A subclass returning true from statusBar skips all bar styling.
            if (statusBar()) return;
            fitStatusBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Varargs helper so subclasses can write their flags inline, in the order fitStatusBar,
     * darkFont, hideNav.
     */
    protected boolean[] trsBarDarkFont(boolean... param) {
        return param;
    }

    /**
     * Default flags: status bar not transparent, dark status bar text.
     */
    protected boolean[] transparentBar() {
        return trsBarDarkFont(false, true);
    }

    /**
     * 处理状态栏，ActionBar
     */
    public void fitStatusBar() {
        View titleBar = findViewById(R.id.title_bar);
        boolean[] booleans = transparentBar();
        // Missing entries keep these defaults, and an array of length 0 or over 3 keeps all three;
        // for example trsBarDarkFont(true, true) gives fitStatusBar true, darkFont true, hideNav
        // false.
        boolean fitStatusBar = false, darkFont = true, hideNav = false;
        if (booleans.length == 1) {
            fitStatusBar = booleans[0];
        } else if (booleans.length == 2) {
            fitStatusBar = booleans[0];
            darkFont = booleans[1];
        } else if (booleans.length == 3) {
            fitStatusBar = booleans[0];
            darkFont = booleans[1];
            hideNav = booleans[2];
        }
        // Without a view with id title_bar the bars are styled alone; with one, titleBarMarginTop
        // moves it below the status bar. In both branches a false fitStatusBar paints the status
        // bar white instead of making it transparent.
        if (titleBar == null) {
            if (fitStatusBar) {
                ImmersionBar.with(this)
                        .transparentBar()
                        .navigationBarEnable(hideNav)
                        .statusBarDarkFont(darkFont)
                        .keyboardEnable(keyboardEnable(), keyboardMode()).init();
            } else {
                ImmersionBar.with(this).statusBarColor(R.color.white)
                        .navigationBarEnable(hideNav)
                        .statusBarDarkFont(darkFont)
                        .keyboardEnable(keyboardEnable(), keyboardMode()).init();
            }
        } else {
            if (fitStatusBar) {
                ImmersionBar.with(this).transparentBar()
                        .titleBarMarginTop(titleBar)
                        .navigationBarEnable(hideNav)
                        .statusBarDarkFont(darkFont)
                        .keyboardEnable(keyboardEnable(), keyboardMode()).init();
            } else {
                ImmersionBar.with(this).titleBarMarginTop(titleBar)
                        .statusBarColor(R.color.white)
                        .navigationBarEnable(hideNav)
                        .statusBarDarkFont(darkFont)
                        .keyboardEnable(keyboardEnable(), keyboardMode()).init();
            }
        }
    }

    /**
     * Subclasses override this and keyboardMode to have ImmersionBar adjust for the soft keyboard;
     * by default it does not.
     */
    protected boolean keyboardEnable() {
        return false;
    }

    protected int keyboardMode() {
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    public void showLoading() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            // A dialog that is already showing is left alone, so at most one is shown.
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            // The field is cleared after dismissing so the next showLoading builds a fresh dialog;
            // a dialog that exists but is hidden is kept.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean statusBar() {
        return false;
    }

    /**
     * 设置布局
     *
     * @return 布局资源 id，为 0 时不设置布局
     */
    protected abstract int getLayoutId();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Errors while dismissing the loading and upgrade dialogs are printed, not thrown, so
        // destruction goes on.
        try {
            UIUtils.destory();
            hideLoading();
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPageName(String s) {
        pageName = s;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void transparentBar(boolean darkFont) {
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(darkFont)
                .init();
    }

    /**
     * Called on the UI thread with the captchaVerifyParam from the verification page; does nothing
     * unless a subclass overrides it.
     */
    protected void verifyResult(String captchaVerifyParam) {
    }

    /**
     * Needs a view with id webview; without one this logs and returns, and startVerify later does
     * the same.
     */
    protected void initWebView() {
        webview = findViewById(R.id.webview);


        if (webview == null) {
            LogUtils.iTag(TAG, "验证码 webview 为空");
            return;
        }

        // Color 0 is fully transparent, so the activity shows through the page's empty areas.
        webview.setBackgroundColor(0);
        WebSettings settings = webview.getSettings();
        // Remote debugging of web contents is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小

        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // Every load skips the cache, so the page is fetched again each time.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        settings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isVerifyPageOrigin(url)) {
                    view.loadUrl(url);
                    JSHookAop.loadUrl(view, url);
                }
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }
        });
        webview.loadUrl(VERIFY_PAGE_URL);
        JSHookAop.loadUrl(webview, VERIFY_PAGE_URL);

        // Exposes getVerifyResult to page scripts under the name testInterface.
        webview.addJavascriptInterface(new testJsInterface(), "testInterface");
    }

    /**
     * Scheme and host are compared without case and the port exactly; path and query are ignored.
     * For example, the same host over another scheme, or with an explicit port where the page has
     * none (getPort -1), does not match.
     */
    private boolean isVerifyPageOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri page = Uri.parse(VERIFY_PAGE_URL);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(target.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(target.getHost())
                && page.getPort() == target.getPort();
    }

    private class testJsInterface {
        // 定义供网页调用的方法。
        @JavascriptInterface
        public void getVerifyResult(String result) {
            System.out.println("阿里云验证：getVerifyResult:" + result);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        webview.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The WebView is hidden in every case, but the result is used only when it is
                    // non-empty and the WebView still shows the verification page's origin.
                    if (!StringUtil.isEmpty(result) && webview != null && isVerifyPageOrigin(webview.getUrl())) {
                        try {
                            JSONObject json = new JSONObject(result);
                            // 从接口返回的json中取出captchaVerifyParam值
                            String captchaVerifyParam = json.getString("captchaVerifyParam");

                            // 调用接口时传入captchaVerifyParam的值
                            verifyResult(captchaVerifyParam);

                            // Stored after the subclass hook has run, so other code can read the
                            // latest token from GlobalConfig.
                            GlobalConfig.instance().setVerifyToken(captchaVerifyParam);

                        } catch (JSONException e) {
                            // Malformed JSON or a missing captchaVerifyParam key is printed and
                            // the result is dropped.
                            e.printStackTrace();
                        }
                    }
                }
            });


        }
    }

    /**
     * Needs initWebView to have run. It shows the WebView and clicks the element with id
     * captcha-button in the loaded page; the callback below only logs the script's return value.
     */
    protected void startVerify() {
        if (webview == null) {
            LogUtils.iTag(TAG, "验证码 webview 为空");
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webview.setVisibility(View.VISIBLE);
                String captchaButtonId = "document.getElementById('captcha-button').click();";
                webview.evaluateJavascript(captchaButtonId, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        System.out.println("阿里云验证：onReceiveValue:" + s);
                    }
                });
            }
        });
    }
}
