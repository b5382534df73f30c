package coil

import android.content.Context

/** Stand-in for Coil's singleton: hands out the one [ImageLoader]. */
object Coil {

    private var imageLoader: ImageLoader? = null

    @JvmStatic
    fun imageLoader(context: Context): ImageLoader =
        imageLoader ?: ImageLoader(context.applicationContext ?: context).also { imageLoader = it }
}
