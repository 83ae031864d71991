/*
 * Sizes the layout from its first child alone: width is that child's width plus its left and right
 * margins, and height is its height plus 10 px. It needs at least one child, because getChildAt(0)
 * is used without a check. For example, a 120×50 child with 10 px margins gives 140×60.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 自定义LinearLayout，尺寸按第一个子View及其左右外边距测量
 */
public class SelfMeasuredLinearLayoutSec extends LinearLayout {

    public SelfMeasuredLinearLayoutSec(Context context) {
        super(context);
    }

    public SelfMeasuredLinearLayoutSec(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfMeasuredLinearLayoutSec(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured after super, so the first child's measured size below is current.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        View first = getChildAt(0);
        int width = first.getMeasuredWidth();
        int height = first.getMeasuredHeight();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) first.getLayoutParams();
        int maxWidth = 0 + width + params.leftMargin + params.rightMargin;
        setMeasuredDimension(maxWidth, height + 10);

    }

}
