/*
 * Shows a game page in a WebView inside a full-screen popup, either as a titled full page or as a
 * bottom panel without the title bar. The constructor stores the title, URL and mode, then builds
 * the layout, which configures the WebView and starts loading the URL. The close icon, the blank
 * area and PopupWindow's own back-key and outside-touch handling all call the overridden dismiss.
 * That dismiss first asks for confirmation, and only the dialog's confirm button sets mIsDismiss.
 * After that, dismiss tears the WebView down and really closes the popup.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * 展示游戏WebView窗口
 */

public class GamePlayWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View view;
    private ImageView mImgClose;
    private TextView mTxtTitle;
    private WebView mWebView;
    private WebSettings webSettings;
    private String mStrName;
    private String mStrLink;
    private View mTitleBar;
    private View mViewBlank;
    private RelativeLayout mViewDisplay;
    /**
     * Set once in the constructor; initView reads it to choose the half-panel layout or the
     * full-page layout.
     */
    private boolean mIsHalfWindow;
    /**
     * Gate for dismiss: while false, dismiss shows the exit dialog instead of closing. Only the
     * dialog's confirm button sets it to true, and nothing resets it.
     */
    private boolean mIsDismiss = false;

    public GamePlayWindow(Context context, String strTitle, String strUrl, boolean isHalf) {
        mContext = context;
        mStrName = strTitle;
        mStrLink = strUrl;
        mIsHalfWindow = isHalf;
        initView();
        setAnimationStyle(R.style.underPopUpWindowAnim);
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.game_play_window, null);
        setContentView(view);
        // MATCH_PARENT both ways makes the popup cover the window; in half mode the visible panel
        // is sized inside it by the layout params below.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets PopupWindow handle outside touches and the back key, and both
        // then call dismiss, which leads to the exit dialog.
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mViewDisplay = view.findViewById(R.id.layout_display);
        mTitleBar = view.findViewById(R.id.title_bar);
        mImgClose = view.findViewById(R.id.title_bar_iv_left);
        mImgClose.setOnClickListener(this);

        mTxtTitle = view.findViewById(R.id.title_bar_tv_title);
        mTxtTitle.setText(mStrName);

        mViewBlank = view.findViewById(R.id.view_blank);
        mViewBlank.setOnClickListener(this);

        mWebView = view.findViewById(R.id.webview);

        RelativeLayout.LayoutParams params = null;
        // Fills PtrLocalDisplay's static screen sizes, which the half-window branch reads next.
        PtrLocalDisplay.init(mContext);

        if (mIsHalfWindow) {
            mTitleBar.setVisibility(View.GONE);
            // Takes the shorter screen side, so the panel height is the same in portrait and
            // landscape.
            int height = PtrLocalDisplay.SCREEN_WIDTH_PIXELS > PtrLocalDisplay.SCREEN_HEIGHT_PIXELS ?
                    PtrLocalDisplay.SCREEN_HEIGHT_PIXELS : PtrLocalDisplay.SCREEN_WIDTH_PIXELS;
            // Divides before multiplying: a 1080-pixel short side gives 1080 / 4 = 270, then 270 *
            // 3 = 810 pixels.
            height = height / 4 * 3;
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            // Anchors the panel to the bottom of the popup.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            mTitleBar.setVisibility(View.VISIBLE);
            mImgClose.setVisibility(View.VISIBLE);
            mTxtTitle.setVisibility(View.VISIBLE);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        mViewDisplay.setLayoutParams(params);
        initWebView();
    }


    private void initWebView() {
        CustomWebViewClient webViewClient = new CustomWebViewClient();
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        // Every load bypasses the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        // Appends a fixed marker to the stock user agent, with no separator, so the page can tell
        // it runs inside this app.
        final String userAgent = webSettings.getUserAgentString() + "zhuafan_android";
        webSettings.setUserAgentString(userAgent);

        mWebView.loadUrl(mStrLink);
        // Reports the same load to the Sensors Data JS-bridge hook; each loadUrl in this class is
        // paired this way.
        JSHookAop.loadUrl(mWebView, mStrLink);
        mWebView.setWebViewClient(webViewClient);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.title_bar_iv_left:
            case R.id.view_blank:
                dismiss();
                break;
        }

        // Records the click for analytics whether or not the click closed the window.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //展示提示弹出框
    private void showExitDialog() {
        // On confirm, sets the gate and calls dismiss again so the teardown runs; the negative
        // button leaves the popup open.
        UIUtils.showMsgDialog(mContext,
                "温馨提醒", "确定要关闭游戏吗？", "", "我再玩玩", "确定关闭", true,
                new UIUtils.OnDialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        mIsDismiss = true;
                        dismiss();
                    }

                    @Override
                    public void onNegativeButtonClick() {
                    }
                });
    }

    /**
     * Keeps every link navigation inside this WebView: it loads the URL itself and returns true,
     * so no other app or browser takes it.
     */
    class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mWebView.loadUrl(url);
            JSHookAop.loadUrl(mWebView, url);
            return true;
        }
    }

    @Override
    public void dismiss() {
        // The first call only opens the confirmation dialog and returns without closing.
        if (!mIsDismiss) {
            showExitDialog();
            return;
        }

        // Clears all WebView cookies for the app, not just this game's, so the next game starts
        // with no session.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        // The null check makes the teardown run once; after mWebView becomes null, a repeated
        // dismiss only closes the popup.
        if (mWebView != null) {
            // Turns off scripts and loads an empty page so the game stops running before the view
            // is destroyed.
            webSettings.setJavaScriptEnabled(false);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            JSHookAop.loadDataWithBaseURL(mWebView, null, "", "text/html", "utf-8", null);

            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // The view is removed from its parent first, because WebView.destroy expects it to be
            // out of the view hierarchy.
            mWebView.destroy();
            mWebView = null;
        }
        super.dismiss();
    }
}
