/*
 * Start screen: it shows the calculator's description, asks for location and storage permissions
 * on API 23 and later, makes a BallastCalculator folder in external storage, and asks Google Play
 * services whether location settings are on. Continue leads to NextActivity only once gpsactive
 * holds "yes", which only the settings callback in api or the resolution result in
 * onActivityResult sets; otherwise the settings check runs again. Until the "openactivity"
 * preference holds "1", each launch also runs CreateDatabaseAsync. That task calls
 * DBHandler.createDatabase off the main thread behind a progress dialog and stores the flag when
 * its result passes the check against "s".
 */
package com.quanorix.ballast_calculator;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.quanorix.ballast_calculator.Utils.DBHandler;
import com.quanorix.ballast_calculator.Utils.Preferences;

import java.io.File;
import java.io.IOException;

public class MainActivity extends Activity implements View.OnClickListener, LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    EditText edt_task_disc;
    TextView txt_continoue;
    GoogleApiClient googleApiClient;
    LocationRequest mLocationRequest;
    Location mCurrentLocation;
    Preferences pref;
    /**
     * Becomes "yes" only after a successful settings check or an accepted resolution dialog;
     * backactivity reads it to decide whether to move on.
     */
    String gpsactive = "no";
    /**
     * Progress dialog owned by CreateDatabaseAsync: shown before the background work and dismissed
     * after it.
     */
    ProgressDialog pdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new Preferences(this);
        // Starts the Play services client and the settings check before any layout is set; the
        // answer arrives later through a callback.
        api();

        // "1" means the database step has already finished. Any other stored value runs
        // CreateDatabaseAsync again.
        String openactivity = pref.getString("openactivity");
        // Both branches build the same screen; only the default one also starts the database task.
        switch (openactivity) {
            case "1":
                setContentView(R.layout.activity_main);
                String descriptionText = "This Ballast Calculator is to be used by HughesNet installers to determine the proper ballast weight to be applied to non-penetrating mounts. These results conform to ASCE 7-10 requirements.";
                String noteText = "Check with local building code authority to determine if local building code exceeds ASCE 7-10 requirements.";
                edt_task_disc = (EditText) findViewById(R.id.edt_task_disc);
                edt_task_disc.setText(descriptionText + "\n" + noteText);
                txt_continoue = (TextView) findViewById(R.id.txt_continue);
                txt_continoue.setOnClickListener(this);
                marshmallowGPSPremissionCheck();
                // Creates the app folder under external storage when it is absent; mkdirs returns
                // false rather than throwing if it cannot create it.
                File myDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/BallastCalculator");
                if (!myDirectory.exists()) {
                    myDirectory.mkdirs();
                }
                break;
            default:
                setContentView(R.layout.activity_main);
                String descriptionText1 = "This Ballast Calculator is to be used by HughesNet installers to determine the proper ballast weight to be applied to non-penetrating mounts. These results conform to ASCE 7-10 requirements.";
                String noteText1 = "Check with local building code authority to determine if local building code exceeds ASCE 7-10 requirements.";
                txt_continoue = (TextView) findViewById(R.id.txt_continue);
                edt_task_disc = (EditText) findViewById(R.id.edt_task_disc);
                edt_task_disc.setText(descriptionText1 + "\n" + noteText1);
                txt_continoue.setOnClickListener(this);
                marshmallowGPSPremissionCheck();
                CreateDatabaseAsync la = new CreateDatabaseAsync();
                la.execute();
                File myDirectory1 = new File(Environment.getExternalStorageDirectory().toString() + "/BallastCalculator");
                if (!myDirectory1.exists()) {
                    myDirectory1.mkdirs();
                }
                break;
        }


    }

    /**
     * Only the Continue view is registered with this listener; whether it moves on depends on
     * gpsactive.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_continue:
                backactivity();
                break;
        }
    }

    /**
     * Empty callbacks required by the connection and location listener interfaces this class
     * implements; here the client is used only for the settings check.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * From API 23 permissions are granted at run time: if any one of the three is missing, all
     * three are requested together under request code 1, and the answer arrives asynchronously.
     */
    private void marshmallowGPSPremissionCheck() {
        if (Build.VERSION.SDK_INT >= 23) {

            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is the one passed to startResolutionForResult in api, so this branch handles
        // the user's answer to the location settings dialog.
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        gpsactive = "yes";
                        break;
                    // Declining restarts this activity, whose onCreate runs api again and so shows
                    // the settings dialog again.
                    case Activity.RESULT_CANCELED: {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    }
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Builds a high-accuracy request with a 30 s interval and a 5 s fastest interval
     * (milliseconds, so 30 * 1000 = 30000) and asks Play services whether the device settings
     * satisfy it. The answer comes back asynchronously, so gpsactive may still be "no" right after
     * this returns.
     */
    public void api() {
        // The client is built only once. Later calls, such as the one from backactivity, check
        // the settings again with it.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .build();
            googleApiClient.connect();
        }
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);
        builder.setNeedBle(false);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                final LocationSettingsStates state = result.getLocationSettingsStates();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        gpsactive = "yes";
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(
                                    MainActivity.this,
                                    100);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                    // In this case gpsactive keeps its earlier value, so Continue keeps showing
                    // the toast until a later check succeeds.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        break;
                }
            }
        });
    }

    /**
     * Moves to NextActivity only after location is confirmed; otherwise it re-runs the settings
     * check, which may show the resolution dialog again, and tells the user to enable GPS.
     */
    public void backactivity() {
        switch (gpsactive) {
            case "yes":
                Intent inte = new Intent(this, NextActivity.class);
                startActivity(inte);
                finish();
                break;
            default:
                api();
                Toast.makeText(MainActivity.this, "Please enable gps setting", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The client is built in api, which onCreate calls, so it exists by the time this runs.
        googleApiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Back sends the user to the home screen instead of finishing, so this activity is not
     * destroyed here.
     */
    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
    }

    /**
     * Runs DBHandler.createDatabase on a worker thread; onPreExecute and onPostExecute run on the
     * main thread, which is why the progress dialog is touched only there.
     */
    class CreateDatabaseAsync extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            pdd = ProgressDialog.show(MainActivity.this, "", "Please wait...");
            pdd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pdd.show();
        }


        @Override
        protected String doInBackground(String... params) {
            String s = null;
            DBHandler myDbHelper = new DBHandler(MainActivity.this);
            try {

                // Any exception leaves s null, so onPostExecute does not store the flag and the
                // next launch runs this task again.
                s = myDbHelper.createDatabase();
            } catch (IOException e) {

                e.printStackTrace();
            } catch (Exception e) {
                Log.e("create", "cre");
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {

            // When this check passes, "1" is stored so that later launches skip this task; the
            // dialog is dismissed whether or not it passes.
            if (result == "s") {
                pref.storeString("openactivity", "1");

                pdd.dismiss();
            }

            pdd.dismiss();
        }
    }
}
