// Stand-in for AgentWeb (com.just.agentweb, not served by the registry): puts a WebView (from an
// IWebLayout, or a new one) into a parent view with an optional progress bar and error page, sets the
// given clients, and gives back loading, back-key and lifecycle helpers. Written for this app.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {

    /** Kept for the builder; this stand-in registers no JavaScript interfaces, so there is nothing to check. */
    public enum SecurityType {
        STRICT_CHECK
    }

    public interface UrlLoader {
        void loadUrl(String url);
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    private final WebView mWebView;
    private final FrameLayout mFrame;
    private final int mErrorLayout;
    private final int mErrorClickId;
    private View mErrorView;
    DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
    boolean mInterceptUnknownUrl;

    private AgentWeb(Builder b) {
        Activity activity = b.mActivity;
        ViewGroup container = b.mWebLayout != null ? b.mWebLayout.getLayout() : null;
        mWebView = b.mWebLayout != null && b.mWebLayout.getWebView() != null ? b.mWebLayout.getWebView() : new WebView(activity);
        mFrame = new FrameLayout(activity);
        mFrame.addView(container != null ? container : mWebView, new FrameLayout.LayoutParams(-1, -1));
        mErrorLayout = b.mErrorLayout;
        mErrorClickId = b.mErrorClickId;
        mOpenOtherPageWays = b.mOpenOtherPageWays;
        mInterceptUnknownUrl = b.mInterceptUnknownUrl;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        WebChromeClient chrome = b.mChromeClient != null ? b.mChromeClient : new WebChromeClient();
        if (b.mIndicator) {
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            int h = (int) (2 * activity.getResources().getDisplayMetrics().density);
            mFrame.addView(bar, new FrameLayout.LayoutParams(-1, Math.max(1, h)));
            chrome.mIndicator = bar;
        }
        WebViewClient client = b.mViewClient != null ? b.mViewClient : new WebViewClient();
        client.mAgentWeb = this;
        mWebView.setWebChromeClient(chrome);
        mWebView.setWebViewClient(client);
        if (b.mParent != null) b.mParent.addView(mFrame, b.mParentParams);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public UrlLoader getUrlLoader() {
        return url -> {
            hideErrorPage();
            if (url != null && !url.isEmpty()) mWebView.loadUrl(url);
        };
    }

    /** Back key goes back in the page history first; true when it was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
                mWebView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                mWebView.stopLoading();
                if (mWebView.getParent() instanceof ViewGroup) ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                mWebView.destroy();
            }
        };
    }

    void showErrorPage() {
        // When setMainFrameErrorView was never called, this stub shows no error page at all.
        // AgentWeb instead shows its own default error page.
        if (mErrorLayout == 0 || mErrorView != null) return;
        mErrorView = LayoutInflater.from(mFrame.getContext()).inflate(mErrorLayout, mFrame, false);
        View retry = mErrorClickId == -1 ? mErrorView : mErrorView.findViewById(mErrorClickId);
        if (retry != null) {
            retry.setOnClickListener(v -> {
                hideErrorPage();
                mWebView.reload();
            });
        }
        mFrame.addView(mErrorView, new FrameLayout.LayoutParams(-1, -1));
    }

    private void hideErrorPage() {
        if (mErrorView != null) {
            mFrame.removeView(mErrorView);
            mErrorView = null;
        }
    }

    /** The whole builder chain, from with(activity) to go(url). */
    public static final class Builder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mParentParams;
        private boolean mIndicator;
        private WebChromeClient mChromeClient;
        private WebViewClient mViewClient;
        private int mErrorLayout;
        private int mErrorClickId = -1;
        private IWebLayout mWebLayout;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private boolean mInterceptUnknownUrl;
        private AgentWeb mAgentWeb;

        private Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            mParent = parent;
            mParentParams = params;
            return this;
        }

        public Builder useDefaultIndicator() {
            mIndicator = true;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            mChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            mViewClient = client;
            return this;
        }

        /** Layout shown over the page when the main frame fails; tapping clickViewId (-1: anywhere) reloads. */
        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) {
            mErrorLayout = layoutRes;
            mErrorClickId = clickViewId;
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder setWebLayout(IWebLayout webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            mOpenOtherPageWays = ways;
            return this;
        }

        /** Links with a scheme no installed app handles are swallowed instead of loaded. */
        public Builder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public Builder createAgentWeb() {
            mAgentWeb = new AgentWeb(this);
            return this;
        }

        public Builder ready() {
            if (mAgentWeb == null) createAgentWeb();
            return this;
        }

        /** Loads url (nothing when it is null or empty) and returns the AgentWeb. */
        public AgentWeb go(String url) {
            ready();
            mAgentWeb.getUrlLoader().loadUrl(url);
            return mAgentWeb;
        }
    }
}
