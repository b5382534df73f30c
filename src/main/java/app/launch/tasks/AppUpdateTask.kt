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
     * Blocks startup until the check is over, always Skipped (so the later tasks run): from the
     * HTTP client when there is no newer version, else from the dialog-fragment listener (cancel)
     * or from dismissal (either answer).
     */
    override suspend fun execute(context: Context): TaskResult = awaitTaskResult { resume ->
        UpdateAppManager.Builder()
            .setActivity(context as Activity)
            .setHttpManager(UpdateAppUtil { resume(TaskResult.Skipped) })
            .setUpdateUrl(AppThemeInstance.getInstance().versionJsonPath)
            .setThemeColor(
                if (AppThemeInstance.getInstance().checkAppStatus()
                    || AppThemeInstance.getInstance().isDarkModeThree
                ) {
                    ContextCompat.getColor(context, R.color.color_22)
                } else {
                    AppThemeInstance.getInstance().themeColor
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
