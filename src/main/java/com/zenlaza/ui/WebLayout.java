/*
 * Gives AgentWeb one WebView wrapped in a FrameLayout. getLayout returns the container to place
 * into the page and getWebView returns the view inside it; both are made once in the constructor
 * for the given activity.
 */
package com.zenlaza.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.just.agentweb.IWebLayout;

/**
 * The WebView container AgentWeb places into the page: a full-size FrameLayout holding one
 * WebView.
 */
public class WebLayout implements IWebLayout {

    private final FrameLayout mLayout;
    private final WebView mWebView;

    public WebLayout(Activity activity) {
        mLayout = new FrameLayout(activity);
        mWebView = new WebView(activity);
        // MATCH_PARENT in both directions makes the WebView fill its container.
        mLayout.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return mLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
