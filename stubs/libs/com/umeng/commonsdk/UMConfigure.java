package com.umeng.commonsdk;

// Stand-in for Umeng (served, but its classes fail JVM verification): no device-id service here,
// so the OAID is unknown: the listener gets null on the main thread after the call returns.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetOaid(null);
            }
        });
    }
}
