/*
 * Blurs a successfully loaded bitmap and sets it as the ImageView's background, falling back to
 * the placeholder resource when loading or blurring fails. Both callbacks return false, so Glide
 * still passes the result or error to the request's target.
 */
package com.dravator.basic.core.holder

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dravator.basic.dao.utils.AppFeatureConfig

class BlurBackgroundListener(
        val view: ImageView, // 需要设置背景的view
        val placeholderRes: Int // 占位图 资源id
) : RequestListener<Drawable> {
    override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
    ): Boolean {
        // A failed load puts the placeholder in the view's image, while a blur error below puts it
        // in the background instead.
        view.setImageResource(placeholderRes)
        return false
    }

    override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
    ): Boolean { // 如果资源已就绪
        // Drawables that are not BitmapDrawable leave the background unchanged.
        if (resource is BitmapDrawable) { // 如果是图片
            try {
                // The mask ratio from AppFeatureConfig is passed as fastBlur's scale and 25f as
                // its blur radius.
                val bitmap =
                        ImageUtils.fastBlur(
                                (resource as BitmapDrawable).bitmap,
                                AppFeatureConfig.getMaskRatio(),
                                25f
                        ) // 进行模糊
                view.background = BitmapDrawable(view.getResources(), bitmap)
            } catch (e: Exception) {
                view.setBackgroundResource(placeholderRes)
            }
        }
        return false
    }
}
