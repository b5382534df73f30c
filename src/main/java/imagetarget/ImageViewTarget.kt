/*
 * Binds an ImageTarget to an ImageView, reading and writing the drawable through the view itself.
 */
package imagetarget

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * 通用图像目标 [ViewTarget]，处理提供的 [ImageView]。
 */
open class ImageViewTarget(override val view: ImageView) : ImageTarget<ImageView>() {

    override fun getDrawable() = view.drawable

    override fun setDrawable(drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    /**
     * Two targets are equal when they wrap the same view, which matches hashCode using only the
     * view.
     */
    override fun equals(other: Any?) =
        this === other || other is ImageViewTarget && view == other.view

    override fun hashCode() = view.hashCode()

}
