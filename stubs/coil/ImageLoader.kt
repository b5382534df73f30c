package coil

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import coil.request.ImageRequest
import coil.target.Target
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/**
 * Stand-in for Coil's ImageLoader: [enqueue] reads the request's data (a URL, file path or
 * [File]) on a background thread, decodes it with BitmapFactory and gives the drawable to the
 * request's target on the main thread (an [ImageView] shows it; a [Target] gets onSuccess or
 * onError).
 */
class ImageLoader internal constructor(private val context: Context) {

    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun enqueue(request: ImageRequest) {
        executor.execute {
            val drawable: Drawable? = try {
                val bitmap = when (val data = request.data) {
                    is File -> BitmapFactory.decodeFile(data.path)
                    is String -> if (data.startsWith("http://") || data.startsWith("https://")) {
                        URL(data).openStream().use { BitmapFactory.decodeStream(it) }
                    } else {
                        BitmapFactory.decodeFile(data)
                    }
                    else -> null
                }
                bitmap?.let { BitmapDrawable(context.resources, it) }
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                when (val target = request.target) {
                    is ImageView -> if (drawable != null) target.setImageDrawable(drawable)
                    is Target -> if (drawable != null) target.onSuccess(drawable) else target.onError(null)
                }
            }
        }
    }
}
