/*
 * Looks up a street address for a coordinate on a background thread and sends the result to the
 * caller's Handler as a Message. The Geocoder call can block, so it runs off the caller's thread,
 * and the Handler delivers the result on its own thread.
 */
package com.quanorix.ballast_calculator.Utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationAddress {
    private static final String TAG = "LocationAddress";

    public static void getAddressFromLocation(final double latitude, final double longitude,
                                              final Context context, final Handler handler) {
        // Each call starts a new thread, and nothing limits how many run at once.
        Thread thread = new Thread() {
            @Override public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                String result = null;
                try {
                    // Asks for at most one match and uses only its first address line. The "" +
                    // prefix turns a null line into the text "null".
                    List<Address> list = geocoder.getFromLocation(
                            latitude, longitude, 1);
                    if (list != null && list.size() > 0) {
                        Address address = list.get(0);
                        result = ""+address.getAddressLine(0);
                    }
                } catch (IOException e) {
                    Log.e("LocationAddress", "Unable connect to Geocoder", e);
                } finally {
                    // The finally block runs after success, an empty result or an IOException, so
                    // the handler gets a message in each case. what is 1 every time, and the
                    // "address" key holds null when no address was found.
                    Message msg = Message.obtain();
                    // Setting the target lets sendToTarget deliver the message through the
                    // caller's handler.
                    msg.setTarget(handler);
                    if (result != null) {
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", result);
                        msg.setData(bundle);
                    } else{
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", result);
                        msg.setData(bundle);
                    }
                    msg.sendToTarget();
                }
            }
        };
        thread.start();
    }
}
