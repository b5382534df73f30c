/*
 * Receives an image loaded by Coil and writes it to storage through BitmapSaver, then shows a
 * toast with the outcome in the host's context. A failed download shows its own toast.
 */
package net.dravator.miniprogram

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.Toast
import coil.target.Target

class SaveImageTarget(
    private val host: ImageSaveHandler
) : Target {

    override fun onSuccess(drawable: Drawable?) {
        // Drawables that are not a BitmapDrawable are ignored, with no toast.
        if (drawable is BitmapDrawable) {
            val bitmap: Bitmap = drawable.bitmap
            val res = BitmapSaver.save(bitmap)
            res?.run {
                Toast.makeText(host.context, "图片保存成功", Toast.LENGTH_LONG).show()
            } ?: run {
                Toast.makeText(host.context, "图片保存失败", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onError(drawable: Drawable?) {
        Toast.makeText(host.context, "图片下载失败", Toast.LENGTH_LONG).show()
    }


}
