/*
 * Moves a view from startView's on-screen position toward endView while shrinking it. Builder
 * collects the views, base duration and scale, and build() copies them into an AnimManager.
 * startAnim reads both window locations, adds animView to animMaskLayout over the start point, and
 * runs a combined scale and X/Y translate animation. When scale is left at 1.0, the duration is
 * scaled by the travel distance relative to the screen diagonal. The AnimListener is told when the
 * animation starts and ends.
 */
package com.zenlaza.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;

public class AnimManager {

    private final View startView;
    private ViewGroup animMaskLayout;
    private final View endView;
    /**
     * Base duration in ms; the real duration is time * scale, raised to at least 500.
     */
    private long time;
    private AnimListener mListener;
    private View animView;
    /**
     * Multiplier on time. The value 1.0 means "derive from distance", and setAnim stores the
     * derived value back here, so a second run on the same object reuses it instead of
     * recomputing.
     */
    private double scale;
    /**
     * 动画元素View大小
     */
    private float animWidth;
    private float animHeight;

    /**
     * Builds from a default Builder with no views, so startAnim on such an object throws.
     */
    private AnimManager() {
        this(new Builder());
    }

    AnimManager(Builder builder) {
        startView = builder.startView;
        animMaskLayout = builder.animMaskLayout;
        endView = builder.endView;
        time = builder.time;
        mListener = builder.listener;
        animView = builder.animView;
        scale = builder.scale;
        animWidth = builder.animWidth;
        animHeight = builder.animHeight;
    }

    /**
     * Throws if either end view is unset, but a null animView is a silent no-op. Locations are
     * window coordinates, so both views must be attached and laid out.
     */
    public void startAnim() {
        if (startView == null || endView == null) {
            throw new NullPointerException("startView or endView must not null");
        }
        // 获取原始位置和目标位置的坐标
        int[] location = new int[2];
        int[] endLocation = new int[2];
        startView.getLocationInWindow(location);
        endView.getLocationInWindow(endLocation);

        if (animView != null) {
            setAnim(location, endLocation);
        }
    }

    private void setAnim(int[] location, int[] endLocation) {
        setAnim(animView, location, endLocation);
    }

    /**
     * 设置添加动画
     */
    private void setAnim(final View view, int[] startLocation, int[] endLocation) {
        View buyImg = addViewToAnimLayout(view, startLocation);
        // Targets are offsets from the added view's start position: horizontal center of endView
        // and 10 px below its top. Example: start (100,800), end (300,100), endView width 60 gives
        // targetX = 230 and targetY = -690.
        int targetX = endLocation[0] - startLocation[0] + endView.getMeasuredWidth() / 2;
        int targetY = endLocation[1] - startLocation[1] + 10;

        // X and Y move in separate animations that share the same interpolator and duration, so
        // the path stays a straight line that speeds up.
        TranslateAnimation translateAnimX = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, targetX, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0);
        translateAnimX.setInterpolator(new AccelerateInterpolator());
        translateAnimX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimX.setFillAfter(true);

