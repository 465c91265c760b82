/*
 * Robolectric tests of the launcher screen. On first launch it shows the usage text, creates the
 * report folder, requests location and storage permissions and copies the bundled database; on a
 * later launch it leaves the database alone. Continue is gated on GPS. With GPS off the screen
 * asks for the location settings and shows a toast until a settings result arrives or a later
 * check succeeds. A cancelled settings screen makes it start itself again.
 */
package com.quanorix.ballast_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ScreenTest {

    @Test
    public void firstLaunchShowsUsageAsksPermissionsAndCopiesDatabase() {
        // Denying these permissions overrides ScreenTest's grant, so the launch has to request
        // them. The request lists coarse location before fine.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launch();

        String usage = ((TextView) main.findViewById(R.id.edt_task_disc)).getText().toString();
        assertTrue(usage.startsWith("This Ballast Calculator is to be used"));
        assertTrue(usage.contains("\nCheck with local building code authority"));
        // The report folder is created even though storage permission was denied on this device.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "BallastCalculator").isDirectory());
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        // Ten rows in AntennaType show that the copy holds the bundled data and not an empty
        // database.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("BC.sqlite").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(10, android.database.DatabaseUtils.queryNumEntries(db, "AntennaType"));
        db.close();
    }

    @Test
    public void laterLaunchLeavesDatabaseAlone() {
        // With the first-launch flag already stored, the database file must never appear.
        // idleUntil(() -> true) runs the main looper once, so any posted work runs before the
        // check.
        pref.storeString("openactivity", "1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idleUntil(() -> true);
        assertFalse(app.getDatabasePath("BC.sqlite").exists());
        assertTrue(((TextView) main.findViewById(R.id.edt_task_disc)).getText().length() > 0);
    }

    @Test
    public void continueOpensSiteDetailsOnceGpsIsOn() {
        gps(true, 37.25, -97.5);
        MainActivity main = launch();
        // With GPS on, no settings screen is started for a result.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        main.findViewById(R.id.txt_continue).performClick();
        next(main, NextActivity.class);
        // Continue also finishes the launcher.
        assertTrue(main.isFinishing());
    }

    @Test
    public void gpsOffAsksForSettingsAndContinueWaitsForThem() {
        gps(false, 37.25, -97.5);
        MainActivity main = launch();
        ShadowActivity.IntentForResult resolution = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, resolution.intent.getAction());
        assertEquals(100, resolution.requestCode);
        // Clearing the queue of started activities makes the null check below see only what
        // Continue starts.
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.txt_continue).performClick();
        // Until a settings result arrives, Continue only shows a toast.
        assertEquals("Please enable gps setting", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // GPS is still off in the shadow here, so the OK result alone is what lets Continue
        // proceed.
        shadowOf(main).receiveResult(resolution.intent, Activity.RESULT_OK, new Intent());
        main.findViewById(R.id.txt_continue).performClick();
        next(main, NextActivity.class);
    }

    @Test
    public void continueChecksTheSettingsAgainAfterGpsIsTurnedOn() {
        gps(false, 37.25, -97.5);
        MainActivity main = launch();
        shadowOf(main).clearNextStartedActivities();
        // GPS is turned on without any settings result. The first Continue still shows the toast,
        // and only after the looper has run does a second press proceed. This fits a settings
        // check whose answer arrives on a later pass of the looper.
        gps(true, 37.25, -97.5);
        main.findViewById(R.id.txt_continue).performClick();
        assertEquals("Please enable gps setting", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> true);
        main.findViewById(R.id.txt_continue).performClick();
        next(main, NextActivity.class);
    }

    @Test
    public void cancelledSettingsStartTheStartScreenAgain() {
        gps(false, 37.25, -97.5);
        MainActivity main = launch();
        ShadowActivity.IntentForResult resolution = shadowOf(main).getNextStartedActivityForResult();
        // A cancelled result makes the launcher start a new MainActivity and finish itself.
        shadowOf(main).receiveResult(resolution.intent, Activity.RESULT_CANCELED, null);
        next(main, MainActivity.class);
        assertTrue(main.isFinishing());
    }
}
