/*
 * Glide transformation that centre-crops the source to the requested size and then rounds its
 * corners, using a radius fixed in pixels at construction. The radius is part of equality, the
 * hash and the disk cache key, so different radii get separate cache entries.
 */
package com.zenlaza.utils.help;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crop to the target size, then round the corners
 * (radius in dp, 4 dp by default).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.zenlaza.utils.help.GlideRoundTransform.1";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    private static final int DEFAULT_RADIUS_DP = 4;

    private final int radiusPx;

    public GlideRoundTransform(Context context) {
        this(context, DEFAULT_RADIUS_DP);
    }

    public GlideRoundTransform(Context context, int radiusDp) {
        // Density scaling with rounding: the default 4 dp at density 2.75 gives 11 px.
        this.radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first so the rounded corners land on the final edges; rounding first
        // would let the crop cut them off.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four bytes for the pixel radius, after the shared ID.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
