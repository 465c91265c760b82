/*
 * Stand-in for Google Play services (play-services-location), which needs the Play services app
 * on the device and so never answers under Robolectric. Only the members MainActivity uses; the
 * settings check answers from the device's own location settings (LocationManager).
 */
package com.google.android.gms.location;

/** The state of the location settings that a check found. */
public class LocationSettingsStates {
}
