package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): system and SDK error reports. The stand-in
// pusher raises none by itself.
public interface AlivcLivePushErrorListener {
    void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error);

    void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error);
}
