package app.launch.tasks

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import com.vector.update_app.UpdateAppManager
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.main.R
import com.dravator.basic.main.launch.task.TaskResult
import com.dravator.basic.main.utils.UpdateAppUtil
import com.vector.update_app.UpdateCallback
import launchtask.LaunchTask
import launchtask.awaitTaskResult

/**
 * App 更新检测 + 更新弹窗。
 */
class AppUpdateTask : LaunchTask {

    override fun priority() = 90
    override fun isBlocking() = true

    /**
     * Blocks startup until one callback resumes: Success from the HTTP callback, Skipped from the
     * dialog-fragment listener or from dismissal.
     */
    override suspend fun execute(context: Context): TaskResult = awaitTaskResult { resume ->
        UpdateAppManager.Builder()
            .setActivity(context as Activity)
            .setHttpManager(UpdateAppUtil { resume(TaskResult.Success) })
            .setUpdateUrl(AppThemeInstance.getInstance().versionJsonPath)
            .setThemeColor(
                if (AppThemeInstance.getInstance().checkAppStatus()
                    || AppThemeInstance.getInstance().isDarkModeThree
                ) {
                    ContextCompat.getColor(context, R.color.color_22)
                } else {
                    AppThemeInstance.getInstance().themeColor2
                }
            )
            .hideDialogOnDownloading()
            .setUpdateDialogFragmentListener { resume(TaskResult.Skipped) }
            .build()
            .checkNewApp(object : UpdateCallback() {
                override fun onDismiss() {
                    super.onDismiss()
                    resume(TaskResult.Skipped)
                }
            })
    }

    /**
     * Runs only when a version JSON path is configured.
     */
    override fun shouldRun(context: Context): Boolean {
        return !AppThemeInstance.getInstance().versionJsonPath.isNullOrEmpty()
    }
}
