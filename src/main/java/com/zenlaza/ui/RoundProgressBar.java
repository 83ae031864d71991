package com.zenlaza.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SizeUtils;

public class RoundProgressBar extends ProgressBar {
    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Drawable getProgressDrawable() {
        return super.getProgressDrawable();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before every draw, the canvas is clipped to the progress area with 15dp rounded corners,
        // so the progress drawable keeps its layers and still follows progress changes. If anything
        // fails, it is only logged, and the bar draws without the rounded clip.
        int saveCount = canvas.save();
        try {
            Path path = new Path();
            path.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom()), SizeUtils.dp2px(15), SizeUtils.dp2px(15), Path.Direction.CW);
            canvas.clipPath(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
