/*
 * Sizes a text view's width to fit its own text on the first draw after creation, and again after
 * refreshMeasuredLenght is called. onDraw measures the text with the view's paint, writes the
 * width into the current layout params and applies them, then draws normally.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class ComfirmSizeTextView extends AppCompatTextView {
    private Paint mPaint = new Paint();
    private Paint.FontMetrics fm;
    float textSize;
    private boolean isFirstExecute = true;
    private float textLength;
    private float lastTextLength;
    private ViewGroup.LayoutParams lp;

    public ComfirmSizeTextView(Context context) {
        super(context);
        init(context);
    }

    public ComfirmSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ComfirmSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mPaint.setTextSize(this.getTextSize());

        fm = mPaint.getFontMetrics();
        // Line height taken from the font metrics at the view's text size, rounded up.
        textSize = (float) Math.ceil(fm.descent - fm.ascent);

    }

    /**
     * Call after the text changes so that the next draw measures it again.
     */
    public void refreshMeasuredLenght() {
        isFirstExecute = true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (isFirstExecute) {
            isFirstExecute = false;
            textLength = getPaint().measureText(getText().toString());
            int paddingX = getPaddingLeft();
            int paddingY = getPaddingRight();

            lp = this.getLayoutParams();
            // Width is the text width plus 10 plus five times the left padding. For example, 100
            // px of text with 4 px of padding gives 130.
            lp.width = (int) (textLength + 10.0F + paddingX * 5);
            this.setLayoutParams(lp);

        }

        super.onDraw(canvas);
    }
}
