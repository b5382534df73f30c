package app.util

/**
 * Number helpers for the gesture code.
 */
object MathUtils {
    /** [value] rounded to the nearest whole number (halves up), as [Math.round] does. */
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)
}
