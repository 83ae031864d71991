/*
 * A horizontally scrolling tab strip. setAdapter fills an inner horizontal LinearLayout with one
 * view per adapter item, and each tap notifies the listener, then selects that tab. selectTab has
 * the adapter mark each child as selected or not, then smooth-scrolls so the chosen tab is
 * centered. If the tab hasn't been laid out yet, the scroll is deferred to a posted runnable.
 * viewWhith keeps the last non-zero width of this view for that centering. selectTab relies on the
 * adapter and its children, so setAdapter has to come first.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ScrollableTabView extends HorizontalScrollView {
    private final LinearLayout mContainer;
    private TabViewAdapter mAdapter = null;
    private int viewWhith = 0;

    public ScrollableTabView(Context context) {
        this(context, null);
    }

    public ScrollableTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        mContainer = new LinearLayout(context);
        // The container fills the scroll view, and its center gravity centers the tabs when they
        // don't fill the width.
        mContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);
        // HorizontalScrollView holds a single child, so every tab goes into mContainer.
        this.addView(mContainer);
    }

    public void setAdapter(TabViewAdapter adapter) {
        mAdapter = adapter;
        if (adapter != null) {
            // A null adapter skips initTabs, so any tabs built earlier stay in place.
            initTabs();
        }
    }

    private OnScrollableTabItemClickListener itemClickListener;

    public void setOnScrollableTabItemClickListener(OnScrollableTabItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void initTabs() {
        // Clears the old tabs so that repeated setAdapter calls don't stack tab views.
        mContainer.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // This final copy is captured by the click listener, so each tab reports its own
            // position.
            final int index = i;
            View item = mAdapter.getView(index);
            mContainer.addView(item);
            item.setFocusable(true);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.OnItemClicked(view, index);
                    }
                    // The listener hears the tap first, and then the tab is marked and scrolled
                    // into view.
                    selectTab(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void selectTab(int index) {
        // An index past the last tab falls back to the first tab.
        if (index >= mContainer.getChildCount()) {
            index = 0;
        }
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View childAt = mContainer.getChildAt(i);
            // The adapter decides how a tab shows its selected state.
            mAdapter.setTextSelectedStatus(childAt, i == index);
        }
        View selectView = mContainer.getChildAt(index);
        int measuredWidth = selectView.getMeasuredWidth();
        int left = selectView.getLeft();
        if (measuredWidth == 0 && left == 0) {
            // not laid out yet: scroll once the view has been measured
            {
                // index may have been reassigned above, so a final copy is needed for the
                // runnable.
                final int finalIndex = index;
                selectView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the size again because the values read earlier were zeros from
                        // before layout.
                        int measuredWidth = selectView.getMeasuredWidth();
                        int left = selectView.getLeft();

                        scrollToSelectView(finalIndex, measuredWidth, left);

                    }
                });
            }
        } else {
            scrollToSelectView(index, measuredWidth, left);
        }
    }

    private void scrollToSelectView(int index, int measuredWidth, int left) {
        // Keeps the last non-zero width, so a call made before this view has a width reuses the
        // earlier width, or 0 if none was ever recorded.
        if (this.getWidth() != 0) {
            viewWhith = this.getWidth();
        }
        // Puts the tab's center at the view's center. A tab at left 300 and 100 wide in a 400-wide
        // view gives 300 - 200 + 50 = 150, and the tab center at 350 then sits 200 pixels into the
        // visible area.
        smoothScrollTo(left - (viewWhith / 2) + (measuredWidth / 2), this.getScrollY());


        mAdapter.getView(index);
    }

    public interface OnScrollableTabItemClickListener {
        void OnItemClicked(View view, int index);
    }
}
