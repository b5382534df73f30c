package app.channel

import android.app.Activity
import android.net.Uri
import com.dravator.basic.common.utils.AppContextUtils
import com.dravator.basic.core.base.ActivityResultBaseFragment
import com.dravator.basic.core.base.requestLocationPermission
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.dravator.basic.dao.manager.LocalDataManager

/**
 * Clears what a login left on the device apart from the user itself (which UserManager clears):
 * the stored session key. Java callers reach it through `AppLogoutHelper.INSTANCE`.
 */
object AppLogoutHelper {

    fun logout() {
        clearLoginData()
    }

    fun clearLoginData() {
        LocalDataManager(AppContextUtils.getAppContext()).saveSessionKey("")
    }

    /**
     * A web page's file input: opens the page's chooser and hands the picked file to callback
     * (null when nothing was picked).
     */
    fun openFileChooser(fragment: ActivityResultBaseFragment, callback: ValueCallback<Array<Uri>>,
                        params: WebChromeClient.FileChooserParams) {
        fragment.startActivityBack = { result ->
            val uri = result.data?.data
            callback.onReceiveValue(if (result.resultCode == Activity.RESULT_OK && uri != null) arrayOf(uri) else null)
        }
        fragment.startActivityLauncher.launch(params.createIntent())
    }

    /**
     * A web page asks for the location: asks the user for the location permission and answers the
     * page; onGranted runs when it was granted.
     */
    fun requestGeolocation(fragment: ActivityResultBaseFragment, origin: String?,
                           callback: GeolocationPermissionsCallback, onGranted: () -> Unit) {
        fragment.requestLocationPermission { results ->
            val granted = results.isNotEmpty() && results.values.all { it }
            callback.invoke(origin, granted, false)
            if (granted) onGranted()
        }
    }
}
