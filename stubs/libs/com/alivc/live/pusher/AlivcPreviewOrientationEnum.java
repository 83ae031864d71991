package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): preview orientation; only stored in the config.
public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE_HOME_RIGHT
}
