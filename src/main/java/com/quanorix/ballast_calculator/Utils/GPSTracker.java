package com.quanorix.ballast_calculator.Utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Gives the device's last known location from LocationManager, preferring GPS over the network.
 */
public class GPSTracker {
    private final LocationManager locationManager;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns null when no enabled provider knows a location, or when the location permission was
     * refused.
     */
    public Location getLocation() {
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        return location;
                    }
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }
}
