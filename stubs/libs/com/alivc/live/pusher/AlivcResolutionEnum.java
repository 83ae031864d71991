package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): push resolution; only stored in the config.
public enum AlivcResolutionEnum {
    RESOLUTION_540P
}
