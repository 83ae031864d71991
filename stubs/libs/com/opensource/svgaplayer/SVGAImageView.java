package com.opensource.svgaplayer;

// Stand-in for SVGAPlayer (not served): an ImageView that plays an SVGADrawable. Playing runs a
// timer only (nothing is drawn): each loop lasts frames / fps of the entity; after each loop but
// the last the callback gets onRepeat, after the last onFinished (loops 0 = forever). Then, if
// clearsAfterStop (the default), the drawable is removed. stopAnimation ends play without
// onFinished; the fill mode is stored only, and stepToFrame only starts or stops play. The
// stand-in has no clickable layers, so the key click listener is never called.

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    public enum FillMode { Backward, Forward }

    private int loops;
    private boolean clearsAfterStop = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private SVGAClickAreaListener clickAreaListener;
    private boolean animating;
    private int loopsDone;
    // A main-thread timer that runs whether or not the view is attached, like an animator.
    private final Handler timer = new Handler(Looper.getMainLooper());

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            SVGADrawable drawable = svgaDrawable();
            if (drawable == null) {
                // The drawable was replaced by a plain image: play ends silently.
                animating = false;
                return;
            }
            loopsDone++;
            if (callback != null) {
                int last = drawable.getVideoItem().getFrames() - 1;
                callback.onStep(last, 1.0);
            }
            if (loops > 0 && loopsDone >= loops) {
                animating = false;
                if (clearsAfterStop) {
                    setImageDrawable(null);
                }
                if (callback != null) {
                    callback.onFinished();
                }
            } else {
                if (callback != null) {
                    callback.onRepeat();
                }
                timer.postDelayed(this, loopMillis());
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // app:loopCount, as the library reads it.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("loopCount".equals(attrs.getAttributeName(i))) loops = attrs.getAttributeIntValue(i, 0);
        }
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    /** Plays from the first frame; without an SVGADrawable there is nothing to play. */
    public void startAnimation() {
        timer.removeCallbacks(loopEnd);
        if (svgaDrawable() == null) {
            animating = false;
            return;
        }
        loopsDone = 0;
        animating = true;
        timer.postDelayed(loopEnd, loopMillis());
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    /** Ends play without onFinished; clear removes the drawable. */
    public void stopAnimation(boolean clear) {
        timer.removeCallbacks(loopEnd);
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    /** Frames are not drawn, so only play matters: true starts playing from the first frame. */
    public void stepToFrame(int frame, boolean play) {
        if (play) {
            startAnimation();
        } else {
            stopAnimation(false);
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setOnAnimKeyClickListener(SVGAClickAreaListener listener) {
        this.clickAreaListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.removeCallbacks(loopEnd);
        animating = false;
    }

    private SVGADrawable svgaDrawable() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }

    private long loopMillis() {
        SVGADrawable d = svgaDrawable();
        if (d == null) {
            return 0L;
        }
        SVGAVideoEntity v = d.getVideoItem();
        return 1000L * v.getFrames() / Math.max(1, v.getFPS());
    }
}
