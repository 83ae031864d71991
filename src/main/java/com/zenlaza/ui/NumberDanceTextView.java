package com.zenlaza.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A TextView that counts from one number up (or down) to another.
 */
public class NumberDanceTextView extends AppCompatTextView {

    private ValueAnimator mAnimator;

    public NumberDanceTextView(Context context) {
        super(context);
    }

    public NumberDanceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows text at once, stopping any count in progress.
     */
    public void setText(String text) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.setText(text);
    }

    /**
     * Animates the shown number from fromNumber to number.
     *
     * @param number     the final number; non-numeric text is shown as-is
     * @param duration   count duration in ms
     * @param isInt      show whole numbers while counting (else two decimals)
     * @param fromNumber the number to count from; non-numeric counts from 0
     * @param delay      ms before counting starts
     */
    public void setNumberText(String number, int duration, boolean isInt, String fromNumber, int delay) {
        BigDecimal end = parse(number);
        if (end == null) {
            setText(number);
            return;
        }
        BigDecimal start = parse(fromNumber);
        if (start == null) {
            start = BigDecimal.ZERO;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final int scale = isInt ? 0 : 2;
        final BigDecimal from = start;
        final BigDecimal diff = end.subtract(start);
        super.setText(format(from, scale));
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(Math.max(0, duration));
        mAnimator.setStartDelay(Math.max(0, delay));
        mAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            BigDecimal value = fraction >= 1f ? from.add(diff)
                    : from.add(diff.multiply(BigDecimal.valueOf(fraction)));
            NumberDanceTextView.super.setText(format(value, scale));
        });
        mAnimator.start();
    }

    private static BigDecimal parse(String s) {
        if (s == null) {
            return null;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String format(BigDecimal value, int scale) {
        return value.setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }
}
