/*
 * Reports whether a call comes too soon after the last accepted one, with 500 ms as the default
 * window.
 */
package com.dravator.basic.common.utils

object ClickThrottle {

    private var lastClickTime: Long = 0L

    @JvmStatic
    fun isFastClick(): Boolean {
        return isFastClickWithin(500L)
    }

    fun isFastClickWithin(intervalMillis: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        // Only accepted calls store the time, so repeated rejected taps never extend the wait: if
        // the last accepted call was at 1000 and the window is 500, a call at 1300 returns true
        // and one at 1600 returns false and stores 1600.
        return if (currentTime - lastClickTime < intervalMillis) {
            true
        } else {
            lastClickTime = currentTime
            false
        }
    }
}
