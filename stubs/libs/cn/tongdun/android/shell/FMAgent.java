package cn.tongdun.android.shell;

// Stand-in for the Tongdun device-risk SDK (not served): collects no device data. The "black box"
// is an opaque random token made once per process and prefixed "stub-", so a risk server cannot
// mistake it for a real fingerprint. init hands it to the callback on the main thread; onEvent
// returns it, or "" before init.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.tongdun.android.shell.inter.FMCallback;

import java.util.UUID;

public class FMAgent {
    private static String blackBox = "";

    public static synchronized void init(Context context, Options options) {
        if (blackBox.isEmpty()) {
            blackBox = "stub-" + UUID.randomUUID();
        }
        final String box = blackBox;
        final FMCallback callback = options.callback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onEvent(box);
                }
            });
        }
    }

    public static synchronized String onEvent(Context context) {
        return blackBox;
    }

    /** Settings built by Builder. */
    public static class Options {
        final boolean production;
        final String partner;
        final FMCallback callback;

        Options(boolean production, String partner, FMCallback callback) {
            this.production = production;
            this.partner = partner;
            this.callback = callback;
        }
    }

    public static class Builder {
        private boolean production;
        private String partner;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder partner(String partner) {
            this.partner = partner;
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public Options build() {
            return new Options(production, partner, callback);
        }
    }
}
