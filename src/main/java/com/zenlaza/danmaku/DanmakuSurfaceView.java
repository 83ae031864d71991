/*
 * The view creates the DanmakuManager lazily on the first ReStart; the manager and the draw thread
 * share the DrawTask's displayer and the DanmakuClocker. surfaceCreated starts a draw thread and
 * surfaceDestroyed stops it. The loop runs only while mDrawThread points at it.
 * onDetachedFromWindow ends and drops the manager, so a later ReStart builds a fresh one at the
 * then-current size.
 */
package com.zenlaza.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Transparent surface over the video where the danmaku of one room scroll. ReStart connects the
 * DanmakuManager to a room; a draw thread moves the showing danmaku by the elapsed time and
 * draws them each frame while the surface exists.
 */
public class DanmakuSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * This is the sleep after each frame. The real frame period is this plus the drawing time, so
     * it is somewhat under 60 frames per second.
     */
    private static final long FRAME_MS = 16;

    public DanmakuManager danmakuManager;
    private final DanmakuClocker mClocker = new DanmakuClocker();
    private DrawTask mDrawTask;
    private boolean mShowMode = true;
    private volatile Thread mDrawThread;

    public DanmakuSurfaceView(Context context) {
        this(context, null);
    }

    public DanmakuSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Media-overlay order places this surface above the video's SurfaceView but below the
        // window. The translucent format lets the cleared pixels show the video through.
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
    }

    /**
     * Connects to the danmaku of a room; a second call switches the running manager to the new room.
     *
     * @param cid          the viewer/channel id sent as cid
     * @param roomId       the room (channel) id
     * @param isAnchorLive true in the anchor's own room
     */
    public void ReStart(String cid, String roomId, boolean isAnchorLive) {
        if (danmakuManager == null) {
            // Before layout the size is 0, so it is clamped to 1 to give the manager and displayer
            // a nonzero size. onSizeChanged passes the real size later.
            int w = Math.max(getWidth(), 1);
            int h = Math.max(getHeight(), 1);
            mDrawTask = new DrawTask(mClocker, w, h);
            danmakuManager = new DanmakuManager(w, h, mDrawTask.mDisplayer);
            danmakuManager.setShowMode(mShowMode);
            danmakuManager.setCurrentChannelId(roomId, cid);
            danmakuManager.StartShow();
            // In the anchor's own room the first call also goes through changeChannel with true,
            // the same path a later switch takes.
            if (isAnchorLive) {
                danmakuManager.changeChannel(roomId, cid, true);
            }
        } else {
            danmakuManager.changeChannel(roomId, cid, isAnchorLive);
        }
    }

    public void setIsShowMode(boolean showMode) {
        mShowMode = showMode;
        if (danmakuManager != null) {
            danmakuManager.setShowMode(showMode);
        }
    }

    public void clearAndPause() {
        if (danmakuManager != null) {
            danmakuManager.clearAndPause();
        }
    }

    public void Resume() {
        if (danmakuManager != null) {
            danmakuManager.Resume();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (danmakuManager != null && w > 0 && h > 0) {
            danmakuManager.setSize(w, h);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        final Thread thread = new Thread(this::drawLoop, "danmaku-draw");
        mDrawThread = thread;
        // The clock is set to the start time just before the thread runs, so the loop's first
        // update measures from here and not from the last frame drawn before the surface went
        // away.
        mClocker.update(SystemClock.uptimeMillis());
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Thread thread = mDrawThread;
        // Clearing the field is what ends the loop at its next check. The join waits at most 200
        // ms on the calling thread, so the old thread can still be finishing a frame afterwards.
        mDrawThread = null;
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join(200);
            } catch (InterruptedException ignored) {
                // The caller's interrupt flag is restored rather than swallowed.
                Thread.currentThread().interrupt();
            }
        }
    }

    private void drawLoop() {
        SurfaceHolder holder = getHolder();
        // The identity check also stops an older thread once a newer surfaceCreated has replaced
        // it.
        while (mDrawThread == Thread.currentThread()) {
            long interval = mClocker.update(SystemClock.uptimeMillis());
            // This is a local copy because onDetachedFromWindow can null the field on the main
            // thread in the middle of a frame.
            DanmakuManager manager = danmakuManager;
            // lockCanvas gives null while the surface is not usable. That frame is skipped, but
            // the sleep still happens.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    // The whole buffer is cleared to transparent each frame, so danmaku from
                    // earlier positions don't leave trails.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    if (manager != null && mDrawTask != null && manager.getShowingDanmaku() != null) {
                        manager.goShowingDanmaku(interval);
                        mDrawTask.mDisplayer.update(canvas);
                        mDrawTask.draw(canvas, manager.getShowingDanmaku());
                    }
                } finally {
                    // The canvas is posted in finally, so the surface is unlocked even when
                    // drawing throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            SystemClock.sleep(FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (danmakuManager != null) {
            // EndShow runs before the reference is dropped, so the manager is stopped rather than
            // merely forgotten.
            danmakuManager.EndShow();
            danmakuManager = null;
        }
        super.onDetachedFromWindow();
    }
}
