package com.fenberix.lib.util;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Waits for the first location fix after DeviceInfo found no last known one, stores it in
 * DeviceInfo and stops listening.
 */
class LocationUpdater implements LocationListener {
    private final LocationManager locationManager;

    LocationUpdater(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            DeviceInfo.longitude = String.valueOf(location.getLongitude());
            DeviceInfo.latitude = String.valueOf(location.getLatitude());
            locationManager.removeUpdates(this);
        }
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
