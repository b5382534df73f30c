/*
 * Builds and starts a Glide load from a fluent chain. Request collects the source, placeholder,
 * error picture, corner radius and blur settings in mutable fields, and into() turns them into one
 * Glide RequestBuilder and starts it on the view. Corner rounding and blur are handed to Glide
 * together as an ordered transformation list. Blur is a private BitmapTransformation whose
 * equality, hash and disk cache key come from its radius and sampling, so Glide's caches keep
 * results of different blur settings apart.
 */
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

    /** A box blur of a downscaled copy of the picture (see [Request.transform]). */
    private class Blur(private val radius: Int, private val sampling: Int) :
        com.bumptech.glide.load.resource.bitmap.BitmapTransformation() {

        override fun transform(
            pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool,
            toTransform: android.graphics.Bitmap, outWidth: Int, outHeight: Int
        ): android.graphics.Bitmap {
            // maxOf(1, …) keeps each side at least one pixel: a 10×3 picture with sampling 4
            // becomes 2×1. The returned bitmap keeps this reduced size; outWidth and outHeight are
            // not read.
            val small = android.graphics.Bitmap.createScaledBitmap(
                toTransform, maxOf(1, toTransform.width / sampling), maxOf(1, toTransform.height / sampling), true
            )
            val w = small.width
            val h = small.height
            val pixels = IntArray(w * h)
            small.getPixels(pixels, 0, w, 0, 0, w, h)
            val out = IntArray(w * h)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    // n counts only the neighbours inside the bitmap, so edge pixels average fewer
                    // samples (radius 1 at a corner: 4 instead of 9). The centre pixel is always
                    // counted, so n is never zero.
                    var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                    for (dy in -radius..radius) {
                        val yy = y + dy
                        if (yy < 0 || yy >= h) continue
                        for (dx in -radius..radius) {
                            val xx = x + dx
                            if (xx < 0 || xx >= w) continue
                            val c = pixels[yy * w + xx]
                            // Alpha uses ushr so the sign bit does not make it negative; the other
                            // channels are shifted and masked to 0..255.
                            a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF; n++
                        }
                    }
                    // Integer division truncates each channel mean, and the four means are
                    // repacked as ARGB. The work grows with w·h·(2·radius+1)², which the
                    // downscaling at 28 reduces.
                    out[y * w + x] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
                }
            }
            val blurred = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888)
            blurred.setPixels(out, 0, w, 0, 0, w, h)
            return blurred
        }

        // The key string holds both parameters, matching equals and hashCode, so Glide does not
        // reuse a cached result from a different blur.
        override fun updateDiskCacheKey(messageDigest: java.security.MessageDigest) {
            messageDigest.update("app.image.Blur($radius,$sampling)".toByteArray())
        }

        override fun equals(other: Any?): Boolean = other is Blur && other.radius == radius && other.sampling == sampling

        override fun hashCode(): Int = radius * 31 + sampling
    }

    /** One load being set up; [into] starts it. */
    class Request internal constructor(private val context: Context) {

        private var source: Any? = null

        /**
         * 0 means no placeholder; into() skips it then.
         */
        private var placeholder = 0

        private var error = 0

        private var cornerRadius = 0

        fun load(source: Any?): Request = apply { this.source = source }

        fun placeholder(resId: Int): Request = apply { placeholder = resId }

        fun error(resId: Int): Request = apply { error = resId }

        /** Rounds the picture's corners by [radius] dp. */
        fun cornerRadius(radius: Int): Request = apply { cornerRadius = radius }

        private var blurRadius = 0

        private var blurSampling = 1

        /**
         * Blurs the picture: it is first scaled down by [sampling], then each pixel becomes the
         * mean of the pixels within [radius] of it (0 turns blurring off).
         */
        fun transform(radius: Int, sampling: Int): Request = apply {
            blurRadius = radius
            // Sampling below 1 becomes 1, so the division at 28 never divides by zero.
            blurSampling = maxOf(1, sampling)
        }

        fun into(view: ImageView) {
            var request: RequestBuilder<Drawable> = Glide.with(context).load(source)
            if (placeholder != 0) {
                request = request.placeholder(placeholder)
            }
            // An error picture of 0 falls back to the placeholder, and when both are 0 no error
            // picture is set.
            val errorRes = if (error != 0) error else placeholder
            if (errorRes != 0) {
                request = request.error(errorRes)
            }
            val transforms = ArrayList<com.bumptech.glide.load.Transformation<android.graphics.Bitmap>>()
            if (cornerRadius > 0) {
                // Converts dp to pixels with the screen density; toInt truncates, so 5 dp at
                // density 2.75 gives 13.75, which becomes 13 px.
                val px = (cornerRadius * context.resources.displayMetrics.density).toInt()
                transforms.add(com.bumptech.glide.load.resource.bitmap.RoundedCorners(px))
            }
            // The blur comes after the rounding in the list, so the corners are cut first and the
            // blur then runs on the rounded picture.
            if (blurRadius > 0) {
                transforms.add(Blur(blurRadius, blurSampling))
            }
            if (transforms.isNotEmpty()) {
                request = request.transform(*transforms.toTypedArray())
            }
            request.into(view)
        }
    }
}
