package com.azhon.appupdate.manager;

// Stand-in for AppUpdate (not served): downloads and installs a new APK. Nothing is downloaded
// here: download() reports start and then error (no download service), on the main thread after
// the call returns; no APK is ever delivered to done().

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.IOException;

public class DownloadManager {
    private final String apkUrl;
    private final String apkName;
    private final OnDownloadListener listener;

    DownloadManager(Builder builder) {
        this.apkUrl = builder.apkUrl;
        this.apkName = builder.apkName;
        this.listener = builder.listener;
    }

    public void download() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.start();
                listener.error(new IOException("no download service for " + apkName + " from " + apkUrl));
            }
        });
    }

    public static class Builder {
        private String apkUrl;
        private String apkName;
        private OnDownloadListener listener;

        public Builder(Activity activity) {
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder apkDescription(String description) {
            return this;
        }

        public Builder smallIcon(int iconRes) {
            return this;
        }

        public Builder jumpInstallPage(boolean jump) {
            return this;
        }

        public Builder onDownloadListener(OnDownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
