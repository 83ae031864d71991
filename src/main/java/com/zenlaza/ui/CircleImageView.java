/*
 * Each draw first clips the normal image drawing to a circle centred in the view, with a radius of
 * half the smaller side, then strokes a border ring on top. The border width and colour come from
 * XML attributes or from setBorderWidth. Both paths feed the same stroke paint, and setBorderWidth
 * redraws afterwards.
 */
package com.zenlaza.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenlaza.R;

/**
 * An ImageView that draws its image clipped to the largest centred circle, with an optional
 * ring of borderWidth pixels drawn inside that circle.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes, or without the colour attribute, the border is white; the width
        // stays 0, which draws no ring.
        int borderColor = Color.WHITE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
            mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
            borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, borderColor);
            a.recycle();
        }
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    public void setBorderWidth(int borderWidth) {
        // Returning early on an unchanged width skips an unneeded redraw.
        if (borderWidth == mBorderWidth) {
            return;
        }
        mBorderWidth = borderWidth;
        mBorderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // With a 200×120 view, cx is 100, cy is 60 and the radius is 60.
        float radius = Math.min(cx, cy);
        // Before layout gives the view a size, nothing is drawn, not even the image.
        if (radius <= 0) {
            return;
        }
        // The path is reused on every draw, so reset drops the previous circle before one matching
        // the current size is added.
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // Saving before the clip and restoring after super.onDraw limits the clip to the image, so
        // the border below is drawn unclipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            // A stroke is centred on its circle, so the radius is pulled in by half the width to
            // keep the ring inside the clip circle: radius 60 and width 4 give a ring from 56 to
            // 60.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
