/*
 * Glide bitmap transformation that draws the source at a quarter of its size into a pooled bitmap,
 * blurs that bitmap in place with radius 25 and returns it. All instances count as equal and share
 * one cache key, since none holds settings.
 */
package com.zenlaza.utils.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zenlaza.utils.FastBlurUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image (frosted background look). The image is shrunk by
 * {@link #SAMPLING} before blurring, which is faster and widens the blur.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.zenlaza.utils.help.BlurTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    static final int RADIUS = 25;
    static final int SAMPLING = 4;

    public BlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Each side is divided by SAMPLING but kept at least 1. A 1080x1920 image gives 270x480,
        // and a 3-pixel-wide one still gives width 1.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // The scale makes the whole source fit inside the small bitmap when it is drawn at 0,0.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        FastBlurUtil.blur(small, RADIUS);
        return small;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key is only this ID, so a change to RADIUS or SAMPLING needs a new ID, or
        // older cached results stay in use.
        messageDigest.update(ID_BYTES);
    }
}
