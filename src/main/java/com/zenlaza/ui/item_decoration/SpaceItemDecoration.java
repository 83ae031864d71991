/*
 * Offsets grid cells by gaps read from dimension resources. Each column gap is split between the
 * two neighbouring cells so that every cell gives up the same width.
 */
package com.zenlaza.ui.item_decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps for a grid of `spanCount` columns: `horizontalRes` between columns and `verticalRes`
 * between rows (dimension resources), none on the outer edges.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontal;
    private final int mVertical;
    private final int mSpanCount;

    public SpaceItemDecoration(Context context, int horizontalRes, int verticalRes, int spanCount) {
        mHorizontal = context.getResources().getDimensionPixelSize(horizontalRes);
        mVertical = context.getResources().getDimensionPixelSize(verticalRes);
        // Clamped to 1 so the modulo and the divisions below never use zero.
        mSpanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        // Example: a 24px gap with 3 columns gives left/right of 0/16, 8/8 and 16/0. Each cell
        // gives up 16px, and neighbouring cells end up 24px apart.
        outRect.left = column * mHorizontal / mSpanCount;
        outRect.right = mHorizontal - (column + 1) * mHorizontal / mSpanCount;
        // Only rows after the first get the vertical gap above them.
        if (position >= mSpanCount) {
            outRect.top = mVertical;
        }
    }
}
