/*
 * Contract for suspending bitmap transformations that take a Coil size, each identified by its
 * cacheKey.
 */
package image.transform

import android.graphics.Bitmap
import coil.size.Size

/**
 * 图片转换器
 */
interface ImageTransformation {

    val cacheKey: String

    /**
     * 转换图片
     */
    suspend fun transform(input: Bitmap, size: Size): Bitmap

}
