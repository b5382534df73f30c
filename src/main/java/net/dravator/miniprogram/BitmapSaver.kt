package net.dravator.miniprogram

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import java.io.File

/** Saves pictures into the device's album (the shared Pictures folder, known to the media store). */
internal object BitmapSaver {

    /** The saved file, or null when it could not be written. */
    fun save(bitmap: Bitmap): File? = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG)
}
