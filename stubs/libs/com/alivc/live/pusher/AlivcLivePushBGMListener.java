package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): background-music player events, delivered by
// the stand-in AlivcLivePusher on the main thread.
public interface AlivcLivePushBGMListener {
    void onStarted();

    void onStoped();

    void onPaused();

    void onResumed();

    void onProgress(long progress, long duration);

    void onCompleted();

    void onDownloadTimeout();

    void onOpenFailed();
}
