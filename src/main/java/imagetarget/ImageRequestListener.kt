package imagetarget

import android.graphics.drawable.Drawable

/**
 * 当 image 请求转化为 drawable 时，接收回调。
 *
 */
interface ImageRequestListener {
    /**
     * 当请求开始时或请求的确切进展未知时调用。传入可为null的Drawable以立即显示。
     *
     * @param placeholder Drawable?
     */
    fun onStart(placeholder: Drawable?) = Unit

    /**
     * @param result Drawable?
     */
    fun onSuccess(result: Drawable?) = Unit

    /** 注意：这里传入的 Drawable ，用于显示 error image */
    fun onError(error: Drawable?) = Unit
}
