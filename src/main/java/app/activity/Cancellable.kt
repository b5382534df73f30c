package app.activity

/**
 * Something an [OnBackPressedCallback] cancels when it is removed.
 */
fun interface Cancellable {
    fun cancel()
}
