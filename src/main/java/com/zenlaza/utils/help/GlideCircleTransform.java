/*
 * Glide transformation that paints the centre square of the source through a bitmap shader into a
 * circle on a pooled square bitmap, then optionally strokes a border ring inside its edge. The
 * border width is turned from dp into pixels once, at construction. equals, hashCode and the disk
 * key all use that pixel width and the color, so instances with the same values share cached
 * results.
 */
package com.zenlaza.utils.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that cuts the centre square of the image to a circle, optionally with a
 * border ring drawn inside the edge (border width in dp, color as ARGB).
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.zenlaza.utils.help.GlideCircleTransform.1";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float borderWidthPx;
    private final int borderColor;

    public GlideCircleTransform(Context context) {
        this(context, 0, 0);
    }

    public GlideCircleTransform(Context context, float borderWidthDp, int borderColor) {
        this.borderWidthPx = borderWidthDp * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Offsets of the centred square: a 300x200 source gives size 200, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Pixels outside the circle must stay transparent, so the result needs an alpha channel.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            android.graphics.Matrix m = new android.graphics.Matrix();
            // Shifting the shader by -x, -y makes source column 50 of that example land at the
            // result's left edge.
            m.setTranslate(-x, -y);
            shader.setLocalMatrix(m);
        }
        paint.setShader(shader);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidthPx > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidthPx);
            border.setColor(borderColor);
            // A stroke is centred on its path, so the radius is cut by half the width to keep the
            // ring inside the bitmap. With r 100 and a 6 px width, the ring spans radii 94 to 100.
            canvas.drawCircle(r, r, r - borderWidthPx / 2f, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransform)) {
            return false;
        }
        GlideCircleTransform other = (GlideCircleTransform) o;
        return other.borderWidthPx == borderWidthPx && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 * 31 + Float.floatToIntBits(borderWidthPx) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: the float width, then the int color.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidthPx).putInt(borderColor).array());
    }
}
