/*
 * Stand-in for Google Play services (play-services-location), which needs the Play services app
 * on the device and so never answers under Robolectric. Only the members MainActivity uses; the
 * settings check answers from the device's own location settings (LocationManager).
 */
package com.google.android.gms.location;

/** The accuracy and update rate that a caller wants. */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority;
    long interval, fastestInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }
}
