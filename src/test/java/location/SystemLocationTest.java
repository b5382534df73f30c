package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dravator.basic.common.http.bean.AddressInfo;
import com.dravator.basic.core.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * LocationHelper (as the local channel, the weather card and the web bridge call it) gets the
 * device's position (and its address, where a geocoder answers) through the location service the router hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemLocationTest {

    @Test
    public void devicePositionReachesTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.11);
        fix.setLongitude(114.41);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        AddressInfo[] answer = new AddressInfo[1];
        LocationHelper.INSTANCE.getLocation(activity, (latitude, longitude, address) -> {
            answer[0] = address;
            return null;
        });

        assertTrue(Host.await(() -> answer[0] != null));
        assertEquals(23.11, answer[0].getLatitude(), 1e-6);
        assertEquals(114.41, answer[0].getLongitude(), 1e-6);
        // LocationHelper keeps the answer for the pages that read it later.
        assertEquals(23.11, LocationHelper.INSTANCE.getLatitude(), 1e-6);
    }
}
