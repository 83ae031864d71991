// Stand-in for Android-PullToRefresh (com.handmark, not served by the registry): a vertical layout
// around a refreshable view. Pulling down while that view is at its top opens a loading row; releasing
// it past the row's full height starts a refresh (OnRefreshListener) until onRefreshComplete.
// Written for this app; subclasses create the refreshable view and say when it is at its top.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float DRAG_RATE = 0.5f;

    private final T mRefreshableView;
    private final LoadingLayout mLoadingLayout;
    private OnRefreshListener<T> mOnRefreshListener;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingLayout = new LoadingLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addLoadingLayout(mLoadingLayout);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first content at the top, so a pull may start. */
    protected abstract boolean isReadyForPull();

    /** Puts the loading row in place; by default above the refreshable view. */
    protected void addLoadingLayout(View loadingLayout) {
        addView(loadingLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return mLoadingLayout;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /** This stand-in draws no scroll indicators, so there is nothing to show or hide. */
    public void setShowIndicator(boolean show) {
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mLoadingLayout.setVisibleHeight(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && ev.getY() - mDownY > mTouchSlop && isReadyForPull()) {
                    mDragging = true;
                    mDownY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mLoadingLayout.setVisibleHeight((int) Math.max(0, (ev.getY() - mDownY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mLoadingLayout.getVisibleHeight() >= mLoadingLayout.getFullHeight()) {
                    mRefreshing = true;
                    mLoadingLayout.setVisibleHeight(mLoadingLayout.getFullHeight());
                    if (mOnRefreshListener != null) mOnRefreshListener.onRefresh(this);
                } else {
                    mLoadingLayout.setVisibleHeight(0);
                }
                return true;
            default:
                return true;
        }
    }

    /** Spinner plus an optional label; its measured height is the visible part of the pull. */
    private static final class LoadingLayout extends LinearLayout implements ILoadingLayout {
        private final TextView mLabel;
        private int mVisibleHeight;
        private int mFullHeight;

        LoadingLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            addView(new ProgressBar(context));
            mLabel = new TextView(context);
            mLabel.setVisibility(GONE);
            addView(mLabel);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            mLabel.setText(label);
            mLabel.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        }

        int getVisibleHeight() {
            return mVisibleHeight;
        }

        int getFullHeight() {
            if (mFullHeight == 0) {
                measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            return mFullHeight;
        }

        void setVisibleHeight(int height) {
            mVisibleHeight = height;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mFullHeight = getMeasuredHeight();
            setMeasuredDimension(getMeasuredWidth(), mVisibleHeight);
        }
    }
}
