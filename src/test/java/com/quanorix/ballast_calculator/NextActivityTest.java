/*
 * Robolectric tests of the site-details screen, reached from the launcher with GPS on at 37.25,
 * -97.5. One test uses a Geocoder shadow to check that the location fills the coordinates and,
 * later, the address, and that Next stores the trimmed fields under their keys. The other checks
 * that only the first empty field is marked and that a failed Next stores nothing.
 */
package com.quanorix.ballast_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NextActivityTest extends ScreenTest {

    /** The Geocoder that LocationAddress makes finds one address, of the place it is asked about. */
    @Implements(Geocoder.class)
    public static class GeocoderWithAddress {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The address line is built from the arguments, so seeing "Near 37.25, -97.5" proves
            // which coordinates reached the geocoder.
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Near " + latitude + ", " + longitude);
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = GeocoderWithAddress.class)
    public void locationFillsTheFormAndNextStoresIt() {
        NextActivity site = toSiteDetails();
        // The address comes through a Handler message on the main looper, so the test runs the
        // looper until the field fills.
        idleUntil(() -> site.edt_address.length() > 0);
        assertEquals("Near 37.25, -97.5", site.edt_address.getText().toString());
        assertEquals("37.25", site.edt_latitude.getText().toString());
        assertEquals("-97.5", site.edt_longitude.getText().toString());

        // The padded installer name must be stored trimmed. Address and coordinates keep the
        // values that came from the location.
        site.edt_installer_name.setText(" Ann Lee ");
        site.edt_site_id.setText("S-42");
        site.edt_customer_name.setText("Bob Ray");
        site.txt_next.performClick();

        next(site, CalculateActivity.class);
        assertEquals("Ann Lee", pref.getString("intaller"));
        assertEquals("S-42", pref.getString("siteid"));
        assertEquals("Bob Ray", pref.getString("customer_name"));
        assertEquals("Near 37.25, -97.5", pref.getString("address"));
        assertEquals("37.25", pref.getString("latitude1"));
        assertEquals("-97.5", pref.getString("longitude1"));
    }

    @Test
    public void emptyFieldsAreMarkedInOrderAndNothingIsStored() {
        NextActivity site = toSiteDetails();
        site.edt_site_id.setText("S-42");
        // Checking stops at the first empty field, so the filled site ID gets no error.
        site.txt_next.performClick();
        assertEquals("Please Enter", site.edt_installer_name.getError());
        assertNull(site.edt_site_id.getError());

        site.edt_installer_name.setText("Ann Lee");
        site.edt_customer_name.setText("Bob Ray");
        site.txt_next.performClick();
        // Without the Geocoder shadow the address field stays empty, so once the first three
        // fields are filled it is the next one marked.
        assertEquals("Please Enter", site.edt_address.getError());

        // No screen was started and the installer key reads "", so nothing was stored.
        assertNull(shadowOf(site).getNextStartedActivity());
        assertEquals("", pref.getString("intaller"));
    }
}
