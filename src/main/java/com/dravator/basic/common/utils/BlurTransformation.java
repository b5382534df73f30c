package com.dravator.basic.common.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation for blurred backgrounds behind a cover: the picture is shrunk by
 * {@code scale} (0..1) and blurred with the widest radius (25). {@code key} (the picture's URL)
 * keeps the cached results of different pictures apart.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.dravator.basic.common.utils.BlurTransformation";

    private static final float RADIUS = 25f;

    private final String key;

    private final float scale;

    public BlurTransformation(String key, float scale) {
        this.key = key;
        this.scale = scale;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return ImageUtils.fastBlur(toTransform, scale, RADIUS);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && String.valueOf(key).equals(String.valueOf(((BlurTransformation) o).key))
                && ((BlurTransformation) o).scale == scale;
    }

    @Override
    public int hashCode() {
        return (ID + key + scale).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + key + scale).getBytes(StandardCharsets.UTF_8));
    }
}
