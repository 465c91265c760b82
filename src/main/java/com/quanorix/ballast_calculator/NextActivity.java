package com.quanorix.ballast_calculator;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorix.ballast_calculator.Utils.GPSTracker;
import com.quanorix.ballast_calculator.Utils.LocationAddress;
import com.quanorix.ballast_calculator.Utils.Preferences;

/**
 * Site details: installer, site ID, customer, address, latitude and longitude. The coordinates
 * and the address come from the device location when one is known. Next stores the fields and
 * opens CalculateActivity.
 */
public class NextActivity extends Activity implements View.OnClickListener {
    EditText edt_installer_name, edt_site_id, edt_customer_name, edt_address, edt_latitude, edt_longitude;
    TextView txt_next;
    EditText[] fields;
    /** The key each field is stored under, in the order Next checks them. RestartActivity reads them. */
    String[] keys = {"intaller", "siteid", "customer_name", "address", "latitude1", "longitude1"};
    GPSTracker gps;
    Preferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.next_activity);
        edt_installer_name = (EditText) findViewById(R.id.edt_installer_name);
        edt_site_id = (EditText) findViewById(R.id.edt_site_id);
        edt_customer_name = (EditText) findViewById(R.id.edt_customer_name);
        edt_address = (EditText) findViewById(R.id.edt_address);
        edt_latitude = (EditText) findViewById(R.id.edt_latitude);
        edt_longitude = (EditText) findViewById(R.id.edt_longitude);
        txt_next = (TextView) findViewById(R.id.txt_next);
        fields = new EditText[]{edt_installer_name, edt_site_id, edt_customer_name, edt_address, edt_latitude, edt_longitude};
        pref = new Preferences(this);
        // Refill the form with the values stored by the last Next.
        for (int i = 0; i < keys.length; i++) {
            fields[i].setText(pref.getString(keys[i]));
        }
        txt_next.setOnClickListener(this);

        gps = new GPSTracker(this);
        Location location = gps.getLocation();
        if (location != null) {
            edt_latitude.setText(String.valueOf(location.getLatitude()));
            edt_longitude.setText(String.valueOf(location.getLongitude()));
            LocationAddress.getAddressFromLocation(location.getLatitude(), location.getLongitude(),
                    this, new GeocoderHandler());
        }
    }

    @Override
    public void onClick(View view) {
        // Checks run in the form's order and stop at the first empty field, which gets the error.
        for (EditText field : fields) {
            if (field.getText().toString().trim().equalsIgnoreCase("")) {
                field.setError("Please Enter");
                return;
            }
        }
        for (int i = 0; i < keys.length; i++) {
            pref.storeString(keys[i], fields[i].getText().toString().trim());
        }
        Intent inte = new Intent(this, CalculateActivity.class);
        startActivity(inte);
        finish();
    }

    /** Puts the address that LocationAddress found, if any, into the address field. */
    private class GeocoderHandler extends Handler {
        GeocoderHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message message) {
            String address = message.getData().getString("address");
            if (address != null) {
                edt_address.setText(address);
            }
        }
    }
}
