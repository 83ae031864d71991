package com.zenlaza.ui.lotteryview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Spins the prize wheel (its LotteryRotate child, or itself when it has none) several turns and
 * stops with the given slot under the pointer at the top, then tells the OnStopListener.
 */
public class LotteryLayout extends FrameLayout {

    public interface OnStopListener {
        void onStop(int position);
    }

    static final int TURNS = 5;
    static final long SPIN_MS = 4000;
    private static final int DEFAULT_SLOTS = 8;

    private OnStopListener mOnStopListener;
    private ObjectAnimator mSpin;

    public LotteryLayout(Context context) {
        super(context);
    }

    public LotteryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStopListener(OnStopListener listener) {
        mOnStopListener = listener;
    }

    /**
     * @param position 0-based slot to stop at
     * @param delay    ms before the spin starts
     */
    public void rotate(final int position, int delay) {
        View wheel = findWheel();
        int slots = wheel instanceof LotteryRotate && ((LotteryRotate) wheel).getSlotCount() > 0
                ? ((LotteryRotate) wheel).getSlotCount() : DEFAULT_SLOTS;
        if (mSpin != null) {
            mSpin.cancel();
        }
        float from = wheel.getRotation() % 360f;
        // Slot i sits at i * 360/slots clockwise from the top, so turning back by that brings it up.
        float to = TURNS * 360f + (360f - position * 360f / slots) % 360f;
        mSpin = ObjectAnimator.ofFloat(wheel, View.ROTATION, from, to);
        mSpin.setDuration(SPIN_MS);
        mSpin.setStartDelay(Math.max(0, delay));
        mSpin.setInterpolator(new DecelerateInterpolator(2f));
        mSpin.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled && mOnStopListener != null) {
                    mOnStopListener.onStop(position);
                }
            }
        });
        mSpin.start();
    }

    private View findWheel() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof LotteryRotate) {
                return getChildAt(i);
            }
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mSpin != null) {
            mSpin.cancel();
        }
        super.onDetachedFromWindow();
    }
}
