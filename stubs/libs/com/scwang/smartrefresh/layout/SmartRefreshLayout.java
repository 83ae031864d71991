// Stand-in for SmartRefreshLayout 1.x (not served by the registry): a layout around one content view.
// Pulling down while the content is at its top shows the header and, when released past the header
// height, starts a refresh (OnRefreshListener); pulling up at the bottom starts a load-more
// (OnLoadMoreListener). Callers end them with finishRefresh / finishLoadMore. Written for this app.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIM_MS = 250;

    private RefreshHeader mHeader;
    private View mHeaderView;
    private final View mFooterView;
    private final RefreshKernel mKernel = new RefreshKernel() { };
    private boolean mHeaderInitialized;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private SimpleMultiPurposeListener mMultiListener;

    private RefreshState mState = RefreshState.None;
    private int mOffset;
    private final int mTouchSlop;
    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // app:srlEnableLoadMore, as the library reads it: set in a layout, it counts as set by hand.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Only this one layout attribute is read; the library also reads its other srl
            // attributes, such as drag rates and header height, which here stay at the constants
            // above or the measured views.
            if ("srlEnableLoadMore".equals(attrs.getAttributeName(i))) {
                mEnableLoadMore = attrs.getAttributeBooleanValue(i, false);
                mManualLoadMore = true;
            }
        }
        // The default header and footer are plain spinners that get no state or moving callbacks,
        // unlike the library, which supplies its own animated header and footer when none is set.
        mHeaderView = new ProgressBar(context);
        mHeaderView.setPadding(0, dp(12), 0, dp(12));
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooterView = new ProgressBar(context);
        mFooterView.setPadding(0, dp(12), 0, dp(12));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != mHeaderView && v != mFooterView) return v;
        }
        return null;
    }

    // ---- measuring and layout: content fills the padded area, header sits above, footer below ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        View content = content();
        int w = 0, h = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        int width = resolveSize(w + padH, widthMeasureSpec);
        int height = resolveSize(h + padV, heightMeasureSpec);
        int childW = MeasureSpec.makeMeasureSpec(Math.max(0, width - padH), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeaderView.measure(childW, free);
        mFooterView.measure(childW, free);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        int hh = mHeaderView.getMeasuredHeight();
        mHeaderView.layout(left, top - hh, left + mHeaderView.getMeasuredWidth(), top);
        int bottom = getHeight() - getPaddingBottom();
        mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        if (mHeader != null && !mHeaderInitialized) {
            mHeaderInitialized = true;
            mHeader.onInitialized(mKernel, hh, maxDrag() - hh);
        }
    }

    private int headerHeight() {
        int h = mHeaderView.getMeasuredHeight();
        return h > 0 ? h : dp(60);
    }

    private int footerHeight() {
        int h = mFooterView.getMeasuredHeight();
        return h > 0 ? h : dp(60);
    }

    private int maxDrag() {
        return (int) (headerHeight() * MAX_DRAG_RATE);
    }

    // ---- touch: take over the gesture when the content cannot scroll further that way ----

    private boolean canStartDrag(float dy) {
        if (mState != RefreshState.None) return false;
        View content = content();
        if (dy > 0) return mEnableRefresh && (content == null || !content.canScrollVertically(-1));
        // Load-more starts only from a pull past the bottom; the library by default also starts it
        // on its own when the content scrolls to its end.
        return mEnableLoadMore && !mNoMoreData && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && canStartDrag(dy)) {
                    mDragging = true;
                    mDragStartY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    if (Math.abs(dy) > mTouchSlop && canStartDrag(dy)) {
                        mDragging = true;
                        mDragStartY = ev.getY();
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                onDrag((ev.getY() - mDragStartY) * DRAG_RATE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return mDragging;
        }
    }

    private void onDrag(float offset) {
        if (mOffset >= 0 && (mState == RefreshState.None || mState == RefreshState.PullDownToRefresh
                || mState == RefreshState.ReleaseToRefresh) && (offset > 0 || mOffset > 0)) {
            int o = (int) Math.min(Math.max(offset, 0), maxDrag());
            setState(o >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(o, true);
        } else if (mEnableLoadMore) {
            int o = (int) Math.max(Math.min(offset, 0), -footerHeight() * MAX_DRAG_RATE);
            setState(-o >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(o, true);
        }
    }

    private void onRelease() {
        if (mState == RefreshState.ReleaseToRefresh) {
            if (mHeader != null) mHeader.onReleased(this, headerHeight(), maxDrag());
            animateTo(headerHeight());
            setState(RefreshState.Refreshing);
            if (mHeader != null) mHeader.onStartAnimator(this, headerHeight(), maxDrag() - headerHeight());
            if (mMultiListener != null) mMultiListener.onRefresh(this);
            if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        } else if (mState == RefreshState.ReleaseToLoad) {
            animateTo(-footerHeight());
            setState(RefreshState.Loading);
            if (mMultiListener != null) mMultiListener.onLoadMore(this);
            if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        } else {
            animateTo(0);
            setState(RefreshState.None);
        }
    }

    private void setState(RefreshState state) {
        if (state == mState) return;
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
    }

    private void moveSpinner(int offset, boolean dragging) {
        mOffset = offset;
        View content = content();
        if (content != null) content.setTranslationY(offset);
        mHeaderView.setTranslationY(offset);
        mFooterView.setTranslationY(offset);
        if (offset >= 0) {
            int hh = headerHeight();
            float percent = offset / (float) hh;
            if (mHeader != null) mHeader.onMoving(dragging, percent, offset, hh, maxDrag());
            if (mMultiListener != null) {
                mMultiListener.onHeaderMoving(mHeader, dragging, percent, offset, hh, maxDrag() - hh);
            }
        }
    }

    private void animateTo(int target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIM_MS);
        mAnimator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        removeView(mHeaderView);
        mHeader = header;
        mHeaderView = header.getView();
        mHeaderInitialized = false;
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.onStateChanged(this, RefreshState.None, mState);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        // Here the flag only blocks new pull-ups; the library also switches its footer to a
        // no-more-data display.
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Like the original, setting a load-more listener turns load-more on unless set explicitly. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The header retracts as soon as its own onFinish delay has passed; the library's
        // no-argument finishRefresh also waits out a short minimum time since the refresh began.
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing) return this;
        int delay = mHeader != null ? mHeader.onFinish(this, success) : 0;
        setState(RefreshState.RefreshFinish);
        postDelayed(() -> {
            if (mState == RefreshState.RefreshFinish) {
                animateTo(0);
                setState(RefreshState.None);
            }
        }, Math.max(0, delay));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // success is ignored, and the content snaps back at once with no finish delay; the library
        // hands success to its footer and waits for it before retracting.
        if (mState != RefreshState.Loading) return this;
        setState(RefreshState.LoadFinish);
        animateTo(0);
        setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }
}
