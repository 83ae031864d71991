package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): AAC profile choice; only stored in the config.
public enum AlivcAudioAACProfileEnum {
    AAC_LC
}
