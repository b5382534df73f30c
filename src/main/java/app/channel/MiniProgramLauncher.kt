package app.channel

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.service.UniService
import org.json.JSONObject

/**
 * Mini Program Launcher
 * Handles opening and closing uni-app mini programs through UniService
 */
object MiniProgramLauncher {

    /**
     * Open mini program
     * @param context Context
     * @param appId Mini program app ID
     * @param path Page path to open
     * @param versionCode Expected version code (optional)
     * @param resourcePath Path handed to the service before opening (optional)
     */
    fun openMiniProgram(
        context: Context?,
        appId: String,
        path: String?,
        versionCode: Int?,
        resourcePath: String?
    ) {
        // The service is looked up again on every call. With no service registered, nothing opens
        // and isAppInstalled is false.
        if (isAppInstalled(appId)) {
            // App is installed
            val appInfo = getAppInfo(appId)
            // optInt yields 0 when "code" is missing, and the value is null only when there is no
            // config. A null versionCode therefore differs from any installed version that has a
            // config.
            val installedVersion = appInfo?.optInt("code")

            // Both paths end by opening the page path. In the service path this happens only after
            // openUniPage calls back, and its result arguments are ignored.
            if (versionCode != installedVersion && !resourcePath.isNullOrEmpty()) {
                // Version differs, go through the service first, then open
                getService()?.openUniPage(context, appId, resourcePath) { _, _ ->
                    checkUpdate(context, appId, path)
                }
            } else {
                // Version matches or nothing to hand over, open directly
                checkUpdate(context, appId, path)
            }
        } else if (!resourcePath.isNullOrEmpty()) {
            // App not installed, go through the service first, then open
            getService()?.openUniPage(context, appId, resourcePath) { _, _ ->
                checkUpdate(context, appId, path)
            }
        } else {
            // Just open app without specific page
            open(context, appId)
        }
    }

    /**
     * Close uni-app
     */
    fun disposeService() {
        getService()?.closeAll()
    }

    /**
     * Open application
     * @param context Context
     * @param appId App ID
     */
    private fun open(context: Context?, appId: String) {
        checkUpdate(context, appId, null)
    }

    /**
     * Check if application is installed
     * @param appId App ID
     * @return true if installed
     */
    fun isAppInstalled(appId: String): Boolean {
        return getService()?.isUniSupported(appId) ?: false
    }

    /**
     * Get application info
     * @param appId App ID
     * @return Application info JSON object
     */
    fun getAppInfo(appId: String): JSONObject? {
        return getService()?.getUniConfig(appId)
    }

    /**
     * Open application at a page path
     * @param context Context
     * @param appId App ID
     * @param path Page path
     */
    private fun checkUpdate(context: Context?, appId: String, path: String?) {
        getService()?.openUniApp(context, appId, path)
    }

    /**
     * Get Uni-App service
     */
    private fun getService(): UniService? {
        // ARouter returns null when no UniService is registered, which is why every caller uses
        // safe calls.
        return ARouter.getInstance().navigation(UniService::class.java)
    }
}
