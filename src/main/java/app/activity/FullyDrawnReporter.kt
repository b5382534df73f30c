/*
 * Fires a fully-drawn report at most once per instance. reportRunnable, under the shared lock,
 * clears the scheduled flag. When nothing is pending and no report has been made, it calls the
 * report callback and then runFullyDrawnCallbacks, which marks the report as made and drains the
 * queued callbacks. The mutable fields are read and written only under that lock.
 */
package app.activity

import java.util.concurrent.Executor

internal class FullyDrawnReporter(
    private val executor: Executor,
    private val reportFullyDrawnCallback: () -> Unit
) {
    private val lock: Any = Any()

    // Reports once nothing is pending and no report has been made yet
    val reportRunnable: Runnable = Runnable {
        synchronized(this.lock) {
            this.isScheduled = false
            if (this.pendingCount == 0 && !this.fullyDrawnReported) {
                reportFullyDrawnCallback.invoke()
                // This runs with the lock already held; the JVM monitor is re-entrant, so the
                // nested synchronized block in runFullyDrawnCallbacks does not block.
                this.runFullyDrawnCallbacks()
            }
        }
    }
    private var pendingCount: Int = 0
    private var isScheduled: Boolean = false
    private val callbacks: MutableList<() -> Unit> = mutableListOf()
    private var fullyDrawnReported: Boolean = false

    fun runFullyDrawnCallbacks() {
        synchronized(this.lock) {
            this.fullyDrawnReported = true
            val iterator: Iterator<() -> Unit> = this.callbacks.iterator()

            while (iterator.hasNext()) {
                val callback = iterator.next()
                callback.invoke()
            }

            this.callbacks.clear()
        }
    }

    fun isFullyDrawnReported(): Boolean {
        synchronized(this.lock) { return this.fullyDrawnReported }
    }

}
