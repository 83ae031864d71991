package com.zenlaza.utils.blurutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zenlaza.utils.FastBlurUtil;
import com.zenlaza.utils.GlobalThreadPool;

/**
 * Takes a blurred snapshot of an activity's current screen (e.g. before a room opens over it)
 * and keeps it until {@link #destroy()}. The snapshot is taken on the main thread, the blur
 * runs on a pool thread, and the listener is called back on the main thread.
 */
public class BlurBehind {

    private static final int SAMPLING = 8;
    private static final int RADIUS = 12;

    private static volatile BlurBehind sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap blurred;
    private int generation;

    public static BlurBehind getInstance() {
        if (sInstance == null) {
            synchronized (BlurBehind.class) {
                if (sInstance == null) {
                    sInstance = new BlurBehind();
                }
            }
        }
        return sInstance;
    }

    public void execute(Activity activity, final OnBlurCompleteListener listener) {
        final Bitmap snapshot = snapshot(activity);
        final int myGeneration;
        synchronized (this) {
            myGeneration = ++generation;
        }
        if (snapshot == null) {
            if (listener != null) {
                listener.onBlurComplete();
            }
            return;
        }
        GlobalThreadPool.startRunInThread(new Runnable() {
            @Override
            public void run() {
                FastBlurUtil.blur(snapshot, RADIUS);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (BlurBehind.this) {
                            if (myGeneration != generation) {
                                // destroy() or a newer execute() came first; drop this one.
                                snapshot.recycle();
                                return;
                            }
                            recycleBlurred();
                            blurred = snapshot;
                        }
                        if (listener != null) {
                            listener.onBlurComplete();
                        }
                    }
                });
            }
        });
    }

    /** Releases the kept snapshot; a blur still running is discarded when it ends. */
    public synchronized void destroy() {
        generation++;
        recycleBlurred();
    }

    private void recycleBlurred() {
        if (blurred != null && !blurred.isRecycled()) {
            blurred.recycle();
        }
        blurred = null;
    }

    /** The decor view drawn at 1/SAMPLING size, or null when it has no size yet. */
    private static Bitmap snapshot(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth() / SAMPLING;
        int h = decor.getHeight() / SAMPLING;
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        decor.draw(canvas);
        return bitmap;
    }
}
