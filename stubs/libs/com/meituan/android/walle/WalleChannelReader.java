package com.meituan.android.walle;

// Stand-in for Walle (not served): reads the channel written into the signing block of the
// installed APK. This build writes none, so there is no channel: always null.

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
