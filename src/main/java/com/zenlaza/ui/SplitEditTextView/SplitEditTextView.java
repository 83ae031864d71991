/*
 * Turns an EditText into a row of boxes for a numeric code. The constructor reads the box count,
 * masking and colours from XML and hides the usual field look, and onDraw paints each box itself,
 * putting a dot or the character in each filled one. A length filter caps the text at the box
 * count. A text watcher redraws on every change, passes the new text to onInputChanged, and calls
 * onInputFinished once the length reaches the box count. setText goes through the same watcher, so
 * a full code set from code reports completion as typing does.
 */
package com.zenlaza.ui.SplitEditTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenlaza.R;

/**
 * An edit field drawn as a row of boxes, one character per box (password / verification code).
 * When the last box is filled, the whole input is reported to the OnInputListener.
 */
public class SplitEditTextView extends AppCompatEditText {

    private int mInputCount = 6;
    private boolean mCipher = true;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnInputListener mOnInputListener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int borderColor = Color.LTGRAY;
        int contentColor = Color.BLACK;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SplitEditTextView);
            // Clamped to at least 1, because onDraw divides the width by this count and the length
            // filter below uses it as its limit.
            mInputCount = Math.max(1, a.getInt(R.styleable.SplitEditTextView_splitInputCount, mInputCount));
            mCipher = a.getBoolean(R.styleable.SplitEditTextView_splitCipherEnable, mCipher);
            borderColor = a.getColor(R.styleable.SplitEditTextView_splitBorderColor, borderColor);
            contentColor = a.getColor(R.styleable.SplitEditTextView_splitContentColor, contentColor);
            a.recycle();
        }
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // A 2dp stroke, so 4px on a density of 2. onDraw subtracts it from the width and height so
        // the borders at the outer edges are not clipped.
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(borderColor);
        mContentPaint.setColor(contentColor);
        mContentPaint.setTextAlign(Paint.Align.CENTER);
        // The background, cursor and long-press are turned off so that only the boxes drawn in
        // onDraw show.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters set in XML. Because the text can never be longer than the box
        // count, a text of full length means the last box was just filled.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mInputCount)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws first, so the boxes already match the new text when listener code runs.
                invalidate();
                if (mOnInputListener != null) {
                    mOnInputListener.onInputChanged(s.toString());
                }
                // This runs after onInputChanged for the same text. Deleting a character and
                // typing it again reports completion again.
                if (mOnInputListener != null && s.length() == mInputCount) {
                    mOnInputListener.onInputFinished(s.toString());
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
    }

    /**
     * Replaces the input; a full-length text reports completion like typing does.
     */
    public void setText(String text) {
        // Goes through the text watcher, so a text of exactly mInputCount characters triggers
        // onInputFinished.
        super.setText(text);
        Editable editable = getText();
        if (editable != null) {
            // Moves the caret to the end so that further typing appends after the characters just
            // set.
            setSelection(editable.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mBorderPaint.getStrokeWidth();
        // Example: a width of 600px with a 4px stroke and 6 boxes gives boxWidth = (600-4)/6 ≈
        // 99.3px. Box 0 spans x from 2 to about 101.3, and box 5 ends at 598.
        float boxWidth = (getWidth() - stroke) / mInputCount;
        float height = getHeight() - stroke;
        // super.onDraw is never called, so the EditText's own text never appears; only these boxes
        // show the input.
        CharSequence text = getText() == null ? "" : getText();
        // The glyph size is half the smaller side of a box.
        mContentPaint.setTextSize(Math.min(boxWidth, height) / 2);
        for (int i = 0; i < mInputCount; i++) {
            float left = stroke / 2 + i * boxWidth;
            mRect.set(left, stroke / 2, left + boxWidth, stroke / 2 + height);
            canvas.drawRect(mRect, mBorderPaint);
            if (i < text.length()) {
                if (mCipher) {
                    // Masked mode draws a dot with a radius of 1/8 of the box width in place of
                    // the character.
                    canvas.drawCircle(mRect.centerX(), mRect.centerY(), boxWidth / 8, mContentPaint);
                } else {
                    Paint.FontMetrics fm = mContentPaint.getFontMetrics();
                    // Shifts the baseline so the middle of the glyph, halfway between ascent and
                    // descent, sits on the box centre.
                    float baseline = mRect.centerY() - (fm.ascent + fm.descent) / 2;
                    canvas.drawText(String.valueOf(text.charAt(i)), mRect.centerX(), baseline, mContentPaint);
                }
            }
        }
    }
}
