/*
 * Glide target that receives the bitmap after the user confirms saving an image and writes it to
 * the photo album as JPEG, showing 保存成功 on success or 保存失败 when the save returns null.
 */
package com.dravator.basic.core.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.basic.common.utils.ToastUtils2;

/**
 * 保存图片目标（CustomTarget），加载完成后保存图片并提示
 */
class BitmapSaveTarget extends CustomTarget<Bitmap> {

    private final BaseWebViewFragment fragment;

    BitmapSaveTarget(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A null result from save2Album means the image was not saved.
        if (ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG) != null) {
            ToastUtils2.showToast("保存成功");
        } else {
            ToastUtils2.showToast("保存失败");
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // no-op
    }
}
