/*
 * Listens to SDK download and install events. Download events are only logged, while a successful
 * install finishes the local core setup.
 */
package com.dravator.basic.dao.utils

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.tencent.smtt.sdk.TbsListener
import com.dravator.basic.common.utils.DebugLog

class X5TbsListener(
    private val context: Context,
    private val path: String?
) : TbsListener {
    override fun onDownloadFinish(code: Int) {
        DebugLog.info("x5onDownloadFinish: $code")
    }

    override fun onDownloadProgress(progress: Int) {
        DebugLog.info("x5onDownloadProgress: $progress")
    }

    override fun onInstallFinish(code: Int) {
        DebugLog.info("x5onInstallFinish: $code")
        // On success, the status becomes 1, the environment is initialized, and the core file at
        // path is deleted.
        if (code == TbsListener.ErrorCode.DOWNLOAD_INSTALL_SUCCESS) {
            X5Initializer.saveX5InitStatus(context, 1)
            X5Initializer.initX5Environment(context)
            FileUtils.delete(path)
        }
    }
}
