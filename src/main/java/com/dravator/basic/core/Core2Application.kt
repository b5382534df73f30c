/*
 * Sets up process-wide state when the application starts: cached config, activity lifecycle
 * trackers, night mode and a foreground/background listener. Going to the background stops the
 * online duration timer, reports the duration and clears the analytics module. Returning to the
 * foreground restarts the timer and session and syncs the module. Memory callbacks go to
 * statistics before the framework handling runs.
 */
package com.dravator.basic.core

import android.app.Activity
import com.dravator.basic.common.base.Base2Application
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.core.base.ActivityTracker
import com.dravator.basic.dao.model.events.AppBackFromSystemSettingEvent
import com.dravator.basic.dao.utils.AnalyticsInfoManager
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.xinhuasdk.R
import com.dravator.xinhuasdk.base.AppForegroundMonitor
import app.startup.AppInitializer
import app.startup.LiveState
import app.state.AppConfigManager
import app.state.OnlineDurationTracker
import app.lifecycle.AppLifecycleCallbacks
import org.greenrobot.eventbus.EventBus

class Core2Application : Base2Application() {
    override fun onCreate() {
        super.onCreate()
        // The config cached from the last start serves until the splash has fetched the new one.
        AppConfigManager.init(this)
        // Registered before the other lifecycle callbacks so the current activity is tracked for
        // code that runs later, such as the background toast check.
        registerActivityLifecycleCallbacks(ActivityTracker)

        AppInitializer.applyNightMode()
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
        AppForegroundMonitor.init(this)
        AppForegroundMonitor.getInstance().addListener(object : AppForegroundMonitor.OnAppStatusListener {
            override fun onBackground(activity: Activity?) {
                OnlineDurationTracker.getInstance().stop()
                AppStatisticUtils.getInstance().reportDuration()
                AnalyticsInfoManager.getInstance().clearModule(false)
                // The hint is shown only for this feature group, and only while some activity is
                // still tracked as current.
                if (AppFeatureConfig.isSelectedVariantGroupDEFG()) {
                    if (ActivityTracker.getCurrentActivity() != null) {
                        ToastUtils2.showToast(
                            getString(
                                R.string.background_status_hint,
                                getString(R.string.app_name)
                            )
                        )
                    }
                }
            }

            override fun onForeground(activity: Activity?) {
                OnlineDurationTracker.getInstance().start()
                AppStatisticUtils.getInstance().startSession2()
                AnalyticsInfoManager.getInstance().syncModule()
                // The playing flag is cleared before posting, so one playing state produces at
                // most one return event.
                if (AppFeatureConfig.isStatisticAppPushControlForCoin()) {
                    val liveState = LiveState
                    if (liveState.isPlaying) {
                        liveState.isPlaying = false
                        EventBus.getDefault().post(AppBackFromSystemSettingEvent())
                    }
                }
            }
        })
    }

    /**
     * Statistics see low memory before the superclass handles it.
     */
    override fun onLowMemory() {
        AppStatisticUtils.getInstance().onLowMemory()
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        // The trim level is passed on unchanged, so statistics get the same level as the
        // framework.
        AppStatisticUtils.getInstance().onTrimMemory(level)
        super.onTrimMemory(level)
    }
}
