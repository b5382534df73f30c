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

    override val priority = 100
    override val blocksStartup = true

    /**
     * Agree and disagree both resume with Skipped; only the skip callback reports Success. The
     * context must be an Activity.
     */
    override suspend fun run(context: Context): TaskResult = awaitTaskResult { resume ->
        SecurityChecker(
            context as Activity,
            onAgreeCallback = { resume(TaskResult.Skipped) },
            onDisagreeCallback = { resume(TaskResult.Skipped) },
            onSkipCallback = { resume(TaskResult.Success) }
        ).startCheck()
    }
}
