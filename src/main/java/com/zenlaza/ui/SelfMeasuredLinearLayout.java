/*
 * Places all children in a single horizontal row, each preceded by a 15 px gap and all given the
 * height of the tallest child. onMeasure sums the child widths and records that tallest height in
 * maxHeight. onLayout then reads maxHeight, so it relies on a measure pass having run first. The
 * layout's own width is at least the screen width plus 30 px per child.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 自定义LinearLayout，内部的子View会自动在本行水平摆放
 */
public class SelfMeasuredLinearLayout extends LinearLayout {
    /**
     * This field is reset at the start of each measure pass. onLayout uses it to size every
     * child.
     */
    private int maxHeight;
    /**
     * Kept so onMeasure can look up the screen width.
     */
    private Context mContext;

    public SelfMeasuredLinearLayout(Context context) {
        super(context);
        mContext = context;

    }

    public SelfMeasuredLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }


    public SelfMeasuredLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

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

    //测量view
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured explicitly after super, so each getMeasuredWidth and
        // getMeasuredHeight below is current.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //测量每个孩子
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int screenWidth = getScreenWidth(mContext);

        int count = getChildCount();
        View cellView = null;
        int cellWidth = 0, cellHeight = 0;
        int lineWidth = 0;
        maxHeight = 0;
        for (int i = 0; i < count; i++) {
            cellView = getChildAt(i);
            cellWidth = cellView.getMeasuredWidth();
            cellHeight = cellView.getMeasuredHeight();

            lineWidth = lineWidth + cellWidth;
            maxHeight = Math.max(maxHeight, cellHeight);

        }
        // Width is the larger of the row width and the screen width, plus 30 px per child; height
        // is the tallest child plus 6. For example, three 100 px children on a 1080 px screen give
        // 1080+90=1170; three 400 px children give 1200+90=1290.
        if (lineWidth < screenWidth) {
            setMeasuredDimension(screenWidth + count * 30, maxHeight + 6);

        } else {

            setMeasuredDimension(lineWidth + count * 30, maxHeight + 6);
        }
    }

    @Override

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Super positions children as a normal LinearLayout first; the loop below overrides every
        // child's bounds.
        super.onLayout(changed, l, t, r, b);
        //测量结束之后,onLayout才会被调用,依次水平摆放子View
        int width = getWidth();
        int left = 0;
        View cellView = null;
        int cellWidth = 0;
        int cellHeight = 0;
        int right = 0;
        int top = 0, bottom = 0;
        // sp sets both the 3 px top offset and, times 5, the 15 px gap before each child.
        int sp = 3;
        int length = getChildCount();
        for (int i = 0; i < length; i++) {
            cellView = getChildAt(i);
            cellWidth = cellView.getMeasuredWidth();
            cellHeight = cellView.getMeasuredHeight();
            left += sp * 5;
            right = left + cellWidth;
            // Each child is laid out from top 3 to bottom maxHeight+3, so a shorter child is
            // stretched to the tallest height. For example, widths 100 and 80 give x ranges 15–115
            // and 130–210.
            bottom = top + maxHeight + sp;
            cellView.layout(left, top + sp, right, bottom);
            left = right;

        }
    }

}