        TranslateAnimation translateAnimY = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
                targetY);
        translateAnimY.setInterpolator(new AccelerateInterpolator());
        translateAnimY.setRepeatCount(0);// 动画重复执行的次数
                translateAnimX.setFillAfter(true);

        // Passing false keeps each child's own interpolator; the duration set on the set below is
        // applied to all children.
        AnimationSet animationSetX = new AnimationSet(false);
        animationSetX.setFillAfter(false);

        // Shrinks to 10% on both axes around the view's top-left corner, the default pivot.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0);// 动画重复执行的次数
        scaleAnimation.setFillAfter(true);
        animationSetX.addAnimation(scaleAnimation);
        animationSetX.addAnimation(translateAnimY);
        animationSetX.addAnimation(translateAnimX);
        // Example: a 1080x1920 screen has a diagonal of about 2203; the distance from (100,800) to
        // (300,100) is about 728, so scale is about 0.33, and time 2000 gives about 661 ms.
        if (scale == 1.0) {
            int screenWidth = ScreenUtils.getScreenWidth();
            int screenHeight = ScreenUtils.getScreenHeight();
            double longestDistance = Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));
            scale = Math.abs(Math.sqrt(Math.pow(startLocation[0] - endLocation[0], 2) + Math.pow(startLocation[1] - endLocation[1], 2))) / longestDistance;
        }
        // A minimum of 500 ms keeps short hops visible; with the default time 500, any scale below
        // 1 yields exactly 500.
        animationSetX.setDuration(time * scale < 500 ? 500 : (long) (time * scale));

        // The animation actually begins on a later draw, so a listener attached right after this
        // call still gets onAnimationStart.
        buyImg.startAnimation(animationSetX);
        animationSetX.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // animView is shown only once motion begins.
                view.setVisibility(View.VISIBLE);
                if (mListener != null) {
                    mListener.setAnimBegin(AnimManager.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mListener != null) {
                    mListener.setAnimEnd(AnimManager.this);
                }
            }
        });
    }

    /**
     * Adding a view that already has a parent throws IllegalStateException, so animView must be
     * detached before each run. It is sized to the smaller side of startView and placed over
     * startView when the parent is a FrameLayout or RelativeLayout.
     */
    private View addViewToAnimLayout(final View vg, final int[] location) {
        // The flying view is square, matching the smaller side of startView; for example, 120x80
        // gives 80x80.
        int size = Math.min(startView.getMeasuredWidth(), startView.getMeasuredHeight());
        int[] maskLocation = new int[2];
        animMaskLayout.getLocationInWindow(maskLocation);
        // Converts window coordinates to the mask's content area; for example, start x 300, mask x
        // 20 and left padding 16 give leftMargin 264.
        int left = location[0] - maskLocation[0] - animMaskLayout.getPaddingLeft();
        int top = location[1] - maskLocation[1] - animMaskLayout.getPaddingTop();
        if (animMaskLayout instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.leftMargin = left;
            lp.topMargin = top;
            animMaskLayout.addView(vg, lp);
        } else if (animMaskLayout instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
            lp.leftMargin = left;
            lp.topMargin = top;
            animMaskLayout.addView(vg, lp);
        } else {
            // Plain ViewGroup params carry no margins, so the view lands wherever this parent
            // places children by default.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(size, size);
            animMaskLayout.addView(vg, lp);
        }
        return vg;
    }

    /**
     * Only affects later runs, since setAnim reads time when it builds the duration; returns the
     * value it was given.
     */
    public long setTime(long time) {
        this.time = time;
        return time;
    }

    /**
     * Unlike Builder.listener, this accepts null, which silences both callbacks.
     */
    public void setOnAnimListener(AnimListener listener) {
        mListener = listener;
    }

    public interface AnimListener {
        void setAnimBegin(AnimManager mAnimManager);

        void setAnimEnd(AnimManager mAnimManager);
    }

    /**
     * Defaults are time 500 and scale 1.0, which means automatic. The view and listener setters
     * reject null right away, but animMaskLayout is not checked, and setAnim dereferences it, so
     * it must be set before startAnim.
     */
    public static final class Builder {
        View startView;
        View endView;
        View animView;
        AnimListener listener;
        long time = 500;
        String imageUrl;
        double scale = 1.0;
        ViewGroup animMaskLayout;
        float animWidth = 25.0f;
        float animHeight = 25.0f;

        public Builder() {

        }

        public Builder startView(View startView) {
            if (startView == null) {
                throw new NullPointerException("startView is null");
            }
            this.startView = startView;
            return this;
        }

        public Builder endView(View endView) {
            if (endView == null) {
                throw new NullPointerException("endView is null");
            }
            this.endView = endView;
            return this;
        }

        public Builder animView(View animView) {
            if (animView == null) {
                throw new NullPointerException("animView is null");
            }
            this.animView = animView;
            return this;
        }

        public Builder listener(AnimListener listener) {
            if (listener == null) {
                throw new NullPointerException("listener is null");
            }
            this.listener = listener;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder time(long time) {
            if (time <= 0) {
                throw new IllegalArgumentException("time must be greater than zero");
            }
            this.time = time;
            return this;
        }

        /**
         * No range check; any value other than exactly 1.0 is used as-is, for example 0.5 with
         * time 2000 gives 1000 ms.
         */
        public Builder scale(double scale) {
            this.scale = scale;
            return this;
        }

        public Builder animWidth(float width) {
            if (width <= 0) {
                throw new IllegalArgumentException("width must be greater than zero");
            }
            this.animWidth = width;
            return this;
        }

        public Builder animHeight(float height) {
            if (height <= 0) {
                throw new IllegalArgumentException("height must be greater than zero");
            }
            this.animHeight = height;
            return this;
        }

        public AnimManager build() {
            return new AnimManager(this);
        }

        public Builder animMaskLayout(ViewGroup animMaskLayout) {
            this.animMaskLayout = animMaskLayout;
            return this;
        }
    }
}
