package com.opensource.svgaplayer;

// Stand-in for SVGAPlayer (not served): loads animations. Nothing is decoded: an asset that
// exists (or any URL, which is not fetched) completes with the stand-in's blank SVGAVideoEntity;
// a missing asset, or an asset asked of a parser without a context, reports onError. Either way
// the answer comes later on the main thread, never during the call.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    public static final Companion Companion = new Companion();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static SVGAParser shared;

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromAssets(String name, final ParseCompletion callback) {
        boolean found = false;
        if (context != null) {
            try {
                InputStream in = context.getAssets().open(name);
                in.close();
                found = true;
            } catch (IOException e) {
                found = false;
            }
        }
        answer(found, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        answer(url != null, callback);
    }

    private static void answer(final boolean ok, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onComplete(new SVGAVideoEntity());
                } else {
                    callback.onError();
                }
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** The shared parser; it has no context, so it serves URLs only. */
    public static final class Companion {
        public SVGAParser shareParser() {
            synchronized (SVGAParser.class) {
                if (shared == null) {
                    shared = new SVGAParser(null);
                }
                return shared;
            }
        }
    }
}
