/*
 * Glide request listener for saving a long-pressed image: a failed load shows a 保存失败 toast, and a
 * successful load does nothing here. Both callbacks return false, so Glide still passes the result
 * or failure to the target, and BitmapSaveTarget receives the loaded bitmap.
 */
package com.dravator.basic.core.base;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dravator.basic.common.utils.ToastUtils2;

/**
 * 图片加载监听（RequestListener），失败时提示保存失败
 */
class BitmapLoadListener implements RequestListener<Bitmap> {

    private final BaseWebViewFragment fragment;

    BitmapLoadListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e,
                                Object model,
                                Target<Bitmap> target,
                                boolean isFirstResource) {
        ToastUtils2.showToast("保存失败");
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource,
                                   Object model,
                                   Target<Bitmap> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {
        // False lets the bitmap reach BitmapSaveTarget.onResourceReady.
        return false;
    }
}
