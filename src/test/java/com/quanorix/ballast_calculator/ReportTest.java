/*
 * Robolectric tests of the report screen, opened with the results screen's button. Without storage
 * permission, Restart requests it and neither writes files nor clears values. With permission it
 * writes a one-page PDF and a page image into the BallastCalculator folder, broadcasts both,
 * returns to the launcher and clears every stored form value.
 */
package com.quanorix.ballast_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportTest extends ScreenTest {
    File folder = new File(Environment.getExternalStorageDirectory(), "BallastCalculator");

    /**
     * Goes from the results screen to the report screen through its button, and waits until the
     * report shows its wind speed.
     */
    RestartActivity toReportScreen() {
        DisplayResultActivity results = toResults("37.25", "97.5");
        results.txt_restart.performClick();
        RestartActivity report = next(results, RestartActivity.class);
        idleUntil(() -> report.txt_wind_speed.length() > 0);
        return report;
    }

    @Test
    public void restartWithoutStorageAsksForItAndWritesNothing() {
        RestartActivity report = toReportScreen();
        // Storage is denied only after the screens are set up, so the steps before this ran with
        // it granted.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        report.txt_restart.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(report).getLastRequestedPermission().requestedPermissions[0]);
        // The folder is still empty and the site ID is still stored.
        assertEquals(0, folder.list().length);
        assertEquals("S-42", pref.getString("siteid"));
    }

    @Test
    public void restartWritesTheReportAndPageImagesThenStartsOver() throws Exception {
        RestartActivity report = toReportScreen();
        // The displayed ballast is read before Restart, so it can be compared with the PDF text.
        String ballast = report.txt_required_weight.getText().toString();
        // Storage not yet granted at start-up leaves no folder.
        assertTrue(folder.delete());
        report.txt_restart.performClick();
        next(report, MainActivity.class);
        // The files are announced after Restart has already started the launcher, so the test
        // waits for both broadcasts.
        idleUntil(() -> shadowOf(app).getBroadcastIntents().size() >= 2);

        File[] pdfs = folder.listFiles((dir, name) -> name.matches("\\d{12}_report\\.pdf"));
        assertEquals(1, pdfs.length);
        List<Intent> announced = shadowOf(app).getBroadcastIntents();
        // The first broadcast carries the PDF as a file-provider content URI under reports. The
        // second carries the image by its file path.
        assertEquals("content://com.quanorix.ballast_calculator.fileprovider/reports/" + pdfs[0].getName(),
                announced.get(0).getData().toString());
        try (PDDocument pdf = Loader.loadPDF(pdfs[0])) {
            // Whitespace is collapsed so that a label and its value still match if text extraction
            // splits them.
            String text = new PDFTextStripper().getText(pdf).replaceAll("\\s+", " ");
            assertTrue(text, text.contains("Required Ballast Weight (lbs) : " + ballast));
            assertTrue(text, text.contains("Installer Name : Ann Lee"));
            assertTrue(text, text.contains("Wind Speed (mph) : 115"));
            assertEquals(1, pdf.getNumberOfPages());
            // The page resources include at least one XObject.
            assertTrue(pdf.getPage(0).getResources().getXObjectNames().iterator().hasNext());
            File[] pages = folder.listFiles((dir, name) -> name.endsWith("report.jpeg"));
            assertEquals(1, pages.length);
            assertEquals(pages[0].getPath(), announced.get(1).getData().getPath());
        }
        // All twelve keys written by the site-details and form screens must read "" again.
        for (String key : new String[]{"antenna", "mount", "roof", "satellite", "exposure", "brick", "intaller",
                "siteid", "customer_name", "address", "latitude1", "longitude1"}) {
            assertEquals(key, "", pref.getString(key));
        }
    }
}
