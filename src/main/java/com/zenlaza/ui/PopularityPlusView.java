/*
 * Base for a floating view that slides its content vertically while fading it from opaque to
 * clear, then tells a listener the effect is done. Subclasses build mContentView in setContentView
 * and add or remove it with addToContainer and removeSelf. mContentView must be set before
 * executePlusAnimotion runs, because both animators target it.
 */
package com.zenlaza.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class PopularityPlusView {

    public View mContentView;

    public void executePlusAnimotion(int dx, int dy, int duration) {


        // dx is the starting and dy the ending translationY in pixels, so both are vertical
        // offsets.
        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(mContentView, "translationY",
                dx, dy);
        ObjectAnimator animatorAlpha01 =
                ObjectAnimator.ofFloat(mContentView, "alpha", 1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators play together, so the move and the fade share the duration and
        // interpolator set below.
        animatorSet.play(animatorUp).with(animatorAlpha01);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(duration);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //do nothing
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls this after a cancel, so the finish listener runs whether the
                // set completes or is cancelled.
                mOnAnimationFinishListener.AnimFinish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                //do nothing
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                //nothing
            }
        });

        animatorSet.start();
    }

    private onAnimationFinishListener mOnAnimationFinishListener;

    public interface onAnimationFinishListener {
        void AnimFinish();
    }

    public void setOnAnimationFinishListener(final onAnimationFinishListener onAnimationFinishListener) {
        this.mOnAnimationFinishListener = onAnimationFinishListener;
    }

    //添加到容器中
    public abstract void addToContainer();

    //从容器中移除
    public abstract void removeSelf();

    //创建布局
    public abstract void setContentView();

}
