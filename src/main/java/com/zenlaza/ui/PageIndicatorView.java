/*
 * Draws a row of round page dots, one per page, with the current page's dot filled in the selected
 * color and every other dot drawn in the border color, either as an outline or as a filled disc.
 * The page count sets the view's size. setTotalPage requests a new layout and a redraw, and pulls
 * the current page back into range. setCurrentPage wraps the index by the page count and redraws
 * only when the page changes. onDraw centers the row inside the view's drawing rect.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zenlaza.R;

public class PageIndicatorView extends View {
    // 当前页码
    private int mCurrentPage = -1;
    // 总的页数
    private int mTotalPage = 1;

    /**
     * Pixel default, replaced by a dimension resource in both constructors.
     */
    private int dotsize = 10;
    private int space = 8;
    private int dot_selected;
    private int dot_unselected;
    private int dot_border;

    //true圆点填充,false空心
    private boolean isUnseletedFill = false;

    public PageIndicatorView(Context context) {
        super(context);
        dotsize = context.getResources().getDimensionPixelSize(R.dimen.dimen_6);
        space = context.getResources().getDimensionPixelSize(R.dimen.dimen_4);
        dot_selected = context.getResources().getColor(R.color.color_ffa800);
        dot_unselected = context.getResources().getColor(R.color.color_e2e2e2);
        dot_border = context.getResources().getColor(R.color.color_e2e2e2);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotsize = context.getResources().getDimensionPixelSize(R.dimen.dimen_6);
        space = context.getResources().getDimensionPixelSize(R.dimen.dimen_4);
        dot_selected = context.getResources().getColor(R.color.color_ffa800);
        dot_unselected = context.getResources().getColor(R.color.color_e2e2e2);
        dot_border = context.getResources().getColor(R.color.color_e2e2e2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs. Width is one dot plus one gap per page, so 5 pages
        // with dotsize 6 and space 4 give 50 by 12 pixels.
        this.setMeasuredDimension(mTotalPage * (dotsize + space), dotsize * 2);
    }

    public void setTotalPage(int nTotalPage) {
        mTotalPage = nTotalPage;
        // Keeps the current page in range: shrinking from 5 to 3 pages while on page 4 moves it to
        // page 2.
        if (mCurrentPage >= nTotalPage) {
            mCurrentPage = nTotalPage - 1;
        }
        // A layout pass is needed because the measured width depends on the page count.
        requestLayout();
        postInvalidate();
    }

    public void setUnSelectedDotFill(boolean isUnseletedFill) {
        // No redraw is requested here, so the new style shows on the next draw.
        this.isUnseletedFill = isUnseletedFill;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int nCurrentPage) {
        if (mTotalPage > 0) {
            // Wraps out-of-range pages, so 7 with 5 pages becomes 2. A negative value stays
            // negative under Java's remainder, and then no dot matches it.
            nCurrentPage %= mTotalPage;
        }
        // Skips the redraw when the page is unchanged.
        if (mCurrentPage != nCurrentPage) {
            mCurrentPage = nCurrentPage;
            this.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(dot_unselected);
        Rect rect = new Rect();
        this.getDrawingRect(rect);
        // Centers the dots, whose row is dotsize*n + space*(n-1) wide. A 60-pixel-wide view with 5
        // dots of 6 and gaps of 4 has a 46-pixel row, so originX = 7.
        int originX = (rect.width() - (dotsize * mTotalPage + space * (mTotalPage - 1))) / 2;
        // A height of 12 with dots of 6 gives originY = 3.
        int originY = (rect.height() - dotsize) / 2;
        for (int i = 0; i < mTotalPage; i++) {
            Rect r = new Rect();
            if (i == mCurrentPage) {
                p.setStyle(Paint.Style.FILL);
                p.setColor(dot_selected);
                r.left = originX;
                r.top = originY;
                r.right = dotsize + originX;
                r.bottom = dotsize + originY;
                canvas.drawCircle((r.left + r.right) / 2, (r.top + r.bottom) / 2, dotsize / 2, p);
            } else {
                p.setStyle(isUnseletedFill ? Paint.Style.FILL : Paint.Style.STROKE);
                p.setColor(dot_border);
                r.left = originX;
                r.top = originY;
                r.right = dotsize + originX;
                r.bottom = dotsize + originY;
                canvas.drawCircle((r.left + r.right) / 2, (r.top + r.bottom) / 2, dotsize / 2, p);
            }
            // Steps one dot plus one gap to the right for the next dot.
            originX += dotsize + space;
        }
    }
}
