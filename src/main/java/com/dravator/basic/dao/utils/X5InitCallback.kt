/*
 * Receives the X5 SDK's pre-init callbacks and logs them; an X5 view init stores status 2,
 * otherwise a core download may start.
 */
package com.dravator.basic.dao.utils

import android.content.Context
import com.tencent.smtt.sdk.QbSdk
import com.dravator.basic.common.utils.DebugLog

class X5InitCallback(
    private val context: Context,
    private val downloadOnFailure: Boolean
) : QbSdk.PreInitCallback {

    override fun onCoreInitFinished() {
        DebugLog.info("x5 init finished")
    }

    override fun onViewInitFinished(isX5: Boolean) {
        DebugLog.info("isX5:$isX5")
        if (isX5) {
            X5Initializer.saveX5InitStatus(context, 2)
        } else if (downloadOnFailure) {
            // Reached only when the caller asked for a download fallback.
            X5Initializer.startTbsDownload(context)
        }
    }
}
