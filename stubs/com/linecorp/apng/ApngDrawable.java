package com.linecorp.apng;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for LINE's APNG ApngDrawable: an animatable drawable made from an animated PNG file or
 * resource. Android's own decoder reads only the PNG's default image, so that image is what is
 * drawn; start/stop and the loop count are kept as state.
 */
public class ApngDrawable extends Drawable implements Animatable {

    /** Factory methods, as the Kotlin companion object of the library. */
    public static final Companion Companion = new Companion();

    private final Bitmap mBitmap;
    private final int mWidth;
    private final int mHeight;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean mRunning;
    private int mLoopCount;

    ApngDrawable(Bitmap bitmap, Integer width, Integer height) {
        mBitmap = bitmap;
        mWidth = width != null ? width : (bitmap != null ? bitmap.getWidth() : -1);
        mHeight = height != null ? height : (bitmap != null ? bitmap.getHeight() : -1);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    @Override
    public void start() {
        mRunning = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    public void setLoopCount(int loopCount) {
        mLoopCount = loopCount;
    }

    /** Decodes ApngDrawables from a file path or a resource; width and height may be null. */
    public static final class Companion {

        private Companion() {
        }

        public ApngDrawable decode(String filePath, Integer width, Integer height) {
            return new ApngDrawable(BitmapFactory.decodeFile(filePath), width, height);
        }

        public ApngDrawable decode(Resources resources, int id, Integer width, Integer height) {
            return new ApngDrawable(BitmapFactory.decodeResource(resources, id), width, height);
        }
    }
}
