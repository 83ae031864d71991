/*
 * A vertical picker view whose only scroll state is mScrollY, the offset in px from item 0, with
 * each row itemHeight() tall, so item i is drawn at centerY + i*h - mScrollY. Dragging moves
 * mScrollY through scrollTo, which clamps it and reports onWheelScrolled. On release, a fling is
 * only computed to find its end point, which is rounded to a row and reached by a 300 ms scroll
 * that computeScroll drives. When that scroll ends, settle picks the row at the center and reports
 * it. setSelectedItemPosition jumps there at once, without telling the listener.
 */
package com.zenlaza.ui.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items (shown with String.valueOf). Dragging or flinging scrolls it; when it
 * comes to rest the item in the middle is selected and reported with onWheelSelected.
 */
public class WheelPicker extends View {

    /**
     * Callbacks for drags, animation frames and rest; all are called on the thread that handles
     * touches and drawing.
     */
    public interface OnWheelChangeListener {
        /** Scroll offset in px from item 0. */
        void onWheelScrolled(int offset);

        /**
         * Called from settle only, and only when the row at rest differs from the previous
         * selection; setSelectedItemPosition and setData never call it.
         */
        void onWheelSelected(int position);

        /** The scroll state changed: {@link #SCROLL_STATE_IDLE} or {@link #SCROLL_STATE_SCROLLING}. */
        void onWheelScrollStateChanged(int state);
    }

    /**
     * Values given to onWheelScrollStateChanged: SCROLLING on each ACTION_DOWN, IDLE at the end of
     * each settle.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCROLLING = 1;

    /**
     * Holds its own copy of the caller's elements; getData hands out this same list, and changes
     * made through it are neither clamped nor redrawn here.
     */
    private final List<Object> mData = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private OnWheelChangeListener mListener;
    private int mVisibleItemCount = 5;
    /**
     * Index of the chosen row, 0 when the list is empty; only setSelectedItemPosition and settle
     * change it.
     */
    private int mSelected;
    /**
     * Kept within 0..(size-1)*itemHeight by scrollTo; when it equals i*itemHeight, item i is
     * exactly at the center.
     */
    private int mScrollY;
    /**
     * Y of the previous touch event, so each ACTION_MOVE scrolls by the distance moved since then.
     */
    private float mLastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 16sp in px; row height comes from the font metrics, so this also sets the row height.
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public List<?> getData() {
        return mData;
    }

    public void setData(List<?> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Keeps the old selection when it still fits, otherwise clamps it to the last item; e.g.
        // selection 7 with a new 3-item list becomes 2, and an empty list gives 0.
        setSelectedItemPosition(Math.min(mSelected, Math.max(0, mData.size() - 1)));
    }

    public void setVisibleItemCount(int count) {
        // At least one row, so the measured height never shrinks to the padding alone.
        mVisibleItemCount = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        if (!mScroller.isFinished()) {
            // Stops a running fling or snap, so computeScroll cannot overwrite the new offset and
            // settle cannot then report a different row.
            mScroller.forceFinished(true);
        }
        mSelected = mData.isEmpty() ? 0 : Math.max(0, Math.min(mData.size() - 1, position));
        mScrollY = mSelected * itemHeight();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mSelected;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    private int itemHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Each row is twice the text's line height, leaving half a line of space above and below
        // the text.
        return (int) ((fm.descent - fm.ascent) * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for room for mVisibleItemCount rows plus padding; resolveSize lets the parent's
        // constraints shrink or fix it.
        int height = itemHeight() * mVisibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + i * h - mScrollY;
            // Skips rows more than one row height outside the view.
            if (y < -h || y > getHeight() + h) {
                continue;
            }
            // 0 at the center and 1 at the edge or beyond; alpha 255*(1-0.7*d) gives 255 at the
            // center and 76 at the edge.
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            // mSelected changes only at rest, so during a drag the dark color stays on the
            // previous row.
            mPaint.setColor(i == mSelected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            mPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            // Moving the baseline by -(ascent+descent)/2 puts the middle of the glyphs on y.
            canvas.drawText(String.valueOf(mData.get(i)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            // With no items, touches are refused, so the parent receives the gesture.
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the gesture once the wheel is touched.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onWheelScrollStateChanged(SCROLL_STATE_SCROLLING);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the offset; e.g. from y 300 to 280 adds 20 px,
                // bringing later items toward the center.
                scrollTo(mScrollY + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                int max = (mData.size() - 1) * itemHeight();
                // Used only to compute where a fling would stop: the velocity is negated because a
                // downward finger motion lowers the offset, and the end is clamped to 0..max.
                mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, 0, max);
                // Rounds the fling's end to the nearest row; e.g. with h 40 a final y of 130 gives
                // 3.25, so 3, so target 120.
                int target = Math.round((float) mScroller.getFinalY() / itemHeight()) * itemHeight();
                mScroller.forceFinished(true);
                // The fling is dropped in favor of a straight 300 ms scroll to the row, so the
                // wheel always stops aligned to an item.
                mScroller.startScroll(0, mScrollY, 0, target - mScrollY, 300);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void scrollTo(int y) {
        // max is 0 with one item; the listener receives every clamped offset, including animation
        // frames.
        int max = (mData.size() - 1) * itemHeight();
        mScrollY = Math.max(0, Math.min(max, y));
        if (mListener != null) {
            mListener.onWheelScrolled(mScrollY);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame calls scrollTo, whose invalidate leads to another computeScroll, so the loop
        // runs until the scroller ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrY());
            if (mScroller.isFinished()) {
                settle();
            }
        }
    }

    private void settle() {
        // Nearest row to the offset; after the snap animation this is exact, e.g. 120 / 40 = 3.
        int position = Math.round((float) mScrollY / itemHeight());
        position = Math.max(0, Math.min(mData.size() - 1, position));
        if (position != mSelected) {
            mSelected = position;
            if (mListener != null) {
                mListener.onWheelSelected(position);
            }
        }
        // Idle is reported even when the row did not change.
        if (mListener != null) {
            mListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
        }
        invalidate();
    }
}
