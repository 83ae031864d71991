/*
 * Paints 27 index letters in equal rows down the view and maps touches to those rows. Each touch
 * event picks the row under the finger, highlights it, and calls the listener only when the row
 * changes. Lifting or cancelling clears the highlight without a callback.
 */
package com.zenlaza.ui.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A side index of "A".."Z" and "#". Touching or dragging over it reports each newly touched
 * letter, so the list beside it can scroll to that letter's first row.
 */
public class SideBarLayout extends View {

    public interface OnSideBarLayoutListener {
        void onSideBarScrollUpdateItem(String letter);
    }

    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSideBarLayoutListener mListener;
    /**
     * A value of -1 means no letter is highlighted.
     */
    private int mSelected = -1;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mSelected ? Color.parseColor("#FF2E2E") : Color.parseColor("#666666"));
            // Example: a height of 540 gives 20px rows, so letter 0 is centred at y 10.
            // Subtracting (ascent+descent)/2 centres the glyph itself rather than its baseline.
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * i + h / 2 - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mSelected = -1;
            invalidate();
            return true;
        }
        // Example: y 300 on a 540px view gives 300/540*27 = 15, the letter "P". A finger dragged
        // above or below the view is clamped to "A" or "#".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Only a change of letter is reported, so moving within one row does not repeat the
        // callback.
        if (index != mSelected) {
            mSelected = index;
            invalidate();
            if (mListener != null) {
                mListener.onSideBarScrollUpdateItem(LETTERS[index]);
            }
        }
        // Returning true, including for ACTION_DOWN, keeps the rest of the gesture coming to this
        // view.
        return true;
    }
}
