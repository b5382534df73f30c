package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dravator.basic.common.utils.AppStatisticUtils

/**
 * Feeds activity lifecycle to the statistics services: each activity start is reported with
 * trackActivityStart (services count tracking as enabled from the first one), each resume and
 * pause with trackAppResume and trackAppPause.
 */
class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        AppStatisticUtils.getInstance().trackActivityStart(activity, HashMap())
    }

    override fun onActivityResumed(activity: Activity) {
        AppStatisticUtils.getInstance().trackAppResume()
    }

    override fun onActivityPaused(activity: Activity) {
        AppStatisticUtils.getInstance().trackAppPause()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
