/*
 * Stacks a full-size oval ring view under a circular image view. The image is inset 4dp on each
 * side so a band of the ring shows around it. setEnablePlay(true) shows the ring and starts a
 * looping scale-and-fade animation on it. The animator set is built only once and then reused.
 * setEnablePlay(false) cancels the set and hides the ring, and detaching from the window also
 * cancels it.
 */
package com.zenlaza.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An avatar with a pulsing ring behind it while its owner is live. Callers load the picture
 * into getImageView() and switch the pulse with setEnablePlay.
 */
public class AnimationImageView extends FrameLayout {

    private final View mRing;
    private final ImageView mImageView;
    private AnimatorSet mPulse;

    public AnimationImageView(Context context) {
        this(context, null);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // The stroke width is 2dp converted to pixels by the display density, so a density of 3.0
        // gives a 6 px stroke.
        ring.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.parseColor("#FF2E2E"));
        mRing = new View(context);
        mRing.setBackground(ring);
        mRing.setVisibility(GONE);
        // The ring is added first, so it draws beneath the image added after it.
        addView(mRing, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImageView = new CircleImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The 4dp inset keeps the image inside the ring's outline, so the stroke and its pulse
        // stay visible around the picture.
        int inset = (int) (4 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        lp.setMargins(inset, inset, inset, inset);
        addView(mImageView, lp);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setEnablePlay(boolean enable) {
        if (enable) {
            mRing.setVisibility(VISIBLE);
            // The set is built lazily on the first enable and kept, so repeated enables reuse the
            // same three animators instead of creating new ones each time.
            if (mPulse == null) {
                ObjectAnimator sx = ObjectAnimator.ofFloat(mRing, SCALE_X, 0.85f, 1.1f);
                ObjectAnimator sy = ObjectAnimator.ofFloat(mRing, SCALE_Y, 0.85f, 1.1f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(mRing, ALPHA, 1f, 0.2f);
                // Each child repeats forever and restarts from its start value, so every 1000 ms
                // cycle the ring grows from 0.85 to 1.1 scale while fading from alpha 1 to 0.2,
                // then jumps back.
                for (ObjectAnimator a : new ObjectAnimator[]{sx, sy, alpha}) {
                    a.setRepeatCount(ValueAnimator.INFINITE);
                    a.setRepeatMode(ValueAnimator.RESTART);
                }
                mPulse = new AnimatorSet();
                mPulse.playTogether(sx, sy, alpha);
                mPulse.setDuration(1000);
            }
            // Without this check, a second enable while already pulsing would restart the cycle
            // midway.
            if (!mPulse.isStarted()) {
                mPulse.start();
            }
        } else {
            if (mPulse != null) {
                // After cancel the ring may keep its last scale and alpha, but it is hidden next,
                // and the next start begins again from 0.85 and alpha 1.
                mPulse.cancel();
            }
            mRing.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animators repeat without end, so they are cancelled here; a later
        // setEnablePlay(true) starts them again through the isStarted check.
        if (mPulse != null) {
            mPulse.cancel();
        }
        super.onDetachedFromWindow();
    }
}
