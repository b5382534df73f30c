package app.channel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Helper class for taking screenshots and saving them to local storage
 */
object ScreenshotHelper {

    /**
     * Take a screenshot of a view
     * @param view The view to capture
     * @return Bitmap of the screenshot, or null if it could not be captured
     */
    fun captureView(view: android.view.View): Bitmap? {
        // Ensure view is laid out
        if (view.width <= 0 || view.height <= 0) {
            // If view is not measured, try to measure it
            view.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(
                    view.resources.displayMetrics.widthPixels,
                    android.view.View.MeasureSpec.AT_MOST
                ),
                android.view.View.MeasureSpec.makeMeasureSpec(
                    view.resources.displayMetrics.heightPixels,
                    android.view.View.MeasureSpec.AT_MOST
                )
            )
            // Lays out at the measured size, capped at the screen size by AT_MOST. A view with no
            // content can still end up zero-sized.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)

            // Still zero after a forced layout means there is nothing to draw, and createBitmap
            // throws for a zero width or height.
            if (view.width <= 0 || view.height <= 0) {
                return null
            }
        }

        // Create bitmap with view's dimensions
        val bitmap = try {
            // ARGB_8888 takes four bytes per pixel. For example, 1080x1920 needs about 8.3 MB, so
            // allocation can fail.
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            // If out of memory, return null
            return null
        }

        val canvas = Canvas(bitmap)

        // Draw the view to the canvas
        try {
            view.draw(canvas)
        } catch (e: RuntimeException) {
            // If drawing fails, release the bitmap
            if (!bitmap.isRecycled) {
                // The half-drawn bitmap is recycled so its memory is freed. Callers only ever get
                // a fully drawn bitmap or null.
                bitmap.recycle()
            }
            return null
        } catch (e: Exception) {
            // Other exceptions
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            return null
        }

        return bitmap
    }

    /**
     * Save bitmap to local storage
     * @param context Context
     * @param bitmap The bitmap to save
     * @param filenameWithoutExtension The filename without extension
     * @return The absolute path of the saved file, or null if failed
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, filenameWithoutExtension: String): String? {
        // Use app's internal storage directory for screenshots (private, no permissions needed)
        val screenshotsDir = context.getDir("screenshots", Context.MODE_PRIVATE)
        
        // Create directory if it doesn't exist
        if (!screenshotsDir.exists()) {
            screenshotsDir.mkdirs()
        }

        // Create file
        val file = File(screenshotsDir, "$filenameWithoutExtension.png")

        var outputStream: FileOutputStream? = null
        // An existing file with the same name is overwritten, and write errors return null.
        return try {
            outputStream = FileOutputStream(file)
            // The quality value is ignored for PNG, which is lossless.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) return null
            outputStream.flush()
            file.absolutePath
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            try {
                // Closed in finally so the file handle is released even if compress or flush
                // throws. A failed close is only logged, and the path is still returned.
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
