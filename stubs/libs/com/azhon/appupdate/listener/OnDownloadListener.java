package com.azhon.appupdate.listener;

// Stand-in for AppUpdate (not served): progress of an APK download, on the main thread.

import java.io.File;

public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Throwable e);
}
