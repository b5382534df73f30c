package net.dravator.miniprogram

import android.content.Context
import android.content.pm.ApplicationInfo
import net.dravator.miniprogram.user.IUserProvider

/**
 * The mini-program SDK's entry. The host hands it, once and before a mini program asks for its
 * user, the app's context and user provider ([UserSession] reads both).
 */
object CCMPSDK {

    private var debug = false

    @JvmStatic
    fun init(context: Context, userProvider: IUserProvider) {
        UserSession.appContext = context.applicationContext
        UserSession.userProvider = userProvider
        debug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    /** Whether the host app is a debuggable build (then the platform's traffic is logged in full). */
    @JvmStatic
    fun isDebug(): Boolean = debug
}
