package com.zenlaza.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ImageUtils;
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
        // Before every draw, the current progress drawable is turned into a bitmap, given 15dp
        // rounded corners, and set back. If anything fails, it is only logged, and the bar draws
        // with the drawable it already had.
        try {
            setProgressDrawable(ImageUtils.bitmap2Drawable(ImageUtils.toRoundCorner(ImageUtils.drawable2Bitmap(getProgressDrawable()), SizeUtils.dp2px(15))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDraw(canvas);
    }
}
