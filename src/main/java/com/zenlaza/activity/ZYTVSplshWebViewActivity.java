package com.zenlaza.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.zenlaza.R;

/**
 * Shows the user agreement or privacy policy from the first-start privacy dialog. It opens before the
 * user has agreed to anything, so it is a plain page viewer: no JS bridges, no tracking, no cookies.
 */
public class ZYTVSplshWebViewActivity extends FragmentActivity {

    public static void launch(Activity activity, String title, String url) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ZYTVSplshWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splsh_web_view);
        ((TextView) findViewById(R.id.splsh_web_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.splsh_web_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.splsh_web_view);
        webView.setWebViewClient(new WebViewClient());
        String link = getIntent().getStringExtra("link");
        if (link != null) {
            webView.loadUrl(link);
        }
    }
}
