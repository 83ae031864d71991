package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): audio sample rate choice; only stored in the config.
public enum AlivcAudioSampleRateEnum {
    AUDIO_SAMPLE_RATE_32000
}
