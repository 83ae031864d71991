package com.alivc.component.custom;

// Stand-in for the Aliyun live push SDK (not served): a hook that inspects each camera frame. The
// stand-in pusher calls create when a preview starts and destroy when it ends; it has no frames,
// so process is never called.
public interface AlivcLivePushCustomDetect {
    void customDetectCreate();

    long customDetectProcess(long data, int width, int height, int rotation, int format, long extra);

    void customDetectDestroy();
}
