/*
 * Turns views into bitmaps, reshapes bitmaps and saves them to the photo album. Capture methods
 * either draw the view onto a new bitmap or read its drawing cache. captureViewSized,
 * createShadowBitmap and saveViewAsImage destroy the cache only after its pixels are in a bitmap
 * of their own. Saving runs saveBitmapAsPng, then saveBitmapWithPermission, which below Android 10
 * requests storage permission and reaches saveBitmap through saveAfterPermission.
 */
package com.dravator.basic.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.util.List;

import permission.PermissionRequester;

public class BitmapUtils {
    /**
     * 将 View 绘制为位图
     */
    public static Bitmap captureView(View view) {
        // Uses the view's current laid-out size, so the view must already be measured;
        // Bitmap.createBitmap throws IllegalArgumentException when either size is zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        canvas.save();
        return bitmap;
    }

    /**
     * 获取一个 View 的缓存视图
     */
    public static Bitmap getViewCache(View view) {
        // The returned bitmap belongs to the view's drawing cache and stays valid only until
        // destroyDrawingCache is called, which is why saveViewAsImage copies it through
        // toRoundCorner first; caching is left enabled.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 获取一个 View 的缓存视图，居中绘制到指定尺寸的位图上
     */
    public static Bitmap captureViewSized(View view,int width,int height) {
        Bitmap rawBitmap;
        if (width == 0 || height == 0) {
            width = view.getWidth();
            height = view.getHeight();
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        rawBitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rawBitmap);

        Bitmap bitmap = view.getDrawingCache();
        // Centers the cache on the target: a 300-wide target and a 200-wide view give left 50,
        // while a 100-wide target gives -50 and crops 50 pixels from each side.
        int left = (width - view.getWidth()) >> 1;
        int top = (height - view.getHeight()) >> 1;
        canvas.drawBitmap(bitmap, left, top, null);

        view.destroyDrawingCache();
        return rawBitmap;
    }

    /**
     * Returns null for a null view; otherwise, with margin m, a W by H view yields a W+2m by H+2m
     * bitmap with a gray silhouette behind a rounded copy of the view.
     */
    public static Bitmap createShadowBitmap(View view, int radius) {
        if (view == null) return null;
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap screenBitmap = view.getDrawingCache();
        int margin = DensityUtils.dp2px(16);
        int height = screenBitmap.getHeight();
        int width = screenBitmap.getWidth();
        //白色画笔，带黑色阴影
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(DensityUtils.dp2px(15),1,1,Color.BLACK);
        //生成一个两边阴影的位图作为背景
        Bitmap outerShadow = Bitmap.createBitmap(
                width + 2*margin,
                height + 2*margin,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outerShadow);
        canvas.drawPaint(paint);
        //生成阴影
        Bitmap inserShadow = screenBitmap.extractAlpha();
        paint.setColor(Color.DKGRAY);
        paint.setMaskFilter(new BlurMaskFilter(0.1f, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(inserShadow,
                null,
                new Rect(margin + 30,
                        margin + 30,
                        width + margin - 30,
                        height + margin - 30),
                paint );
        Bitmap inserScreen = screenBitmap;
        inserScreen = toRoundCorner(inserScreen, radius);
        canvas.drawBitmap(inserScreen, margin, margin, null);
        view.destroyDrawingCache();
        return outerShadow;
    }

    /**
     * Draws an anti-aliased rounded rectangle as a mask, then the source with SRC_IN so only
     * pixels inside the mask remain and the corners stay transparent; the mask must be drawn
     * first, and radius goes through DensityUtils.dp2px before use.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        Bitmap roundCorner = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCorner);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float dpRadius = DensityUtils.dp2px(radius);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, dpRadius, dpRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundCorner;
    }

    public static Bitmap toWhiteBackground(Bitmap src) {
        Bitmap dst = Bitmap.createBitmap(
                src.getWidth(),
                src.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        //画布背景颜色
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(src, 0, 0, null);
        return dst;
    }

    public static void saveAfterPermission(Bitmap bitmap, String type,List permissions, boolean grantAll) {
        if (grantAll) {
            saveBitmap(bitmap, type);
        } else {
            ToastUtils2.showInfo("保存失败,请开启存储权限");
        }
    }

    public static void saveBitmap(Bitmap bitmap, String type){
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // Any other type, compared case-insensitively and including null, is saved as JPEG.
        if ("png".equalsIgnoreCase(type)) {
            format = Bitmap.CompressFormat.PNG;
        }

        // Saves at quality 100 with the recycle flag set, so the bitmap should not be reused
        // afterwards; the success toast shows only when the returned file exists, and failure is
        // silent.
        File mFile = ImageUtils.save2Album(bitmap, format,100,true);
        if (mFile != null && mFile.exists()){
            ToastUtils2.showInfo("已成功保存至本地相册");
        }
    }

    /**
     * 保存至相册
     */
    public static void saveBitmapAsPng(Context context, Bitmap bitmap) {
        saveBitmapWithPermission(context, bitmap, "png");
    }

    public static void saveBitmapWithPermission(Context context, Bitmap bitmap, String type){
        //Android 10 以下需先申请存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveBitmap(bitmap, type);
        }else {
            PermissionRationale rationale = new PermissionRationale();
            rationale.setMessage("保存图片需要您授予存储权限");
            // The context is cast to Activity, so on these versions any other Context throws
            // ClassCastException; whether saveBitmap runs is decided in the callback.
            com.hjq.permissions.XXPermissions.with((Activity) context)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .interceptor(rationale)
                    .request((permissions, grantAll) -> {
                        saveAfterPermission(bitmap,type,permissions,grantAll);
                    });
        }
    }

    public static void saveViewAsImage(View view) {
        if (view != null) {
            Bitmap bitmap = getViewCache(view);
            // Corners are rounded with radius 8 before saving; toRoundCorner copies the pixels, so
            // the cache can be destroyed right away even if saving waits on a permission prompt.
            saveBitmapAsPng(view.getContext(), toRoundCorner(bitmap,8));
            view.destroyDrawingCache();
        }
    }

    /**
     * Base64 将 Base64 编码的字符串转为 bitmap 图片
     */
    public static Bitmap decodeBase64Image(String base64String) {
        Bitmap bitmap = null;
        try {
            // Expects a data URI such as data:image/png;base64,AAAA and keeps only the text after
            // the first comma; a missing comma, null input, bad Base64 or undecodable bytes all
            // return null.
            String base64Image = base64String.split(",")[1];
            //将base64 解码
            byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
