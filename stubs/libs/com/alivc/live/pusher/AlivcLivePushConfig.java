package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): the push settings handed to
// AlivcLivePusher.init. Setters only store values; the stand-in pusher reads the camera type and
// checks the bitrates at init.

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AlivcLivePushConfig {
    private static Intent mediaProjectionPermissionResultData;

    AlivcQualityModeEnum qualityMode;
    AlivcResolutionEnum resolution;
    int targetVideoBitrate;
    int minVideoBitrate;
    int initialVideoBitrate;
    int audioBitRate;
    AlivcFpsEnum fps;
    AlivcFpsEnum minFps;
    AlivcAudioSampleRateEnum audioSampleRate;
    AlivcAudioAACProfileEnum audioProfile;
    AlivcAudioChannelEnum audioChannels;
    AlivcVideoEncodeGopEnum videoEncodeGop;
    AlivcPreviewOrientationEnum previewOrientation;
    AlivcPreviewDisplayMode previewDisplayMode;
    AlivcEncodeModeEnum videoEncodeMode;
    AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    boolean autoFocus;
    int connectRetryCount;
    int connectRetryInterval;
    String networkPoorPushImage;
    String pausePushImage;
    /**
     * Filled by addWaterMark and never read here; the real SDK overlays these images on the pushed
     * frames.
     */
    final List<WaterMarkInfo> waterMarks = new ArrayList<>();

    /** Screen-capture grant, shared by all configs. */
    public static void setMediaProjectionPermissionResultData(Intent data) {
        mediaProjectionPermissionResultData = data;
    }

    public void setQualityMode(AlivcQualityModeEnum qualityMode) {
        this.qualityMode = qualityMode;
    }

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public void setTargetVideoBitrate(int targetVideoBitrate) {
        this.targetVideoBitrate = targetVideoBitrate;
    }

    public void setMinVideoBitrate(int minVideoBitrate) {
        this.minVideoBitrate = minVideoBitrate;
    }

    public void setInitialVideoBitrate(int initialVideoBitrate) {
        this.initialVideoBitrate = initialVideoBitrate;
    }

    public void setAudioBitRate(int audioBitRate) {
        this.audioBitRate = audioBitRate;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps;
    }

    public void setMinFps(AlivcFpsEnum minFps) {
        this.minFps = minFps;
    }

    /** The SDK's spelling. */
    public void setAudioSamepleRate(AlivcAudioSampleRateEnum audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void setAudioProfile(AlivcAudioAACProfileEnum audioProfile) {
        this.audioProfile = audioProfile;
    }

    public void setAudioChannels(AlivcAudioChannelEnum audioChannels) {
        this.audioChannels = audioChannels;
    }

    public void setVideoEncodeGop(AlivcVideoEncodeGopEnum videoEncodeGop) {
        this.videoEncodeGop = videoEncodeGop;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum previewOrientation) {
        this.previewOrientation = previewOrientation;
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode previewDisplayMode) {
        this.previewDisplayMode = previewDisplayMode;
    }

    public void setVideoEncodeMode(AlivcEncodeModeEnum videoEncodeMode) {
        this.videoEncodeMode = videoEncodeMode;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        this.cameraType = cameraType;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setConnectRetryCount(int connectRetryCount) {
        this.connectRetryCount = connectRetryCount;
    }

    public void setConnectRetryInterval(int connectRetryInterval) {
        this.connectRetryInterval = connectRetryInterval;
    }

    public void setNetworkPoorPushImage(String networkPoorPushImage) {
        this.networkPoorPushImage = networkPoorPushImage;
    }

    public void setPausePushImage(String pausePushImage) {
        this.pausePushImage = pausePushImage;
    }

    /** Position and width are fractions (0..1) of the frame. */
    public void addWaterMark(String path, float x, float y, float width) {
        WaterMarkInfo info = new WaterMarkInfo();
        info.mWaterMarkPath = path;
        info.mWaterMarkCoordX = x;
        info.mWaterMarkCoordY = y;
        info.mWaterMarkWidth = width;
        waterMarks.add(info);
    }
}
