/*
 * Setters for push configuration, handed out by IAliPush.getSetConfigApi: images by file path,
 * modes as plain ints, preview display as the SDK enum.
 */
package com.live.push;

import android.content.Intent;

import com.alivc.live.pusher.AlivcPreviewDisplayMode;

/**
 * 相关配置 api 接口
 */
public interface ISetConfigApi {
    void setNetworkPoorImage(String path);

    void setOrientation(int orientation);

    void setPushPauseImage(String path);

    void setMediaProjectionPermissionResultData(Intent data);

    void setQualityMode(int qualityMode);

    void setEncodeMode(int encodeMode);

    void setPreviewDisplayMode(AlivcPreviewDisplayMode mode);
}
