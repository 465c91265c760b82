/*
 * Robolectric tests of the results screen, each driven through the form with a 74cm antenna, a
 * roof of 30, a satellite of 95, exposure C and 20 lb bricks. They check the wind speed looked up
 * for several sites, the inputs echoed on screen, that computed angles and loads are finite
 * numbers, the ballast and block count for two mounts, and "Error" for a site outside every band.
 * The last test checks the button into the report screen and Back out of it.
 */
package com.quanorix.ballast_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest extends ScreenTest {

    /**
     * Parsing each field as a double makes non-numeric text fail with NumberFormatException, while
     * NaN or infinity fail the assertion.
     */
    static void assertFinite(TextView... fields) {
        for (TextView field : fields) {
            double value = Double.parseDouble(field.getText().toString());
            assertTrue(field.getText().toString(), !Double.isNaN(value) && !Double.isInfinite(value));
        }
    }

    @Test
    public void siteInsideABandShowsItsWindSpeedAndTheBallast() {
        DisplayResultActivity results = toResults("37.25", "97.5");
        assertEquals("115", results.txt_wind_speed.getText().toString());
        assertEquals("37.25", results.txt_Latitude.getText().toString());
        assertEquals("97.5", results.txt_longitude.getText().toString());
        assertEquals("Ann Lee", results.txt_installer_name.getText().toString());
        assertEquals("4'x4'", results.txt_mount_type.getText().toString());
        assertEquals("C", results.txt_expousre.getText().toString());
        assertFinite(results.txt_elivation, results.txt_azimuth, results.txt_polarization, results.txt_required_weight,
                results.txt_roof_live_load, results.txt_load_pressure);
        // 74 cm arm at 46.73° elevation: 7e-7 e^4 - 1e-4 e^3 - 0.0202 e^2 + 1.9934 e + 155.2 mm.
        assertEquals(197.38, results.calculateachC3(), 0.01);
        // Moments about the tipping edge over the ballast's arm |L22| + J24, centre of mass in metres.
        assertEquals("171.0", results.txt_required_weight.getText().toString());
        // 171.0 lbs over 20 lb bricks is 8.55, shown as 9, so the block count rounds up.
        assertEquals("9", results.txt_ballast_block_needed.getText().toString());
    }

    @Test
    public void fivePointTwoFiveFootMountUsesItsOwnBalance() {
        DisplayResultActivity results = toResults("37.25", "97.5", "5.25'x5.25'");
        // 188.0 over 20 is 9.4, shown as 10.
        assertEquals("188.0", results.txt_required_weight.getText().toString());
        assertEquals("10", results.txt_ballast_block_needed.getText().toString());
    }

    @Test
    public void alaskaReadsTheSecondTableForItsSouthernRows() {
        // Latitude 61.0 with longitude 150.0 gives 130.
        assertEquals("130", toResults("61.0", "150.0").txt_wind_speed.getText().toString());
    }

    @Test
    public void puertoRicoHasItsOwnTable() {
        // A negative longitude, 18.2 and -66.5, gives 145.
        assertEquals("145", toResults("18.2", "-66.5").txt_wind_speed.getText().toString());
    }

    @Test
    public void siteOutsideEveryBandShowsError() {
        // At 50.5, 97.5 every value that depends on wind shows "Error", while elevation and
        // azimuth are still numbers.
        DisplayResultActivity results = toResults("50.5", "97.5");
        for (TextView field : new TextView[]{results.txt_wind_speed, results.txt_ballast_block_needed,
                results.txt_roof_live_load, results.txt_required_weight, results.txt_load_pressure}) {
            assertEquals("Error", field.getText().toString());
        }
        assertFinite(results.txt_elivation, results.txt_azimuth);
    }

    @Test
    public void resultsButtonOpensTheReportScreen() {
        DisplayResultActivity results = toResults("37.25", "97.5");
        results.txt_restart.performClick();
        RestartActivity report = next(results, RestartActivity.class);
        // The results screen finishes, and the report screen shows the same ballast. Back from the
        // report screen opens a results screen again.
        assertTrue(results.isFinishing());
        idleUntil(() -> report.txt_wind_speed.length() > 0);
        assertEquals(results.txt_required_weight.getText().toString(), report.txt_required_weight.getText().toString());
        report.onBackPressed();
        next(report, DisplayResultActivity.class);
    }
}
