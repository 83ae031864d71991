package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): which camera the stand-in pusher starts with.
public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_BACK, CAMERA_TYPE_FRONT
}
