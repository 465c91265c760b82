/*
 * Stand-in for Google Play services (play-services-location), which needs the Play services app
 * on the device and so never answers under Robolectric. Only the members MainActivity uses; the
 * settings check answers from the device's own location settings (LocationManager).
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

/** The location requests whose settings are to be checked. */
public class LocationSettingsRequest {
    final List<LocationRequest> requests;

    LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = requests;
    }

    public static class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest request) {
            requests.add(request);
            return this;
        }

        /** The stand-in shows no dialog of its own, so this changes nothing. */
        public Builder setAlwaysShow(boolean alwaysShow) {
            return this;
        }

        /** Bluetooth is not part of the stand-in's check, so this changes nothing. */
        public Builder setNeedBle(boolean needBle) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(requests);
        }
    }
}
