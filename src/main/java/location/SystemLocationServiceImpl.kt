package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.http.bean.AddressInfo
import com.dravator.basic.common.service.SystemLocationService
import java.util.Locale

/**
 * The device's own position for LocationHelper, from Android's LocationManager. Without a location
 * permission it calls start (LocationHelper then asks for it). Otherwise it takes the latest fix
 * of the named provider (of any provider when the name is empty), looks its address up with
 * Geocoder off the main thread and hands it to stop on the main thread. With no fix it answers
 * nothing.
 */
@Route(path = "/location/SystemLocationService")
class SystemLocationServiceImpl : SystemLocationService {

    override fun init(context: Context?) {
    }

    override fun locate(context: Context, provider: String, start: () -> Unit, stop: (AddressInfo) -> Unit) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            start()
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = if (provider.isEmpty()) manager.getProviders(true) else listOf(provider)
        var latest: Location? = null
        for (name in providers) {
            val fix = manager.getLastKnownLocation(name) ?: continue
            if (latest == null || fix.time > latest.time) {
                latest = fix
            }
        }
        val location = latest ?: return
        val appContext = context.applicationContext
        Thread {
            val address = AddressInfo()
            address.latitude = location.latitude
            address.longitude = location.longitude
            try {
                @Suppress("DEPRECATION")
                Geocoder(appContext, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()?.let {
                        address.province = it.adminArea
                        address.city = it.locality
                        address.district = it.subLocality
                        address.address = it.getAddressLine(0)
                    }
            } catch (e: Exception) {
                // no address lookup here: the coordinates alone go back
                e.printStackTrace()
            }
            Handler(Looper.getMainLooper()).post { stop(address) }
        }.start()
    }
}
