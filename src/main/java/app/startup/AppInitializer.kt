package app.startup

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.dravator.basic.common.utils.AppContextUtils
import com.dravator.basic.common.utils.NightModeManager
import com.dravator.basic.common.utils.SpCache

/**
 * App-wide start-up state: the stored night mode applied at start, the activities opened through
 * BaseActivity (so screens can tell whether one of a class is already open), and the flag that the
 * privacy terms still have to be shown on this install. Java callers reach it through
 * `AppInitializer.INSTANCE` or `AppInitializer.instance` (the same object).
 */
object AppInitializer {
    @JvmField
    val instance: AppInitializer = this

    private val activities = ArrayList<Activity>()

    /**
     * Applies the night mode NightModeManager has stored to the whole app: the app's resources (which
     * the pages share) answer their night (values-night) or day values from now on, so pages opened
     * later take their theme and colours in that mode.
     */
    @JvmStatic
    fun applyNightMode() {
        val context = AppContextUtils.getAppContext()
        if (Build.VERSION.SDK_INT >= 31) {
            val uiModeManager = context.getSystemService(UiModeManager::class.java)!!
            uiModeManager.setApplicationNightMode(
                if (NightModeManager.getInstance().isNightMode) UiModeManager.MODE_NIGHT_YES else UiModeManager.MODE_NIGHT_NO
            )
        }
        val night = NightModeManager.getInstance().isNightMode
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.uiMode = (if (night) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO) or
                (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun isActivityOfClass(clazz: Class<*>): Boolean {
        return activities.any { it.javaClass == clazz }
    }

    fun setFirstInstallPrivacy(context: Context, value: Boolean) {
        SpCache.putBoolean2(context, "FIRST_INSTALL_PRIVACY", value)
    }
}
