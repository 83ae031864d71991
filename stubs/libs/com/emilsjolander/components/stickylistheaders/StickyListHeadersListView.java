// Stand-in for StickyListHeaders 1.x (com.emilsjolander.components, not served by the registry): a
// ListView that shows a header above the first row of each header group (rows keep their adapter
// positions) and, when sticky, keeps the header of the topmost group pinned to the top.
package com.emilsjolander.components.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {

    public interface OnHeaderPositionListener {
        /** Called with the adapter position of the first row of the group whose header is pinned. */
        void onHeaderPositionChange(long position);
    }

    private StickyListHeadersAdapter mStickyAdapter;
    private boolean mAreHeadersSticky = true;
    private OnHeaderPositionListener mHeaderPositionListener;
    private View mStickyHeader;
    private int mStickyPosition = -1;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAreHeadersSticky(boolean sticky) {
        mAreHeadersSticky = sticky;
        invalidate();
    }

    public void setOnHeaderPositionListener(OnHeaderPositionListener listener) {
        mHeaderPositionListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // An adapter that is not a StickyListHeadersAdapter is passed on as a plain list here with
        // no headers. StickyListHeaders 1.x throws IllegalArgumentException for such an adapter
        // instead.
        mStickyAdapter = adapter instanceof StickyListHeadersAdapter ? (StickyListHeadersAdapter) adapter : null;
        mStickyHeader = null;
        mStickyPosition = -1;
        super.setAdapter(mStickyAdapter != null ? new HeaderRowAdapter(mStickyAdapter) : adapter);
    }

    private boolean startsGroup(int position) {
        return position == 0 || mStickyAdapter.getHeaderId(position) != mStickyAdapter.getHeaderId(position - 1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!mAreHeadersSticky || mStickyAdapter == null || getChildCount() == 0) return;
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        int skip = Math.max(0, -first);   // list header rows still on screen come first
        if (skip >= getChildCount() || first + skip >= mStickyAdapter.getCount()) return;
        int position = first + skip;
        View top = getChildAt(skip);
        if (skip > 0 && top.getTop() > getPaddingTop()) return;
        int groupStart = position;
        while (groupStart > 0 && !startsGroup(groupStart)) groupStart--;
        if (groupStart != mStickyPosition) {
            mStickyHeader = mStickyAdapter.getHeaderView(position, mStickyHeader, this);
            mStickyPosition = groupStart;
            if (mHeaderPositionListener != null) mHeaderPositionListener.onHeaderPositionChange(groupStart);
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mStickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mStickyHeader.layout(0, 0, width, mStickyHeader.getMeasuredHeight());
        int y = getPaddingTop();
        // The next group's header pushes the pinned one up.
        if (skip + 1 < getChildCount() && position + 1 < mStickyAdapter.getCount() && startsGroup(position + 1)) {
            int nextTop = getChildAt(skip + 1).getTop();
            y = Math.min(y, nextTop - mStickyHeader.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), y);
        mStickyHeader.draw(canvas);
        canvas.restore();
    }

    /** Wraps each row in a vertical LinearLayout: [group header if the row starts a group] + row. */
    private final class HeaderRowAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter mDelegate;

        HeaderRowAdapter(StickyListHeadersAdapter delegate) {
            mDelegate = delegate;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    mStickyPosition = -1;
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    mStickyPosition = -1;
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mDelegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mDelegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mDelegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mDelegate.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mDelegate.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mDelegate.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return mDelegate.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            View oldHeader = null;
            View oldItem = null;
            if (convertView instanceof LinearLayout && convertView.getTag() == HeaderRowAdapter.class) {
                row = (LinearLayout) convertView;
                oldItem = row.getChildAt(row.getChildCount() - 1);
                if (row.getChildCount() > 1) oldHeader = row.getChildAt(0);
                row.removeAllViews();
            } else {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                row.setTag(HeaderRowAdapter.class);
            }
            if (startsGroup(position)) {
                row.addView(mDelegate.getHeaderView(position, oldHeader, row),
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            row.addView(mDelegate.getView(position, oldItem, row),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return row;
        }
    }
}
