package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): bitrate strategy; only stored in the config.
public enum AlivcQualityModeEnum {
    QM_RESOLUTION_FIRST
}
