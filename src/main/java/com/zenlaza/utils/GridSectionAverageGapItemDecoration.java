package com.zenlaza.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps for a grid split into sections by full-width header rows (BaseSectionQuickAdapter
 * on a GridLayoutManager). Within each section every cell keeps the same width: the outer
 * cells get the edge padding on the outside and gapH between them; rows are gapV apart and
 * the first and last row of a section get the section padding above and below. Headers get no
 * offsets. All sizes are in dp.
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private final float gapHorizontalDp;
    private final float gapVerticalDp;
    private final float sectionEdgeHPaddingDp;
    private final float sectionEdgeVPaddingDp;

    public GridSectionAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp,
                                               float sectionEdgeHPaddingDp, int sectionEdgeVPaddingDp) {
        this.gapHorizontalDp = gapHorizontalDp;
        this.gapVerticalDp = gapVerticalDp;
        this.sectionEdgeHPaddingDp = sectionEdgeHPaddingDp;
        this.sectionEdgeVPaddingDp = sectionEdgeVPaddingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        if (!(lm instanceof GridLayoutManager) || position == RecyclerView.NO_POSITION) {
            return;
        }
        GridLayoutManager glm = (GridLayoutManager) lm;
        GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
        int spanCount = glm.getSpanCount();
        int itemCount = state.getItemCount();
        if (isHeader(lookup, position, spanCount)) {
            return;
        }
        float density = parent.getResources().getDisplayMetrics().density;
        int gapH = (int) (gapHorizontalDp * density + 0.5f);
        int gapV = (int) (gapVerticalDp * density + 0.5f);
        int edgeH = (int) (sectionEdgeHPaddingDp * density + 0.5f);
        int edgeV = (int) (sectionEdgeVPaddingDp * density + 0.5f);

        // First item of this section and the item count of the section.
        int first = position;
        while (first > 0 && !isHeader(lookup, first - 1, spanCount)) {
            first--;
        }
        int last = position;
        while (last + 1 < itemCount && !isHeader(lookup, last + 1, spanCount)) {
            last++;
        }
        int index = position - first;
        int column = index % spanCount;
        int row = index / spanCount;
        int lastRow = (last - first) / spanCount;

        int sharePerCell = (2 * edgeH + (spanCount - 1) * gapH) / spanCount;
        outRect.left = edgeH + column * (gapH - sharePerCell);
        outRect.right = sharePerCell - outRect.left;
        outRect.top = row == 0 ? edgeV : gapV;
        outRect.bottom = row == lastRow ? edgeV : 0;
    }

    private static boolean isHeader(GridLayoutManager.SpanSizeLookup lookup, int position, int spanCount) {
        return lookup.getSpanSize(position) >= spanCount;
    }
}
