/*
 * Draws the prize wheel from a list of gift entities: one sector per entry in two alternating
 * fills, with each name drawn near the rim. setData copies the list and redraws, and getSlotCount
 * gives LotteryLayout the number of sectors for its stop angle.
 */
package com.zenlaza.ui.lotteryview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenlaza.entity.BeerLotteryGiftEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The prize wheel face: one sector per prize, slot 0 centred at the top and the others
 * clockwise, each labelled with the prize name.
 */
public class LotteryRotate extends View {

    private final List<BeerLotteryGiftEntity> mData = new ArrayList<>();
    private final Paint mSectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public LotteryRotate(Context context) {
        this(context, null);
    }

    public LotteryRotate(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.parseColor("#8B4513"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<BeerLotteryGiftEntity> data) {
        // Copies the entries into this view's own list; a null list clears the wheel.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        invalidate();
    }

    /** Number of slots on the wheel. */
    public int getSlotCount() {
        return mData.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mData.size();
        // Nothing is drawn when there are no entries, and LotteryLayout then uses its own default
        // slot count.
        if (n == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mOval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        // Example: 8 prizes give 45° sectors. Slot 0 spans -112.5° to -67.5°, centred on the top,
        // and slot 2 is centred at 0°, on the right side.
        float sweep = 360f / n;
        for (int i = 0; i < n; i++) {
            // Slot i is centred at -90° + i * sweep (0 = top).
            float start = -90f + i * sweep - sweep / 2;
            mSectorPaint.setColor(i % 2 == 0 ? Color.parseColor("#FFF4D6") : Color.parseColor("#FFE08A"));
            canvas.drawArc(mOval, start, sweep, true, mSectorPaint);
            canvas.save();
            // Rotating the canvas about the centre by the slot's centre angle lets every name be
            // drawn at the same point, 0.32 of the diameter above the centre, and still land in
            // its own sector.
            canvas.rotate(i * sweep, cx, cy);
            String name = mData.get(i).getName();
            canvas.drawText(name == null ? "" : name, cx, cy - size * 0.32f, mTextPaint);
            // Undoes the rotation before the next sector is drawn.
            canvas.restore();
        }
    }
}
