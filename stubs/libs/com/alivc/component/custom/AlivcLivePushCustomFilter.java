package com.alivc.component.custom;

// Stand-in for the Aliyun live push SDK (not served): a hook that filters each camera texture. The
// stand-in pusher calls create when a preview starts and destroy when it ends; it has no frames,
// so process is never called.
public interface AlivcLivePushCustomFilter {
    void customFilterCreate();

    int customFilterProcess(int inputTexture, int textureWidth, int textureHeight, long extra);

    void customFilterDestroy();

    void customFilterUpdateParam(float p1, float p2, float p3, float p4, float p5, float p6, float p7);

    void customFilterSwitch(boolean on);
}
