/*
 * Tracks the resumed activity and fits each new content view to the system bars. It checks an
 * authentication flag when a matching main activity resumes, and reports the scan screens as shown
 * on resume and hidden on pause. Lifecycle events are its only input, so it works only once
 * registered on the application.
 */
package com.dravator.basic.core.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.dao.utils.AnalyticsInfoManager
import com.dravator.basic.dao.utils.SiteConfig
import app.channel.RouteNavigator
import java.lang.ref.WeakReference

object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Held weakly so the tracker never keeps a finished activity alive; reads may return null.
     */
    private var currentActivityRef: WeakReference<Activity>? = null

    /**
     * Left, right and bottom padding come from the system bars while the top keeps its existing
     * padding; returning CONSUMED stops the insets reaching child views.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            systemInsets.left,
            view.paddingTop,
            systemInsets.right,
            systemInsets.bottom
        )
        return WindowInsetsCompat.CONSUMED
    }

    fun getCurrentActivity(): Activity? {
        return currentActivityRef?.get()
    }

    fun isScanActivity(activity: Activity?): Boolean {
        if (activity == null) return false
        val className = activity.javaClass.name
        // Full class names are compared, so subclasses or renamed scan screens do not match.
        return className == "com.dravator.zxing.ScanActivity" ||
                className == "com.huawei.hms.hmsscankit.ScanKitActivity"
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        SiteConfig.initialize()
        // Runs on every created activity, so each content view gets the insets listener.
        val contentView = activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
            applyWindowInsets(view, insets)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // The most recently resumed activity becomes current, replacing any earlier one.
        currentActivityRef = WeakReference(activity)
        if (SiteConfig.isEsscEnabled()) {
            val className = activity.localClassName
            if (className.startsWith("ESSCMainActivity")) {
                // The flag works one time only: a missing flag sends the user to the login check,
                // and a set flag is cleared so the next resume checks again.
                if (!SpCache.getBooleanWithDefault(activity.applicationContext, "XcESSCIsAuthenticated", false)) {
                    RouteNavigator.navigateTo("/me/CHECK_USER_LOGIN")
                } else {
                    SpCache.putBoolean2(activity.applicationContext, "XcESSCIsAuthenticated", false)
                }
            }
        }
        if (isScanActivity(activity)) {
            // Paired with the false report on pause, so each scan visit is reported as shown and
            // then hidden.
            AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady("扫一扫", true)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (isScanActivity(activity)) {
            AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady("扫一扫", false)
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only when the destroyed activity is still current, so a newer resumed activity is
        // not lost.
        if (currentActivityRef?.get() == activity) {
            currentActivityRef?.clear()
        }
    }
}
