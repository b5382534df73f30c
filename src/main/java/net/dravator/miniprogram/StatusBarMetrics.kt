package net.dravator.miniprogram

import android.content.res.Resources

/** The system status bar's height in px, read once from the system's resources (0 if it names none). */
internal object StatusBarMetrics {

    val statusBarHeight: Lazy<Int> = lazy {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
