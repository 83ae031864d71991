package com.tencent.tauth;

// Stand-in for the QQ open SDK (not served): there is no QQ app to hand over to, so nothing is
// shared and no one is signed in: shareToQQ answers the listener with onError (QQ not
// installed) on the main thread after the call returns. The results forwarded from
// onActivityResult carry nothing.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
            }
        });
    }

    /** Nothing was started for a result, so there is nothing to deliver. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Nothing was started for a result, so there is nothing to deliver. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public void releaseResource() {
    }
}
