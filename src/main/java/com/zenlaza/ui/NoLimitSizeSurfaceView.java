package com.zenlaza.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * A camera-preview SurfaceView that takes exactly the size its layout params give, even when
 * larger than the parent (so a preview can be cropped by its parent instead of letterboxed).
 */
public class NoLimitSizeSurfaceView extends SurfaceView {

    public NoLimitSizeSurfaceView(Context context) {
        super(context);
    }

    public NoLimitSizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.width > 0 && lp.height > 0) {
            setMeasuredDimension(lp.width, lp.height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
