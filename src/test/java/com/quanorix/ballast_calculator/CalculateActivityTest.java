/*
 * Robolectric tests of the ballast input form, reached through the site-details screen at a fixed
 * site. They check the order in which Calculate validates the six fields and the message each
 * failure sets, how the mount list depends on the chosen antenna, the exposure dialog, hiding the
 * keyboard, and that a valid form is trimmed, stored and carried to the results screen and back
 * again. Each test starts from the fresh device that ScreenTest sets up, with every permission
 * granted.
 */
package com.quanorix.ballast_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalculateActivityTest extends ScreenTest {

    /**
     * Copies the adapter's items in position order, so a whole drop-down list can be compared with
     * one assertEquals.
     */
    static List<Object> items(ListAdapter adapter) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    static String errorAfterCalculate(CalculateActivity form, TextView field) {
        // Touching Calculate runs validation. The error is cleared afterwards so the next call
        // reports only what its own press set, because an error left on a field would look the
        // same as a new one.
        touch(form.txt_calculate);
        CharSequence error = field.getError();
        field.setError(null);
        return error == null ? null : error.toString();
    }

    @Test
    public void checksRunInOrderAndStopAtTheFirstBadField() {
        CalculateActivity form = toForm("37.25", "97.5");
        // With every field empty, the first errors land on roof height, satellite, exposure and
        // brick weight in that order, even though antenna and mount come first in fill's argument
        // order.
        fill(form, "", "", "", "", "", "");
        assertEquals("Please Enter", errorAfterCalculate(form, form.auto_roof_hieght));
        form.auto_roof_hieght.setText("30");
        assertEquals("Please Enter", errorAfterCalculate(form, form.auto_satellite));
        form.auto_satellite.setText("0");
        assertEquals("Please Enter", errorAfterCalculate(form, form.auto_exposure));
        form.auto_exposure.setText("B");
        assertEquals("Please Enter", errorAfterCalculate(form, form.auto_brick_weight));
        form.auto_brick_weight.setText("0");
        // A brick weight of 0 gets a different message from an empty one. The satellite value 0 is
        // flagged only after the brick passes, so these value checks run after the four emptiness
        // checks.
        assertEquals("Please Enter more than zero", errorAfterCalculate(form, form.auto_brick_weight));
        form.auto_brick_weight.setText("20");
        assertEquals("Please Enter Greater than zero", errorAfterCalculate(form, form.auto_satellite));
        form.auto_satellite.setText("95");
        // Antenna and mount are checked for emptiness last, after both value checks.
        assertEquals("Please Enter", errorAfterCalculate(form, form.auto_antenna_type));
        form.auto_antenna_type.setText("1.2m");
        assertEquals("Please Enter", errorAfterCalculate(form, form.auto_mount_type));

        // No screen was started and the roof key still reads Preferences' default "", so a failed
        // check stores nothing.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("", pref.getString("roof"));
    }

    @Test
    public void mountListFollowsTheAntenna() {
        CalculateActivity form = toForm("37.25", "97.5");
        fill(form, "1.2m", "11'x11'", "", "", "", "");
        // Touching the mount field builds its list for the antenna entered at that moment: 1.2m
        // offers two sizes and 1.8m offers only the larger one.
        touch(form.auto_mount_type);
        assertEquals(Arrays.asList("6.5'x6.5'", "11'x11'"), items(form.auto_mount_type.getAdapter()));

        // Touching the antenna field empties the mount field, so a mount chosen for one antenna
        // does not carry over to another.
        touch(form.auto_antenna_type);
        assertEquals("", form.auto_mount_type.getText().toString());
        assertEquals(Arrays.asList("74cm", "90cm", "98cm", "1.2m", "1.8m"), items(form.auto_antenna_type.getAdapter()));
        form.auto_antenna_type.setText("1.8m");
        touch(form.auto_mount_type);
        assertEquals(Arrays.asList("11'x11'"), items(form.auto_mount_type.getAdapter()));
    }

    @Test
    public void exposurePickedInTheDialogFillsItsField() {
        CalculateActivity form = toForm("37.25", "97.5");
        form.auto_exposure.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) shadowOf(dialog).getView();
        assertEquals(3, list.getAdapter().getCount());
        // Position 2 is the third of the three entries, and choosing it writes "D" into the field.
        list.performItemClick(null, 2, 2);
        assertEquals("D", form.auto_exposure.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void touchingTheBackgroundHidesTheKeyboard() {
        CalculateActivity form = toForm("37.25", "97.5");
        InputMethodManager keyboard = (InputMethodManager) form.getSystemService(Context.INPUT_METHOD_SERVICE);
        form.auto_roof_hieght.requestFocus();
        // Sets the focus that the shadow activity reports, so the background touch finds a focused
        // view whose keyboard it can hide.
        shadowOf(form).setCurrentFocus(form.auto_roof_hieght);
        keyboard.showSoftInput(form.auto_roof_hieght, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        touch(form.activity_main);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void goodFormIsStoredOpensResultsAndRefillsTheForm() {
        CalculateActivity form = toForm("37.25", "97.5");
        // The padded antenna is stored as "98cm" and the long exposure label as "C", so values are
        // trimmed and the exposure is reduced to its letter.
        fill(form, " 98cm ", "4'x4'", "30", "95", "C \u2013 Open regions", "20");
        touch(form.txt_calculate);
        DisplayResultActivity results = next(form, DisplayResultActivity.class);
        // Calculate starts only the one results screen.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("98cm", pref.getString("antenna"));
        assertEquals("4'x4'", pref.getString("mount"));
        assertEquals("30", pref.getString("roof"));
        assertEquals("95", pref.getString("satellite"));
        assertEquals("C", pref.getString("exposure"));
        assertEquals("20", pref.getString("brick"));

        // Waits until the results screen has filled in its values. Back from that screen then
        // opens a new form, filled again from the stored values.
        idleUntil(() -> results.txt_wind_speed.length() > 0);
        results.onBackPressed();
        CalculateActivity again = next(results, CalculateActivity.class);
        assertEquals("98cm", again.auto_antenna_type.getText().toString());
        assertEquals("C", again.auto_exposure.getText().toString());
        assertEquals("20", again.auto_brick_weight.getText().toString());
    }
}
