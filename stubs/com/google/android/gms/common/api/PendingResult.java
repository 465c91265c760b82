/*
 * Stand-in for Google Play services (play-services-location), which needs the Play services app
 * on the device and so never answers under Robolectric. Only the members MainActivity uses; the
 * settings check answers from the device's own location settings (LocationManager).
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A result that reaches its callback on the main thread. */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
