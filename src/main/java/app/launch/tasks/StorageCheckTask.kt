/*
 * Checks free storage at launch and, below 500 MB, asks the user whether to open the system
 * storage settings. Each dialog button, cancelling the dialog, and the no-dialog case all resolve
 * the task with Skipped, so execute gets a result once the user has chosen.
 */
package app.launch.tasks

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.dravator.basic.common.utils.DebugLog
import com.dravator.basic.main.launch.task.TaskResult
import launchtask.LaunchTask
import launchtask.awaitTaskResult
import storage.StorageChecker

class StorageCheckTask : LaunchTask {
    override fun priority(): Int {
        return 50
    }
    
    override suspend fun execute(context: Context): TaskResult {
        return awaitTaskResult { resume ->
            checkStorage(context) { result ->
                resume(result)
            }
        }
    }
    
    override fun isBlocking(): Boolean {
        return false
    }
    
    /**
     * 检查存储空间并显示提示
     *
     * 如果存储空间不足 500MB，显示警告对话框
     * 用户可以选择前往设置或取消
     */
    private fun checkStorage(context: Context, callback: (TaskResult) -> Unit) {
        val availableMB = StorageChecker.getSDFreeSpace()
        DebugLog.debug("StorageChecker.getSDFreeSpace-可用存储空间: $availableMB MB")
        
        // Strict comparison: 320 MB shows the dialog, while exactly 500 MB does not.
        if (availableMB < 500L) {
            AlertDialog.Builder(context)
                .setTitle("存储空间不足")
                .setMessage("设备存储空间不足，可能导致数据无法保存。是否前往系统设置进行清理？")
                .setPositiveButton("前往设置") { dialog, which ->
                    openStorageSettings(context, callback, dialog, which)
                }
                .setNegativeButton("取消") { dialog, which ->
                    skipStorageSettings(callback, dialog, which)
                }
                .setOnCancelListener {
                    // Cancelling by back press or an outside touch must also report a result;
                    // otherwise the task would get none.
                    callback(TaskResult.Skipped)
                }
                .show()
        } else {
            callback(TaskResult.Skipped)
        }
    }
    
    /**
     * 打开存储设置
     */
    private fun openStorageSettings(context: Context, callback: (TaskResult) -> Unit, dialog: DialogInterface, which: Int) {
        val intent = Intent("android.settings.INTERNAL_STORAGE_SETTINGS")
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // If the device has no matching settings screen, the error is only logged, and the task
        // still completes below.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            DebugLog.error("StorageChecker Failed to start storage settings activity", e)
        }
        callback(TaskResult.Skipped)
    }
    
    /**
     * 取消按钮：跳过存储设置，继续后续任务
     */
    private fun skipStorageSettings(callback: (TaskResult) -> Unit, dialog: DialogInterface, which: Int) {
        callback(TaskResult.Skipped)
    }
}
