/*
 * Blocks startup on a SecurityChecker started from the activity: its third callback ends the task
 * with Success, either of the first two with Skipped, and a non-Activity context makes the cast
 * throw.
 */
package app.launch.tasks

import android.app.Activity
import android.content.Context
import com.dravator.basic.main.launch.task.TaskResult
import app.channel.SecurityChecker
import launchtask.LaunchTask
import launchtask.awaitTaskResult

/**
 * 安全选择弹窗。
 */
class ChoiceDialogTask : LaunchTask {

    override fun priority() = 100
    override fun isBlocking() = true

    override suspend fun execute(context: Context): TaskResult = awaitTaskResult { resume ->
        SecurityChecker(
            context as Activity,
            { resume(TaskResult.Skipped) },
            { resume(TaskResult.Skipped) },
            { resume(TaskResult.Success) }
        ).startCheck()
    }
}
