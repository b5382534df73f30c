package startup

import android.content.Context
import com.dravator.basic.common.utils.AppContextUtils
import com.dravator.basic.common.utils.SpCache

/**
 * Records that this version has been installed and started once (the guide was shown), under
 * "FIRST_INSTALL" plus the version name, the key the main fragments read.
 */
object AppInstallRecorder {

    @JvmStatic
    fun markFirstInstall(context: Context) {
        SpCache.putBoolean2(context, "FIRST_INSTALL" + AppContextUtils.getAppVersionName(context), true)
    }

    /** True until [markFirstInstall] has run for this version. */
    @JvmStatic
    fun isFirstInstall(context: Context): Boolean {
        return !SpCache.getBoolean(context, "FIRST_INSTALL" + AppContextUtils.getAppVersionName(context))
    }
}
