/*
 * Non-blocking startup task that nudges the user toward notifications when shouldRun finds them
 * off. On Android 13 and later, with the permission missing, it issues the runtime request;
 * otherwise it shows a one-time guide dialog whose confirm button opens the notification settings.
 * Every path ends with Skipped, whether the user grants, denies, confirms, ignores or sees
 * nothing, so the outcome never changes the task result.
 */
package app.launch.tasks

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.main.R
import com.dravator.basic.main.launch.task.TaskResult
import app.dialog.CommonDialog
import permission.PermissionRequester
import launchtask.LaunchTask
import launchtask.awaitTaskResult
import io.reactivex.android.schedulers.AndroidSchedulers
import app.channel.RouteNavigator

/**
 * 通知权限申请与引导。
 */
class NotificationPermissionTask : LaunchTask {

    override fun priority() = 10
    override fun isBlocking() = false // 不阻塞启动主流程

    override suspend fun execute(context: Context): TaskResult {
        // The cast throws ClassCastException if the task is run with a non-Activity context.
        val activity = context as Activity
        return awaitTaskResult { resume ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !PermissionUtils.isGranted(Manifest.permission.POST_NOTIFICATIONS)
                && !activity.isFinishing && !activity.isDestroyed
            ) {
                // The granted value is not used: the task resumes Skipped whether the user allows
                // or denies.
                PermissionRequester(activity).request(Manifest.permission.POST_NOTIFICATIONS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { granted ->
                        resume(TaskResult.Skipped)
                    }
            } else {
                // This branch is also taken on Android 13+ when the activity is finishing or
                // destroyed; the stored flag records that the guide dialog was already offered.
                val content = SpCache.getBoolean(activity, "KEY_IS_GUIDE_OPEN_NOTIFICATION")
                if (!content && !activity.isFinishing && !activity.isDestroyed) {
                    // The flag is written before the dialog appears, so a later run that reads it
                    // goes straight to Skipped.
                    SpCache.putBoolean2(
                        activity,
                        "KEY_IS_GUIDE_OPEN_NOTIFICATION", true
                    )
                    CommonDialog.CommonDialogBuilder(activity)
                        .setTitle("开启推送")
                        .setTitleSize(18)
                        .setTitlePadding(0, 40, 0, 20)
                        .setCancelText("忽略")
                        .setCancelTextSize(15)
                        .setCancelTextColor(R.color.black)
                        .setConfirmText("立即开启")
                        .setConfirmTextSize(15)
                        .setLineSpacing(4f)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setConfirmTextColor(R.color.black)
                        .setMessage("第一时间了解最新资讯")
                        .setContentSize(14)
                        .setContentPadding(0, 10, 0, 50)
                        .setContentColor(R.color.gray)
                        .setListener(object : CommonDialog.DialogActionListener {
                            override fun onConfirm() {
                                // The task resumes Skipped right after opening settings; it does
                                // not wait to see whether the user turned notifications on.
                                RouteNavigator.openNotificationSettings(context)
                                resume(TaskResult.Skipped)
                            }

                            override fun onCancel() {
                                resume(TaskResult.Skipped)
                            }

                            override fun onInput(content: String?) {}
                        })
                        .build()
                        .show()
                } else {
                    resume(TaskResult.Skipped)
                }
            }
        }
    }

    /**
     * 检查通知权限是否已开启。
     */
    fun isNotificationEnabled(context: Context): Boolean {
        // Android 13+ checks only the runtime permission; 8.0 to 12 asks NotificationManager and
        // treats a missing service as disabled; older versions go through
        // NotificationManagerCompat.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.areNotificationsEnabled() ?: false
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    /**
     * Runs only when notifications are off by isNotificationEnabled's version-specific check.
     */
    override fun shouldRun(context: Context): Boolean {
        return !isNotificationEnabled(context)
    }
}
