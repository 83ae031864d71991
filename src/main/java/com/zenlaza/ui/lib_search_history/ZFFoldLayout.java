/*
 * Lays out the chips from a FlowAdapter in wrapping rows and can hide every row after mFoldLines.
 * setAdapter hooks the adapter so that each data change removes and re-creates all chip views.
 * onMeasure decides the rows, marks chips in folded rows GONE and adds up the height. onLayout
 * then places only the non-GONE chips, using the same wrapping rule.
 */
package com.zenlaza.ui.lib_search_history;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenlaza.R;

/**
 * A flow layout: chips fill a row left to right and wrap to the next row. Rows past
 * foldLines (when set, >0) are folded away, i.e. not shown.
 */
public class ZFFoldLayout extends ViewGroup {

    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    /**
     * Row limit from the fold_lines attribute; 0, the default, shows every row.
     */
    private int mFoldLines;

    public ZFFoldLayout(Context context) {
        this(context, null);
    }

    public ZFFoldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        mHorizontalSpacing = (int) (8 * d);
        mVerticalSpacing = (int) (8 * d);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZFFoldLayout);
            mFoldLines = a.getInt(R.styleable.ZFFoldLayout_fold_lines, 0);
            a.recycle();
        }
    }

    public <T> void setAdapter(FlowAdapter<T> adapter) {
        // Registered before the first build so that later notifyDataChanged calls rebuild this
        // layout.
        adapter.setObserver(() -> rebuild(adapter));
        rebuild(adapter);
    }

    private <T> void rebuild(FlowAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getData().size(); i++) {
            T item = adapter.getData().get(i);
            View child = adapter.getView(this, item, i);
            adapter.initView(child, item, i);
            addView(child);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxWidth) {
                lines++;
                // No spacing is added before a folded row, so hidden rows add nothing to the
                // height.
                height += rowHeight + (mFoldLines > 0 && lines > mFoldLines ? 0 : mVerticalSpacing);
                x = 0;
                rowHeight = 0;
            }
            boolean folded = mFoldLines > 0 && lines > mFoldLines;
            // Visibility is worked out again on every measure, so chips hidden earlier come back
            // if the width grows.
            child.setVisibility(folded ? GONE : VISIBLE);
            if (!folded) {
                x += w + mHorizontalSpacing;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
        // Adds the height of the last row plus the top and bottom padding.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Uses the same wrap test as onMeasure, counted from the left padding, so rows break
            // at the same chips as measured.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mVerticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mHorizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
