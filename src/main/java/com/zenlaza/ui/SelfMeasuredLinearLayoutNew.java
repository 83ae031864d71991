/*
 * Measures itself exactly as wide as all children plus their left and right margins, and as tall
 * as the tallest child plus 10 px. Child placement is left to LinearLayout.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class SelfMeasuredLinearLayoutNew extends LinearLayout {
    private int width;
    /**
     * Tallest measured child height, recomputed on each measure.
     */
    private int maxHeight;

    public SelfMeasuredLinearLayoutNew(Context context) {
        super(context);
    }

    public SelfMeasuredLinearLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfMeasuredLinearLayoutNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reads the default display's width in pixels from the WindowManager.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Children are measured again after super, so the sizes summed below are current.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();
        View cellView = null;
        int cellWidth = 0, cellHeight = 0;
        int lineWidth = 0;
        maxHeight = 0;
        LayoutParams params = null;
        for (int i = 0; i < count; i++) {
            cellView = getChildAt(i);
            cellWidth = cellView.getMeasuredWidth();
            cellHeight = cellView.getMeasuredHeight();
            // Inside a LinearLayout subclass, LayoutParams resolves to LinearLayout.LayoutParams,
            // which is where the margins come from.
            params = (LayoutParams) cellView.getLayoutParams();

            // For example, children 100 and 60 px wide with 8 px margins on each side give
            // 116+76=192.
            lineWidth = lineWidth + cellWidth
                    + params.leftMargin + params.rightMargin;

            // maxHeight is reset at the start of each measure pass, so it tracks the tallest
            // current child.
            maxHeight = Math.max(maxHeight, cellHeight);

        }

        // Replaces whatever super.onMeasure set, ignoring the width and height limits the parent
        // passed in.
        setMeasuredDimension(lineWidth, maxHeight + 10);
    }

}
