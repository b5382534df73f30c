/*
 * Rounds a picture's corners by a fixed 8-pixel radius through Glide's TransformationUtils, and
 * keys the result so Glide's caches treat every instance as one transformation.
 */
package com.dravator.basic.common.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that rounds the corners of a picture by a small fixed radius.
 */
public class RoundedTransformation extends BitmapTransformation {
    private static final int RADIUS_PX = 8;
    /**
     * These bytes go into the disk cache key; changing the radius without changing them would let
     * earlier cached pictures be reused.
     */
    private static final byte[] ID = "com.dravator.basic.common.utils.RoundedTransformation".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, RADIUS_PX);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    /**
     * Every instance is equal, matching the shared hash code and cache key, so Glide can reuse
     * memory-cache entries across instances.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedTransformation;
    }

    @Override
    public int hashCode() {
        return RoundedTransformation.class.getName().hashCode();
    }
}
