package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): frame rate choice; only stored in the config.
public enum AlivcFpsEnum {
    FPS_8, FPS_20
}
