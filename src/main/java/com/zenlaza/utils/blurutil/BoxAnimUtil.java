/*
 * Runs an endless wobble on one image view. Each 800 ms rotation sweep ends, and the end listener
 * restarts the same animator after a 1200 ms delay. stopBoxShakeAnimator ends the loop and resets
 * the rotation, and setBoxShakeAnim calls it first, so an instance shakes only one view at a time.
 */
package com.zenlaza.utils.blurutil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.widget.ImageView;

/**
 * Shake of the closed gift box: a short left-right wobble, then a pause, repeated until
 * stopped.
 */
public class BoxAnimUtil {

    private static final long SHAKE_DURATION = 800;
    private static final long PAUSE = 1200;

    private ObjectAnimator shakeAnimator;
    private ImageView target;

    public void setBoxShakeAnim(final ImageView imageView) {
        stopBoxShakeAnimator();
        if (imageView == null) {
            return;
        }
        target = imageView;
        PropertyValuesHolder rotation = PropertyValuesHolder.ofFloat("rotation",
                0f, -12f, 12f, -10f, 10f, -6f, 6f, 0f);
        shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, rotation);
        shakeAnimator.setDuration(SHAKE_DURATION);
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            // Set by cancel, which also fires onAnimationEnd; without it a stopped shake would
            // restart itself.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The identity check also stops the restart once the field has been cleared or
                // replaced by a newer animator.
                if (!cancelled && animation == shakeAnimator) {
                    animation.setStartDelay(PAUSE);
                    animation.start();
                }
            }
        });
        shakeAnimator.start();
    }

    public void stopBoxShakeAnimator() {
        ObjectAnimator animator = shakeAnimator;
        shakeAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
        // Puts the view back upright, since a cancel can leave it mid-tilt.
        if (target != null) {
            target.setRotation(0f);
            target = null;
        }
    }
}
