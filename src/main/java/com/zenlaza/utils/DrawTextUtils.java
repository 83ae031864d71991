package com.zenlaza.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.blankj.utilcode.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws text runs of different sizes and colors side by side on one line into a bitmap
 * (e.g. to replace an image layer in an animation). Runs share one baseline.
 */
public class DrawTextUtils {

    private static class Run {
        final String text;
        final Paint paint;

        Run(String text, Paint paint) {
            this.text = text;
            this.paint = paint;
        }
    }

    private final List<Run> runs = new ArrayList<>();

    public static DrawTextUtils build() {
        return new DrawTextUtils();
    }

    /**
     * @param textSizePx text size in pixels
     * @param colorRes   color resource id
     */
    public DrawTextUtils drawText(String text, int textSizePx, int colorRes, boolean bold) {
        if (text == null || text.isEmpty()) {
            return this;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSizePx);
        paint.setColor(ColorUtils.getColor(colorRes));
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        runs.add(new Run(text, paint));
        return this;
    }

    /** The runs as one bitmap just large enough to hold them; 1x1 transparent when empty. */
    public Bitmap create() {
        float width = 0;
        float ascent = 0;
        float descent = 0;
        for (Run run : runs) {
            Paint.FontMetrics fm = run.paint.getFontMetrics();
            width += run.paint.measureText(run.text);
            ascent = Math.max(ascent, -fm.ascent);
            descent = Math.max(descent, fm.descent);
        }
        int w = Math.max(1, (int) Math.ceil(width));
        int h = Math.max(1, (int) Math.ceil(ascent + descent));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float x = 0;
        for (Run run : runs) {
            canvas.drawText(run.text, x, ascent, run.paint);
            x += run.paint.measureText(run.text);
        }
        return bitmap;
    }
}
