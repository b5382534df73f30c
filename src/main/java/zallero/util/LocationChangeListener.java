package zallero.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import authflow.support.AuthUtils;

/**
 * Receives the location updates the verification flow asks for and keeps the latest one (as
 * AuthUtils.latestLocation, converted to the map datum).
 */
public class LocationChangeListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {
        AuthUtils.convertToGcj(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
