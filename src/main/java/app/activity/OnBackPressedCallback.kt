package app.activity

import java.util.concurrent.CopyOnWriteArrayList

abstract class OnBackPressedCallback constructor(enabled: Boolean) {
    var isEnabled: Boolean = false
        set(value) {
            // Every assignment notifies enabledChangedCallback, even when the value is unchanged.
            field = value
            enabledChangedCallback?.invoke()
        }

    var enabledChangedCallback: (() -> Unit)? =
        null

    /**
     * Copy-on-write, so iteration in cancelAllCancellables sees a snapshot and tolerates removals
     * made meanwhile.
     */
    private val cancellables = CopyOnWriteArrayList<Cancellable>()

    init {
        // Runs after the field initializers, so enabledChangedCallback is still null and nothing
        // is notified here.
        isEnabled = enabled
    }

    abstract fun handleOnBackPressed()

    /**
     * Optional hook for the start of a back gesture.
     *
     * @see onBackProgressed
     * @see onBackCancelled
     *
     * @param backEvent The back event.
     */
    open fun onBackStarted(backEvent: BaseManager) {
        // Do nothing
    }

    /**
     * Optional hook for the progress of a back gesture.
     *
     * @see onBackStarted
     * @see onBackCancelled
     *
     * @param backEvent The back event.
     */
    open fun onBackProgressed(backEvent: BaseManager) {
        // Do nothing
    }

    /**
     * Optional hook for a cancelled back gesture.
     *
     * @see onBackStarted
     * @see onBackProgressed
     */
    open fun onBackCancelled() {
        // Do nothing
    }

    fun addCancellable(cancellable: Cancellable) {
        cancellables.add(cancellable)
    }

    fun removeCancellable(cancellable: Cancellable) {
        cancellables.remove(cancellable)
    }
    fun cancelAllCancellables() {
        cancellables.forEach { it.cancel() }
    }
}
