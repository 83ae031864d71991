/*
 * Splits the padded height into equal rows, one per letter, and draws each letter centred in its
 * row, with the selected letter in red. On down and move, the touch y becomes a row index clamped
 * to the list. Only a change of row redraws and notifies the listener. Up or cancel clears the
 * selection and reports onLetterUp. setLetterDataAndRefresh replaces the letters and clears the
 * selection.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical strip of letters. Touching or dragging over it reports the letter under the finger
 * (with its index and the y of its centre within this view); lifting the finger reports onLetterUp.
 */
public class LetterIndexView extends View {

    public interface OnLetterSelectedListener {
        /**
         * @param letter        the letter selected before this one (null at first touch)
         * @param currentLetter the letter now under the finger
         * @param position      index of currentLetter
         * @param centerY       y of currentLetter's centre, in this view's coordinates
         */
        void onLetterSelectedChange(String letter, String currentLetter, int position, double centerY);

        void onLetterUp();
    }

    private final List<String> mLetters = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectedListener mListener;
    /**
     * -1 means no letter is selected; any other value is an index into mLetters.
     */
    private int mSelected = -1;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetterDataAndRefresh(List<String> letters) {
        // The letters are copied into this view's own list, so later changes to the caller's list
        // do not affect it; a null list leaves the strip empty.
        mLetters.clear();
        if (letters != null) {
            mLetters.addAll(letters);
        }
        // The selection is cleared because the old index may not exist in the new list.
        mSelected = -1;
        invalidate();
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // An empty list returns 0 instead of dividing by a size of zero. A height of 520 with 10
        // px top and bottom padding and 20 letters gives 25 px rows.
        return mLetters.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mLetters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mSelected ? Color.parseColor("#FF2E2E") : Color.parseColor("#666666"));
            // With 25 px rows and 10 px top padding, letter 2 is centred at 10 + 50 + 12.5 = 72.5.
            float cy = getPaddingTop() + h * i + h / 2;
            // The baseline is offset by half of ascent plus descent, so the glyph's box sits
            // centred on cy rather than resting on it.
            canvas.drawText(mLetters.get(i), getWidth() / 2f, cy - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters, touches go to the default View handling and no callbacks fire.
        if (mLetters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float h = itemHeight();
                // A y of 72 with 10 px top padding and 25 px rows gives 62 / 25 = 2.48, so row 2.
                // The clamp maps touches in the padding or dragged past either end to the first or
                // last letter; for example, y = -40 gives -2, which becomes 0.
                int index = (int) ((event.getY() - getPaddingTop()) / h);
                index = Math.max(0, Math.min(mLetters.size() - 1, index));
                // Moving within the same row sends nothing, so the listener hears only changes of
                // letter.
                if (index != mSelected) {
                    // previous is null on the first touch of a gesture, because up and cancel
                    // reset the selection to -1.
                    String previous = mSelected >= 0 ? mLetters.get(mSelected) : null;
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onLetterSelectedChange(previous, mLetters.get(index), index,
                                getPaddingTop() + h * index + h / 2);
                    }
                }
                // Returning true on ACTION_DOWN makes this view receive the rest of the gesture,
                // including move and up.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelected = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onLetterUp();
                }
                return true;
            default:
                return true;
        }
    }
}
