package com.dravator.basic.core.widget.web.microapp

/**
 * The state of a micro-app page being opened: its bundle is downloading (Loading, then Empty with
 * the progress 0 to 1), or the address to load is known (Ready; null means the requested one).
 */
sealed class MicroAppStatus {
    object Loading : MicroAppStatus()
    class Empty(val progress: Double) : MicroAppStatus()
    class Ready(val url: String?) : MicroAppStatus()
}
