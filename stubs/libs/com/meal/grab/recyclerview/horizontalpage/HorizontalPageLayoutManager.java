// Stand-in for com.meal.grab's HorizontalPageLayoutManager (a private module, not served by the
// registry): lays items out in pages of rows x columns, filled row by row, pages side by side,
// scrolling horizontally.
package com.meal.grab.recyclerview.horizontalpage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private final int mRows;
    private final int mColumns;
    private int mOffsetX;

    public HorizontalPageLayoutManager(int rows, int columns) {
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxOffset() {
        int perPage = mRows * mColumns;
        int pages = (getItemCount() + perPage - 1) / perPage;
        return Math.max(0, (pages - 1) * pageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            return;
        }
        mOffsetX = Math.min(mOffsetX, maxOffset());
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(mOffsetX + dx, maxOffset()));
        int consumed = target - mOffsetX;
        mOffsetX = target;
        fill(recycler);
        return consumed;
    }

    /** Lays out the items that intersect the visible page area. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageW = pageWidth();
        int itemW = pageW / mColumns;
        int itemH = (getHeight() - getPaddingTop() - getPaddingBottom()) / mRows;
        int perPage = mRows * mColumns;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / perPage, idx = i % perPage;
            int left = getPaddingLeft() + page * pageW + (idx % mColumns) * itemW - mOffsetX;
            int top = getPaddingTop() + (idx / mColumns) * itemH;
            if (left + itemW <= 0 || left >= getWidth()) continue;
            View v = recycler.getViewForPosition(i);
            addView(v);
            measureChildWithMargins(v, pageW - itemW, getHeight() - itemH);
            layoutDecorated(v, left, top, left + itemW, top + itemH);
        }
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }
}
