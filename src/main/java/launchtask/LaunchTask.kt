package launchtask

import android.content.Context
import com.dravator.basic.main.launch.task.TaskResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * One step of the launch sequence run by
 * [com.dravator.basic.main.launch.task.LaunchFlowExecutor]: tasks run by descending [priority];
 * a task whose [shouldRun] is false is passed over; a blocking task that does not end
 * [TaskResult.Skipped] stops the tasks after it.
 */
interface LaunchTask {

    fun priority(): Int

    fun shouldRun(context: Context): Boolean = true

    suspend fun execute(context: Context): TaskResult

    fun isBlocking(): Boolean
}

/**
 * Runs [block] and suspends until it calls its resume function; the first result counts, later
 * calls are ignored.
 */
suspend fun awaitTaskResult(block: (resume: (TaskResult) -> Unit) -> Unit): TaskResult =
    suspendCancellableCoroutine { continuation ->
        block { result ->
            if (continuation.isActive) {
                continuation.resume(result)
            }
        }
    }
