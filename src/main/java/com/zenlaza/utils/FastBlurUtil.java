package com.zenlaza.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Software blur (no RenderScript): images are shrunk first, then blurred with repeated box
 * passes, which approximates a Gaussian blur.
 */
public class FastBlurUtil {

    private static final int RADIUS = 8;

    /**
     * A blurred copy of origin at 1/scaleRatio of its size (the view scales it back up);
     * origin is left untouched.
     */
    public static Bitmap toBlur(Bitmap origin, int scaleRatio) {
        int ratio = Math.max(1, scaleRatio);
        int w = Math.max(1, origin.getWidth() / ratio);
        int h = Math.max(1, origin.getHeight() / ratio);
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale((float) w / origin.getWidth(), (float) h / origin.getHeight());
        canvas.drawBitmap(origin, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        blur(small, RADIUS);
        return small;
    }

    /**
     * Blurs bitmap in place (must be mutable ARGB_8888) with three box-blur passes per
     * direction, which approximates a Gaussian of about the given radius.
     */
    public static void blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (radius < 1 || w < 2 || h < 2) {
            return;
        }
        int r = Math.max(1, radius / 3);
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, r);   // horizontal, result transposed into tmp
            boxBlur(tmp, pixels, h, w, r);   // vertical (on the transposed image), back again
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Horizontal box blur of src (w x h) written transposed into dst (h x w). */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[row + Math.min(w - 1, Math.max(0, i))];
                sa += p >>> 24; sr += (p >> 16) & 0xff; sg += (p >> 8) & 0xff; sb += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                dst[x * h + y] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int pIn = src[row + Math.min(w - 1, x + r + 1)];
                int pOut = src[row + Math.max(0, x - r)];
                sa += (pIn >>> 24) - (pOut >>> 24);
                sr += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                sg += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                sb += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

}
