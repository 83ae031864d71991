package com.m7.imkfsdk.view;

// Stand-in for the 7moor customer-service SDK (not served): a RecyclerView decoration that leaves
// a horizontal gap after each item and a vertical gap below it. In a grid (span count > 1) the
// last column gets no horizontal gap.

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final int spanCount;

    /** Gaps in pixels, for a list. */
    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.spanCount = 1;
    }

    /** Gaps as dimension resources, for a grid of spanCount columns. */
    public SpaceItemDecoration(Context context, int horizontalSpaceRes, int verticalSpaceRes, int spanCount) {
        this.horizontalSpace = context.getResources().getDimensionPixelSize(horizontalSpaceRes);
        this.verticalSpace = context.getResources().getDimensionPixelSize(verticalSpaceRes);
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean lastColumn = spanCount > 1 && position % spanCount == spanCount - 1;
        outRect.set(0, 0, lastColumn ? 0 : horizontalSpace, verticalSpace);
    }
}
