/*
 * Gets the device location through a routed SystemLocationService. Calls run getLocation →
 * getLocationByKey → requestLocationAndPermissions → requestLocation. If the service reports
 * missing permission, coarse and fine location are requested and, once granted, the flow restarts
 * through getLocationByKey. A non-null address is reported to analytics, cached in memory and
 * saved as JSON. Every failure path calls back with 0.0, 0.0 and null. The getters below read the
 * shared cachedAddress.
 */
package location

import android.Manifest
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonSyntaxException
import com.dravator.basic.common.http.bean.AddressInfo
import com.dravator.basic.common.service.SystemLocationService
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.ClickThrottle
import com.dravator.basic.common.utils.PermissionRationale
import com.dravator.basic.dao.utils.AnalyticsInfoManager
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.blankj.utilcode.util.PermissionUtils
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import preference.PreferenceStore

/**
 * 获取位置
 */
object LocationHelper {

    /**
     * Set only by handleLocationResult on a non-null result. While it is null, the getters fall
     * back to an empty string or 0.0.
     */
    private var cachedAddress: AddressInfo? = null
    /**
     * Preference key shared by saveAddress and loadSavedAddress.
     */
    private const val ADDRESS_KEY = "GetLocation_AddressInfoKey"

    fun getLocation(activity: Context, callback: (latitude: Double, longitude: Double, address: AddressInfo?) -> Unit) {
        getLocationByKey(activity, "", callback)
    }

    fun getLocationByKey(activity: Context, key: String, callback: (latitude: Double, longitude: Double, address: AddressInfo?) -> Unit) {
        requestLocationAndPermissions(activity, key, "", callback)
    }

    fun requestLocation(
        activity: Context,
        key: String,
        callback: (latitude: Double, longitude: Double, address: AddressInfo?) -> Unit,
        noPermissionCallback: () -> Unit
    ) {
        // A throttled call returns without invoking callback, so the caller gets no result for
        // that call.
        if (ClickThrottle.isFastClick()) {
            return
        }

        // Reports zero coordinates and a null address without asking the service or requesting
        // permissions.
        if (AppFeatureConfig.closeLocationWhenMarketChecking(activity)) {
            callback(0.0, 0.0, null)
            return
        }

        // If navigation yields no service, the safe call skips locate and callback is never
        // invoked.
        ARouter.getInstance()
            .navigation(SystemLocationService::class.java)
            ?.locate(activity, key, noPermissionCallback) { address ->
                handleLocationResult(callback, address)
            }
    }

    fun requestLocationAndPermissions(
        activity: Context,
        key: String,
        message: String,
        callback: (latitude: Double, longitude: Double, address: AddressInfo?) -> Unit
    ) {
        // The trailing lambda becomes noPermissionCallback for locate and starts the permission
        // request.
        requestLocation(activity, key, callback) {
            requestPermissionsAndLocate(message, activity, callback, key)
        }
    }

    private fun requestPermissionsAndLocate(
        message: String,
        activity: Context,
        callback: (latitude: Double, longitude: Double, address: AddressInfo?) -> Unit,
        key: String
    ) {
        // The message is set on the PermissionRationale interceptor. That interceptor's lambda
        // reports a zero result.
        XXPermissions.with(activity)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .interceptor(
                PermissionRationale {
                    notifyLocationFailure(callback)
                }.apply {
                    setMessage(message)
                }
            ).request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    callback(0.0, 0.0, null)
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        // Retrying through getLocationByKey passes an empty message, and
                        // throttling and the feature check apply again.
                        getLocationByKey(activity, key, callback)
                    } else {
                        // A partial grant, such as coarse without fine, is treated as failure.
                        callback(0.0, 0.0, null)
                    }
                }
            })
    }

    private fun notifyLocationFailure(callback: (latitude: Double, longitude: Double, address: AddressInfo?) -> Unit) {
        callback(0.0, 0.0, null)
    }

    private fun handleLocationResult(
        callback: (latitude: Double, longitude: Double, address: AddressInfo?) -> Unit,
        address: AddressInfo?
    ) {
        // On success, reporting, caching and saving all happen before callback runs.
        if (address != null) {
            AnalyticsInfoManager.reportLocation(address)
            AppStatisticUtils.getInstance().reportLocation(address)
            cachedAddress = address
            saveAddress(address)
            callback(address.latitude, address.longitude, address)
        } else {
            callback(0.0, 0.0, null)
        }
    }

    fun getAddressInfo() = cachedAddress

    /**
     * Reads the saved copy without setting cachedAddress. A blank string gives null, and malformed
     * JSON deletes the stored entry, so later reads also return null.
     */
    fun loadSavedAddress(): AddressInfo? {
        val json = PreferenceStore().getString(ADDRESS_KEY, "")
        return try {
            if (json.isNullOrBlank()) {
                null
            } else {
                GsonUtils.fromJson(json, AddressInfo::class.java)
            }
        } catch (e: JsonSyntaxException) {
            PreferenceStore().remove(ADDRESS_KEY)
            null
        }
    }

    fun getCity() = cachedAddress?.city ?: ""

    fun getAddress() = cachedAddress?.address ?: ""

    fun getDistrict() = cachedAddress?.district ?: ""

    fun getLatitude() = cachedAddress?.latitude ?: 0.0

    fun getLongitude() = cachedAddress?.longitude ?: 0.0

    fun getProvince() = cachedAddress?.province ?: ""

    /**
     * 是否有位置权限
     */
    fun hasLocationPermission(context: Context): Boolean {
        // Returns true only when both location permissions are granted.
        return PermissionUtils.isGranted(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Overwrites any earlier saved address but does not update cachedAddress.
     */
    fun saveAddress(savedAddress: AddressInfo) {
        val addressJson = GsonUtils.toJson(savedAddress)
        PreferenceStore().putString(ADDRESS_KEY, addressJson)
    }
}
