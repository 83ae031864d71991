package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): audio channel count choice; only stored in the config.
public enum AlivcAudioChannelEnum {
    AUDIO_CHANNEL_ONE
}
