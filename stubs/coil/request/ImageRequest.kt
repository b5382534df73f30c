package coil.request

import android.content.Context
import android.widget.ImageView
import coil.target.Target

/** Stand-in for Coil's ImageRequest: what to load ([data]) and where it goes ([target]). */
class ImageRequest private constructor(
    val context: Context,
    val data: Any?,
    val target: Any?
) {

    /** Builds an [ImageRequest]. */
    class Builder(private val context: Context) {

        private var data: Any? = null
        private var target: Any? = null

        fun data(data: Any?): Builder = apply { this.data = data }

        fun target(imageView: ImageView): Builder = apply { this.target = imageView }

        fun target(target: Target): Builder = apply { this.target = target }

        fun build(): ImageRequest = ImageRequest(context, data, target)
    }
}
