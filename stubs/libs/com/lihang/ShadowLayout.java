// Stand-in for ShadowLayout (com.lihang, not served by the registry): a FrameLayout whose background
// is a rounded rectangle with a solid color or a left-to-right gradient and an optional stroke.
// The shadow itself is not drawn by this stand-in.
package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final GradientDrawable mBackground = new GradientDrawable();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setColor(0);
        setBackground(mBackground);
    }

    /** Solid fill color of the rounded background. */
    public void setLayoutBackground(int color) {
        mBackground.setColors(null);
        mBackground.setColor(color);
        invalidate();
    }

    /** Fills the background with a left-to-right gradient from startColor to endColor. */
    public void setGradientColor(int startColor, int endColor) {
        mBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        mBackground.setColors(new int[]{startColor, endColor});
        invalidate();
    }

    /** Same as setLayoutBackground, so the rounded shape is kept. */
    @Override
    public void setBackgroundColor(int color) {
        setLayoutBackground(color);
    }

    public void setStrokeColor(int color) {
        int width = Math.max(1, (int) getResources().getDisplayMetrics().density);
        mBackground.setStroke(width, color);
        invalidate();
    }

    /** Corner radii in pixels, in the order left-top, right-top, left-bottom, right-bottom. */
    public void setSpecialCorner(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        mBackground.setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop,
                rightBottom, rightBottom, leftBottom, leftBottom});
        invalidate();
    }
}
