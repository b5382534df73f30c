package app.launcher

import activityresult.LoginResultFragment
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Starts a page (login, phone binding…) for a result from any FragmentActivity, through a
 * headless LoginResultFragment, and hands the result code and data to the callback. Each launch
 * takes the next request code. Java callers reach it through `LoginLauncher.instance`.
 */
object LoginLauncher {
    @JvmField
    val instance: LoginLauncher = this

    private var code = 0

    fun getRequestCode(): Int = code

    fun setRequestCode(requestCode: Int) {
        code = requestCode
    }

    fun launchForResult(activity: FragmentActivity, intent: Intent, options: Bundle?, callback: (Int, Intent?) -> Unit) {
        val fm = activity.supportFragmentManager
        val fragment = LoginResultFragment()
        setRequestCode(getRequestCode() + 1)
        fragment.launchForResult(getRequestCode(), intent, options) { resultCode, data ->
            callback(resultCode, data)
            fm.beginTransaction().remove(fragment).commit()
        }
        fm.beginTransaction().add(fragment, LoginResultFragment::class.java.simpleName).commit()
    }
}
