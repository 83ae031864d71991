package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): key-frame interval; only stored in the config.
public enum AlivcVideoEncodeGopEnum {
    GOP_TWO
}
