package com.alivc.live.pusher;

// Stand-in for the Aliyun live push SDK (not served): how the preview fills its view; stored, nothing is drawn.
public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_SCALE_FILL, ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT, ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL
}
