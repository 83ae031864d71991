// Stand-in for AgentWeb (com.just.agentweb, not served by the registry): the WebView client given to
// AgentWeb. Web links load in place; other schemes open another app (after asking, with ASK), and
// ones no app handles are swallowed when interceptUnkownUrl was set. Main-frame errors show the
// error page set by setMainFrameErrorView (keep super when overriding these methods).
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    AgentWeb mAgentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
            case "about":
            case "data":
            case "file":
            case "javascript":
                return false;
            default:
                return openOtherApp(view.getContext(), uri);
        }
    }

    private boolean openOtherApp(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return mAgentWeb == null || mAgentWeb.mInterceptUnknownUrl;
        }
        if (mAgentWeb != null && mAgentWeb.mOpenOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(context)
                    .setMessage(uri.getScheme() + ":")
                    .setPositiveButton(android.R.string.ok, (d, w) -> start(context, intent))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            start(context, intent);
        }
        return true;
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // the app went away between the check and the tap
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame() && mAgentWeb != null) mAgentWeb.showErrorPage();
    }
}
