/*
 * Glide transformation that center-crops the image to the requested size, then rounds its corners
 * with a radius fixed in pixels at construction. Equality, hash code and disk cache key all depend
 * only on the class id and that radius, so two instances with the same radius share cached results
 * and different radii never do.
 */
package com.talriren.chat.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops the image to the target size (center crop) and rounds its corners.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.talriren.chat.utils.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * Corner radius in pixels.
     */
    private final int radius;

    /**
     * @param radiusDp corner radius in dp
     */
    public GlideRoundTransform(int radiusDp) {
        // Converted once from dp with the system display density; for example, 8 dp at density 2.0
        // gives a radius of 16 pixels.
        this.radius = Math.round(Resources.getSystem().getDisplayMetrics().density * radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap rounded = TransformationUtils.roundedCorners(pool, cropped, radius);
        // The cropped bitmap goes back to the pool only when it is a new bitmap that is not the
        // returned result; the input belongs to Glide and the result is handed out.
        if (cropped != toTransform && cropped != rounded) {
            pool.put(cropped);
        }
        return rounded;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes, so each radius gets its own cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
