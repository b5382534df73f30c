package touch

import android.content.Context
import app.state.AppConfigManager

/**
 * The switch of the drag-direction rule by which the horizontal lists (InterceptTouchRecyclerView,
 * CustomHorizontalRefreshLayout) keep their parents from taking a drag. It is on unless the app's
 * run-time settings set `touchInterceptEnabled` to false, and ready once those settings are in
 * memory (AppConfigManager). While it is off or not ready the views leave the parents alone.
 */
object TouchInterceptSwitch {
    private const val KEY = "touchInterceptEnabled"

    fun isEnabled(context: Context): Boolean {
        val config = AppConfigManager.getInstance().appConfig
        return config == null || !config.has(KEY) || config.get(KEY).asBoolean
    }

    fun isReady(): Boolean = AppConfigManager.getInstance().appConfig != null
}
