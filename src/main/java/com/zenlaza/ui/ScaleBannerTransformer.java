/*
 * Shrinks ViewPager pages as they move off center, down to 81.5 percent of full size, pivoting on
 * the edge nearest the center page.
 */
package com.zenlaza.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleBannerTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.815f;

    @Override
    public void transformPage(View view, float position) {

        if (position < -2 || position > 2) {
            return;
        }

        // Position 0.1 gives a scale of 0.9, while 0.185 and beyond are clamped to MIN_SCALE.
        // Pages more than two positions away keep their last scale.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        if (position > 0) {
            view.setPivotX(0);
        } else {
            view.setPivotX(view.getWidth());
        }
        view.setPivotY(view.getHeight() / 2);
        view.setScaleX(scale);
        view.setScaleY(scale);

    }

}
