package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): push statistics. The stand-in captures,
// encodes and uploads nothing, so every figure is 0.
public class AlivcLivePushStatsInfo {

    public int getVideoCaptureFps() {
        return 0;
    }

    public int getVideoEncodeBitrate() {
        return 0;
    }

    public int getVideoEncodeFps() {
        return 0;
    }

    public int getVideoUploadBitrate() {
        return 0;
    }

    public int getVideoUploadeFps() {
        return 0;
    }

    public int getAudioUploadFps() {
        return 0;
    }

    public int getAudioUploadBitrate() {
        return 0;
    }

    public int getAudioEncodeBitrate() {
        return 0;
    }

    public int getAudioEncodeFps() {
        return 0;
    }

    public int getAudioCaptureFps() {
        return 0;
    }

    public long getTotalTimeOfUploading() {
        return 0L;
    }
}
