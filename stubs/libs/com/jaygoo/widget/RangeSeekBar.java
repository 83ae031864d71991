// Stand-in for RangeSeekBar (com.jaygoo.widget, not served by the registry): a single-thumb seek bar
// over 0..100 with the value shown above the thumb (formatted by setIndicatorTextDecimalFormat). A view
// taller than wide runs bottom (0) to top (100). Only the left value exists; right equals left.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {

    /**
     * The bounds are fixed in this stub, and the value moves only by touch. RangeSeekBar itself
     * lets setRange change the minimum and maximum, and setProgress set the value from code.
     */
    private static final float MIN = 0f, MAX = 100f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DecimalFormat mFormat = new DecimalFormat("0.0");
    private OnRangeChangedListener mListener;
    private float mValue = MIN;
    private final float mDensity;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTrackPaint.setStrokeWidth(3 * mDensity);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(12 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        mFormat = new DecimalFormat(pattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    private boolean vertical() {
        return getHeight() > getWidth();
    }

    private float pad() {
        return 16 * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int min = (int) (48 * mDensity);
        setMeasuredDimension(resolveSize(min, widthMeasureSpec), resolveSize(min, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean v = vertical();
        float len = (v ? getHeight() : getWidth()) - 2 * pad();
        float pos = pad() + len * (mValue - MIN) / (MAX - MIN);
        float cx = v ? getWidth() / 2f : pos;
        float cy = v ? getHeight() - pos : getHeight() / 2f;
        mTrackPaint.setColor(0x66FFFFFF);
        if (v) canvas.drawLine(cx, pad(), cx, getHeight() - pad(), mTrackPaint);
        else canvas.drawLine(pad(), cy, getWidth() - pad(), cy, mTrackPaint);
        mTrackPaint.setColor(Color.WHITE);
        if (v) canvas.drawLine(cx, getHeight() - pad(), cx, cy, mTrackPaint);
        else canvas.drawLine(pad(), cy, cx, cy, mTrackPaint);
        canvas.drawCircle(cx, cy, 8 * mDensity, mThumbPaint);
        String text = mFormat.format(mValue);
        if (v) canvas.drawText(text, cx + 20 * mDensity, cy + mTextPaint.getTextSize() / 3, mTextPaint);
        else canvas.drawText(text, cx, cy - 14 * mDensity, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) mListener.onStartTrackingTouch(this, true);
                setFromTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                setFromTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setFromTouch(event);
                if (mListener != null) mListener.onStopTrackingTouch(this, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setFromTouch(MotionEvent event) {
        boolean v = vertical();
        float len = (v ? getHeight() : getWidth()) - 2 * pad();
        float along = v ? getHeight() - pad() - event.getY() : event.getX() - pad();
        float value = MIN + (MAX - MIN) * Math.max(0f, Math.min(1f, along / Math.max(1f, len)));
        if (value != mValue) {
            mValue = value;
            invalidate();
            if (mListener != null) mListener.onRangeChanged(this, mValue, mValue, true);
        }
    }
}
