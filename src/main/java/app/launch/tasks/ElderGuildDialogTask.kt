/*
 * Blocks startup on the elder-mode guide dialog, ending with Success when its callback reports
 * true and with Skipped otherwise.
 */
package app.launch.tasks

import android.content.Context
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.main.launch.task.TaskResult
import home.ui.ElderGuildDialog
import launchtask.LaunchTask
import launchtask.awaitTaskResult

/**
 * 适老模式引导弹窗。
 */
class ElderGuildDialogTask : LaunchTask {

    override fun priority() = 80
    override fun isBlocking() = true

    override suspend fun execute(context: Context): TaskResult = awaitTaskResult { resume ->
        val elderGuildDialog = ElderGuildDialog(context) { sure ->
            if (sure) {
                resume(TaskResult.Success)
            } else {
                resume(TaskResult.Skipped)
            }
        }
        elderGuildDialog.show()
    }

    /**
     * Needs both the elder-mode feature and the stored show flag; the flag defaults to true, so
     * the dialog is offered until false is stored, which this task never does itself.
     */
    override fun shouldRun(context: Context): Boolean {
        return AppFeatureConfig.isNeedElderMode()
            && SpCache.getBooleanWithDefault(
                context,
                "KEY_SHOW_ELDER_GUILD_DIALOG", true
            )
    }
}
