package login

import android.app.Activity
import android.os.Bundle
import app.channel.RouteNavigator
import app.state.UserManager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.dravator.basic.core.base.BaseActivityKt
import com.dravator.client.ui.activity.AbsBaseActivityKt

/**
 * Opens the phone login page (/me/loginByPhone) for a result from a page and tells the caller how
 * it ended: RESULT_OK is a login (bindRequired instead when the user has no phone bound yet), -2
 * a failed login request; closing the page calls nothing.
 */
object LoginPageStarter {

    @JvmStatic
    fun startFromBaseActivity(activity: BaseActivityKt, loginSuccess: (() -> Unit)?, loginFailed: (() -> Unit)?,
                              bindRequired: (() -> Unit)?, bundle: Bundle?) {
        val postcard = RouteNavigator.buildLoginByPhonePostcard(bundle)
        LogisticsCenter.completion(postcard)
        activity.startActivityBack = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (UserManager.getInstance().isPhoneBound()) loginSuccess?.invoke() else bindRequired?.invoke()
            } else if (result.resultCode == -2) {
                loginFailed?.invoke()
            }
        }
        activity.startActivityLauncher.launch(android.content.Intent(activity, postcard.destination).putExtras(postcard.extras))
    }

    @JvmStatic
    fun startFromClientActivity(activity: AbsBaseActivityKt, loginSuccess: (() -> Unit)?, loginFailed: (() -> Unit)?,
                                bindRequired: (() -> Unit)?, bundle: Bundle?) {
        startFromBaseActivity(activity, loginSuccess, loginFailed, bindRequired, bundle)
    }
}
