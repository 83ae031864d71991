package com.live;

import com.live.preview.AliPreviewImpl;
import com.live.push.AliPushImpl;

/**
 * Hands out the push API objects: a full pusher for the broadcasting screens and a preview-only
 * one for the go-live form. Each call returns a new instance with its own SDK engine.
 */
public class AliSdkFactory {

    private AliSdkFactory() {
    }

    public static AliPushImpl createPushApi() {
        return new AliPushImpl();
    }

    public static AliPreviewImpl createPreviewApi() {
        return new AliPreviewImpl();
    }
}
