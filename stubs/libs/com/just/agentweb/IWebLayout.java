// Stand-in for AgentWeb (com.just.agentweb, not served by the registry): supplies the container and
// the WebView that AgentWeb puts into its parent.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public interface IWebLayout {
    @NonNull
    ViewGroup getLayout();

    WebView getWebView();
}
