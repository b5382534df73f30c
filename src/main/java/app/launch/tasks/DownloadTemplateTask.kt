/*
 * Non-blocking task that runs X5 setup, a micro-app update check over the configured micro-app
 * list and the injected template callback in that order, then reports Skipped.
 */
package app.launch.tasks

import android.content.Context
import com.dravator.basic.core.widget.web.microapp.MicroAppManager
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.utils.X5Initializer
import com.dravator.basic.main.launch.task.TaskResult
import launchtask.LaunchTask

/**
 * 应用模板下载。
 *
 * 初始化 X5 与微应用后直接调用模板下载回调 (`downloadAppTemplate`)，
 * 不等待下载完成即返回。
 */
class DownloadTemplateTask(
    private val downloadAppTemplate: () -> Unit
) : LaunchTask {

    override fun isBlocking() = false
    override fun priority() = 89

    override suspend fun execute(context: Context): TaskResult {
        X5Initializer.initX5(context)
        MicroAppManager.checkUpdates(
            context,
            AppThemeInstance.getInstance().getMicroAppList()
        )
        downloadAppTemplate()
        // Skipped whatever the three calls do; an exception from any of them propagates out of
        // execute instead.
        return TaskResult.Skipped
    }
}
