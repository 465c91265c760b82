/*
 * Base class for the screen tests. Before each test it takes the Robolectric application, a
 * Preferences on it and its LocationManager, and grants location and storage permissions. Its
 * helpers walk the screens in the app's order: launch MainActivity and wait for the first-launch
 * flag, press Continue to reach NextActivity, fill the site details and press Next to reach
 * CalculateActivity, then fill the form and Calculate to reach DisplayResultActivity. Each step
 * uses next, which checks the started intent and builds that screen from it. idleUntil runs the
 * main looper while background threads finish their work.
 */
package com.quanorix.ballast_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.quanorix.ballast_calculator.Utils.Preferences;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Drives the app from MainActivity, as a user would, for the screen tests. */
public abstract class ScreenTest {
    /**
     * Set afresh before every test.
     */
    Application app;
    Preferences pref;
    LocationManager locationManager;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        pref = new Preferences(app);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Granted by default. Tests that need a refusal deny the permission afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the main looper until done holds, while background threads work. */
    void idleUntil(BooleanSupplier done) {
        // 3000 passes with a 10 ms sleep each bound the wait at about 30 seconds of sleep, plus
        // the time spent running the looper.
        for (int i = 0; i < 3000; i++) {
            // Runs tasks that background threads have posted to the main looper, then checks the
            // condition after each pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                // idle runs only tasks on the main looper, so the sleep gives background threads
                // time to post theirs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    void gps(boolean on, double latitude, double longitude) {
        // Only the GPS provider is set. GPSTracker tries GPS first, so with GPS enabled this
        // location is what NextActivity reads.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Starts the launcher and waits until its first-launch database copy is done. */
    MainActivity launch() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // "openactivity" reads "1" once the first launch has finished, so waiting for it keeps
        // that work from overlapping the test.
        idleUntil(() -> pref.getString("openactivity").equals("1"));
        return main;
    }

    /** Starts the screen that from has just asked for, which must be expected. */
    <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // taken once. If nothing was started, the component lookup fails with a
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the activity through its lifecycle to a resumed, visible state.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void touch(View view) {
        // A down event followed by an up event reaches the onTouch listeners, which performClick
        // would skip.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    NextActivity toSiteDetails() {
        gps(true, 37.25, -97.5);
        MainActivity main = launch();
        main.findViewById(R.id.txt_continue).performClick();
        return next(main, NextActivity.class);
    }

    /**
     * The location fills the coordinate fields when the screen is created, and these setText calls
     * then replace them with the given values.
     */
    CalculateActivity toForm(String latitude, String longitude) {
        NextActivity site = toSiteDetails();
        site.edt_installer_name.setText("Ann Lee");
        site.edt_site_id.setText("S-42");
        site.edt_customer_name.setText("Bob Ray");
        site.edt_address.setText("1 Main St");
        site.edt_latitude.setText(latitude);
        site.edt_longitude.setText(longitude);
        site.txt_next.performClick();
        return next(site, CalculateActivity.class);
    }

    static void fill(CalculateActivity form, String antenna, String mount, String roof, String satellite, String exposure, String brick) {
        form.auto_antenna_type.setText(antenna);
        form.auto_mount_type.setText(mount);
        form.auto_roof_hieght.setText(roof);
        form.auto_satellite.setText(satellite);
        form.auto_exposure.setText(exposure);
        form.auto_brick_weight.setText(brick);
    }

    /** The results screen for a 74 cm antenna on a 4' mount at the given site, once worked out. */
    DisplayResultActivity toResults(String latitude, String longitude) {
        return toResults(latitude, longitude, "4'x4'");
    }

    DisplayResultActivity toResults(String latitude, String longitude, String mount) {
        CalculateActivity form = toForm(latitude, longitude);
        // The values other than the mount stay fixed: the 74cm antenna, a roof of 30, a satellite
        // of 95, exposure C and 20 lb bricks.
        fill(form, "74cm", mount, "30", "95", "C", "20");
        touch(form.txt_calculate);
        DisplayResultActivity results = next(form, DisplayResultActivity.class);
        // Once the wind speed is filled in, the screen has worked out its results.
        idleUntil(() -> results.txt_wind_speed.length() > 0);
        return results;
    }
}
