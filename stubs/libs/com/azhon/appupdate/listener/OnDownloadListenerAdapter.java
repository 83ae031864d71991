package com.azhon.appupdate.listener;

// Stand-in for AppUpdate (not served): an OnDownloadListener with empty methods to override.

import java.io.File;

public class OnDownloadListenerAdapter implements OnDownloadListener {
    @Override
    public void start() {
    }

    @Override
    public void downloading(int max, int progress) {
    }

    @Override
    public void done(File apk) {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void error(Throwable e) {
    }
}
