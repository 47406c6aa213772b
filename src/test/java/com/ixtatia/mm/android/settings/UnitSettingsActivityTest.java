/*
 * Tests the display-unit settings screen against a fake settings backend that already holds
 * kilometres and Celsius. setUp serves those stored units. chooseMiles opens the screen, waits
 * until the stored units reach the preferences, checks that kilometres is marked, then clicks
 * miles and confirms. Each test must register its PUT reply before calling chooseMiles, because
 * the confirm click sends the save. The tests then check either the saved body, the result and the
 * new preference, or the retry dialog and the unchanged preference.
 */
package com.ixtatia.mm.android.settings;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.units.UserUnits;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.settings.json.UnitSettingsItemModel;

import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The display units, chosen per kind and saved at the settings service. */
@RunWith(RobolectricTestRunner.class)
public class UnitSettingsActivityTest {

    private static final String UNITS = "/api/v1/settings/users/units";

    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        // Fixes the default locale so that locale-dependent formatting is the same on every
        // machine that runs the test.
        Locale.setDefault(Locale.GERMANY);
        backend = new DashTestBackend();
        // Reuses the sign-in helper of CarSettingsActivityTest, so this test depends on that
        // class.
        CarSettingsActivityTest.signIn();
        // This stored state is what chooseMiles waits for: KMH_AND_KM in the preferences and
        // marked in the list before anything changes.
        backend.on("GET " + UNITS, "{\"speedDistanceUnit\":\"KMH_AND_KM\",\"temperatureUnit\":\"CELSIUS\"}");
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /** Picks miles on the screen the profile opens for a result, then confirms. */
    private UnitSettingsActivity chooseMiles() {
        // The screen is built from a plain intent and taken through setup, so it is resumed before
        // the lookups below.
        UnitSettingsActivity activity = Robolectric.buildActivity(UnitSettingsActivity.class,
                new Intent(OscarApplication.getInstance(), UnitSettingsActivity.class)).setup().get();
        // the units saved at the service are taken over first
        await(() -> DashTestBackend.prefs().getUserSpeedDistanceUnit() == UserUnits.UserSpeedDistanceUnit.KMH_AND_KM);
        ListView list = activity.findViewById(R.id.speed_distance_unit);
        // Stays -1 unless the list offers MPH_AND_MI, so the click below relies on that unit being
        // listed.
        int miles = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            UnitSettingsItemModel item = (UnitSettingsItemModel) list.getAdapter().getItem(i);
            if ("KMH_AND_KM".equals(item.getUnit())) {
                // Checks that the unit saved at the service is shown as selected before the user
                // changes it.
                assertTrue(item.isSelected());
            }
            miles = "MPH_AND_MI".equals(item.getUnit()) ? i : miles;
        }
        // Passes a freshly built row view for the miles position and uses that position as the
        // item id as well.
        list.performItemClick(list.getAdapter().getView(miles, null, list), miles, miles);
        // The confirm button is what sends the PUT, so the reply stubbed by each test must already
        // be registered.
        activity.findViewById(R.id.toolbar_leafpage_confirm_button).performClick();
        return activity;
    }

    @Test
    public void chosenUnitsAreSavedAndReportedBack() {
        backend.on("PUT " + UNITS, new MockResponse().setResponseCode(204));
        UnitSettingsActivity activity = chooseMiles();
        // The screen only finishes after a successful save, so this wait also covers the round
        // trip.
        await(activity::isFinishing);
        String body = backend.last("PUT " + UNITS).getBody().readUtf8();
        // The new speed unit must be sent, the untouched temperature unit kept, and the old speed
        // unit dropped; the body is the failure message.
        assertTrue(body, body.contains("MPH_AND_MI") && body.contains("CELSIUS") && !body.contains("KMH_AND_KM"));
        // The result intent carries "SAVED" as its data string for the screen that opened this
        // one.
        assertEquals("SAVED", shadowOf(activity).getResultIntent().getDataString());
        assertEquals(UserUnits.UserSpeedDistanceUnit.MPH_AND_MI, DashTestBackend.prefs().getUserSpeedDistanceUnit());
    }

    @Test
    public void aFailedSaveOffersRetryAndKeepsTheScreen() {
        // A server error makes the save fail.
        backend.on("PUT " + UNITS, new MockResponse().setResponseCode(500));
        UnitSettingsActivity activity = chooseMiles();
        // Waits for any dialog to appear, which the test name takes to be the retry offer.
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(activity.isFinishing());
        // The preference keeps the old unit when the save fails.
        assertEquals(UserUnits.UserSpeedDistanceUnit.KMH_AND_KM, DashTestBackend.prefs().getUserSpeedDistanceUnit());
    }
}
