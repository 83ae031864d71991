package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): hardware or software video encoding; only stored in the config.
public enum AlivcEncodeModeEnum {
    Encode_MODE_HARD, Encode_MODE_SOFT
}
