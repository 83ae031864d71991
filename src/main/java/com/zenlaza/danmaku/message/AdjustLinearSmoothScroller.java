/*
 * Sets a fixed time per inch for RecyclerView smooth scrolls, and moves only vertically to bring
 * the found target into view with a decelerating interpolator.
 */
package com.zenlaza.danmaku.message;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义的LinearSmoothScroller以实现滑动速度的自定义调整
 */
public class AdjustLinearSmoothScroller extends LinearSmoothScroller {
    public float duration = 300f;//毫秒

    public AdjustLinearSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // densityDpi pixels make one inch, so duration is the time to scroll one inch. At 300 ms
        // and 480 dpi, each pixel takes 0.625 ms.
        return duration / (float) displayMetrics.densityDpi;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        // dy is the view's offset from its snap position, so the scroll is its negation. A time of
        // 0 means there is no distance to cover, and the action is then left unchanged.
        int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
        final int time = calculateTimeForDeceleration(dy);
        if (time > 0) {
            action.update(0, -dy, time, mDecelerateInterpolator);
        }
    }


    public void setDuration(float duration) {
        this.duration = duration;
    }
}
