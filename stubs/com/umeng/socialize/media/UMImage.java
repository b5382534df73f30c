package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Stand-in for Umeng's UMImage: an image to share, from a URL, a bitmap or a resource. */
public class UMImage extends BaseMediaObject {

    private final Context context;
    private Bitmap bitmap;
    private int resId;

    public UMImage(Context context, String url) {
        super(url);
        this.context = context;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        this.context = context;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.context = context;
        this.resId = resId;
    }

    /** The image as a bitmap; null for an image given by URL (nothing is fetched here). */
    public Bitmap asBitmap() {
        if (bitmap == null && resId != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }
}
