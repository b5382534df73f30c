package app.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import android.graphics.drawable.Drawable

/**
 * Loads a picture into an image view in one chain:
 * `ImageLoader.with(context).placeholder(res).load(url).into(view)`. The placeholder also shows
 * when the picture fails, unless [Request.error] names another one.
 */
object ImageLoader {

    @JvmStatic
    fun with(context: Context): Request = Request(context)

    /** One load being set up; [into] starts it. */
    class Request internal constructor(private val context: Context) {

        private var source: Any? = null

        private var placeholder = 0

        private var error = 0

        private var cornerRadius = 0

        fun load(source: Any?): Request = apply { this.source = source }

        fun placeholder(resId: Int): Request = apply { placeholder = resId }

        fun error(resId: Int): Request = apply { error = resId }

        /** Rounds the picture's corners by [radius] dp. */
        fun cornerRadius(radius: Int): Request = apply { cornerRadius = radius }

        fun into(view: ImageView) {
            var request: RequestBuilder<Drawable> = Glide.with(context).load(source)
            if (placeholder != 0) {
                request = request.placeholder(placeholder)
            }
            val errorRes = if (error != 0) error else placeholder
            if (errorRes != 0) {
                request = request.error(errorRes)
            }
            if (cornerRadius > 0) {
                val px = (cornerRadius * context.resources.displayMetrics.density).toInt()
                request = request.transform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(px))
            }
            request.into(view)
        }
    }
}
