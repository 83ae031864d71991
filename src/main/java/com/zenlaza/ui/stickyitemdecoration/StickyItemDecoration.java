package com.zenlaza.ui.stickyitemdecoration;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the header (items of view type stickyViewType) of the section at the top of the list into
 * a StickyHeadContainer; the next header pushes it up as it arrives.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer mContainer;
    private final int mStickyViewType;

    public StickyItemDecoration(StickyHeadContainer container, int stickyViewType) {
        mContainer = container;
        mStickyViewType = stickyViewType;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            mContainer.reset();
            return;
        }
        View first = parent.getChildAt(0);
        int firstPos = parent.getChildAdapterPosition(first);
        int headerPos = RecyclerView.NO_POSITION;
        for (int p = firstPos; p >= 0 && p < adapter.getItemCount(); p--) {
            if (adapter.getItemViewType(p) == mStickyViewType) {
                headerPos = p;
                break;
            }
        }
        if (headerPos == RecyclerView.NO_POSITION) {
            mContainer.reset();
            return;
        }
        mContainer.onDataChange(headerPos);
        mContainer.setVisibility(View.VISIBLE);
        // The next visible header pushes the pinned one up once it reaches it.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != RecyclerView.NO_POSITION && adapter.getItemViewType(pos) == mStickyViewType) {
                int top = child.getTop();
                if (top < mContainer.getHeight()) {
                    offset = top - mContainer.getHeight();
                }
                break;
            }
        }
        mContainer.scrollChild(offset);
    }
}
