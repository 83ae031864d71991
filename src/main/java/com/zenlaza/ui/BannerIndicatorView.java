/*
 * Draws a centered row of rectangular page indicators for a paged banner, with one rectangle per
 * page and the current page in the selected color and width. Both constructors call init, which
 * reads all sizes and colors from resources. setTotalPage requests a remeasure and a redraw, while
 * setCurrentPage only redraws. onDraw rebuilds the whole row from mTotalPage and mCurrentPage on
 * every pass.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenlaza.R;

public class BannerIndicatorView extends View {

    public BannerIndicatorView(Context context) {
        super(context);
        this.init(context);
    }

    /**
     * -1 means nothing is selected, because no loop index equals it, so every page is drawn
     * unselected until setCurrentPage is called.
     */
    private int mCurrentPage = -1;
    private int mTotalPage = 1;
    private int dot_selected;
    private int dot_unselected;
    private int dot_border;
    /**
     * These pixel defaults are always replaced, because both constructors call init.
     */
    private int dotheight = 10;
    private int dotwidth_unselect = 50;
    private int dotwidth_selected = 50;

    private int space = 8;

    /**
     * When false, unselected pages are drawn as outlines in the border color instead of filled
     * rectangles.
     */
    private boolean isUnseletedFill = true;

    public BannerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    private void init(Context context) {
        dotheight = context.getResources().getDimensionPixelSize(R.dimen.navigate_dot_size);
        dotwidth_unselect = context.getResources().getDimensionPixelSize(R.dimen.navigate_dot_width_unselect);
        dotwidth_selected = context.getResources().getDimensionPixelSize(R.dimen.navigate_dot_width_selected);
        space = context.getResources().getDimensionPixelSize(R.dimen.navigate_dot_space);
        dot_selected = context.getResources().getColor(R.color.zhangyutv_second_color_light);
        dot_unselected = context.getResources().getColor(R.color.navigate_dot_unselected);
        dot_border = context.getResources().getColor(R.color.navigate_dot_border);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. The width is one selected dot plus (mTotalPage-1)
        // unselected dots, each followed by a space: with 3 pages, widths 50 and gap 8, that is
        // 50+8+2*58 = 174.
        int width = dotwidth_selected + space + (mTotalPage - 1) * (dotwidth_unselect + space);
        int height = dotheight * 2;
        setMeasuredDimension(width, height);
    }

    public void setTotalPage(int page) {
        mTotalPage = page;
        // Keeps the selection inside the new range, so going from 5 pages to 3 with page 4
        // selected moves the selection to page 2.
        if (mCurrentPage >= mTotalPage) {
            mCurrentPage = mTotalPage - 1;
        }
        // A new page count changes the measured width, so a relayout is needed as well as a
        // redraw.
        requestLayout();
        postInvalidate();
    }

    /**
     * Takes effect on the next draw, because nothing is invalidated here.
     */
    public void setUnSelectedDotFill(boolean unseletedFill) {
        this.isUnseletedFill = unseletedFill;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int position) {
        // Maps a looping banner position onto a real page: with 4 pages, position 9 becomes page
        // 1.
        int page = position % mTotalPage;
        if (mCurrentPage != page) {
            mCurrentPage = page;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dot_unselected);

        Rect rect = new Rect();
        getDrawingRect(rect);

        // Centers the row horizontally, counting only the gaps between dots: for a width of 174
        // and 3 pages of 50 with gap 8, left is (174-166)/2 = 4.
        int left = (rect.width() - (dotwidth_unselect * (mTotalPage - 1) + dotwidth_selected + space * (mTotalPage - 1))) / 2;
        // With the measured height of 2*dotheight, this leaves dotheight/2 above the dots.
        int top = (rect.height() - dotheight) / 2;

        for (int i = 0; i < mTotalPage; i++) {
            RectF re = new RectF();
            if (i == mCurrentPage) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(dot_selected);
                re.left = left;
                re.top = top;
                re.right = dotwidth_selected + left;
                re.bottom = dotheight + top;
                canvas.drawRect(re, paint);
                left += dotwidth_selected + space;
            } else {
                // Style and color are set again on every pass because the selected branch changes
                // the shared Paint.
                paint.setStyle(isUnseletedFill ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setColor(isUnseletedFill ? dot_unselected : dot_border);
                re.left = left;
                re.top = top;
                re.right = dotwidth_unselect + left;
                re.bottom = dotheight + top;
                canvas.drawRect(re, paint);
                left += dotwidth_unselect + space;
            }
        }
    }
}
