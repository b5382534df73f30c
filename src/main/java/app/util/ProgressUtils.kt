package app.util

/**
 * Progress arithmetic for [app.progress.Progress].
 */
object ProgressUtils {
    /** [downloaded] as a percentage (0..100) of [total]. */
    @JvmStatic
    fun percent(downloaded: Long, total: Long): Double = downloaded * 100.0 / total
}
