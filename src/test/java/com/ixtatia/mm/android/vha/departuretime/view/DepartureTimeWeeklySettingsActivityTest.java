/*
 * Tests adding a weekly departure profile on the weekly settings screen and sending the whole set
 * to the vehicle. addTuesdayAndConfirm loads a user whose vehicle has weekly profile configuration
 * activated and one Monday profile at 420 minutes, then opens the screen. It adds a Tuesday 8:00
 * entry through the add screen's result, confirms, and checks the configure POST body. The confirm
 * button has no click listener before anything is added and again after SUCCESS. After FAILED it
 * gets one back, so a second POST can be sent.
 */
package com.ixtatia.mm.android.vha.departuretime.view;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.user.CompositeDataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DepartureTimeWeeklySettingsActivityTest {

    /**
     * Path of the weekly profile configure endpoint, posted to send the set and polled by GET for
     * its state.
     */
    private static final String CONFIGURE = "/api/v1/vehicles/" + VIN + "/weekprofile/configure";

    private DashTestBackend backend;
    private ActivityController<DepartureTimeWeeklySettingsActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        DashTestBackend.fastPolling();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.close();
    }

    /**
     * Reads the listener from the shadow instead of clicking, so a button without a listener shows
     * up as null rather than as an ignored click.
     */
    private static View.OnClickListener confirm(Activity activity) {
        return shadowOf((View) activity.findViewById(R.id.toolbar_leafpage_confirm_button)).getOnClickListener();
    }

    /** The weekly profiles (Monday 7:00) of the vehicle; Tuesday 8:00 added on the add screen and confirmed. */
    private DepartureTimeWeeklySettingsActivity addTuesdayAndConfirm() {
        backend.vehicle("MAIN_USER", DashTestBackend.enablement("WEEKLY_PROFILE_CONFIGURATION", "ACTIVATED"), "{}");
        backend.on("GET /api/v1/vehicles/" + VIN + "/dynamic", "{\"dynamicVehicleData\":{\"departureWeeklySet\":{\"status\":\"VALID\","
                + "\"value\":[{\"time\":420,\"day\":\"MONDAY\"}]}},\"aggregatedVehicleData\":{}}");
        CoreTestSupport.<CompositeDataStore>provided("compositeDataStoreProvider").loadUser();
        controller = Robolectric.buildActivity(DepartureTimeWeeklySettingsActivity.class,
                DepartureTimeWeeklySettingsActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup();
        DepartureTimeWeeklySettingsActivity activity = controller.get();
        // The screen counts as loaded once its add button has a click listener.
        await(() -> activity.findViewById(R.id.add_new_item).hasOnClickListeners());
        // With only the loaded profiles there is nothing to confirm, so the toolbar button has no
        // listener yet.
        assertNull(confirm(activity));

        activity.findViewById(R.id.add_new_item).performClick();
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddDepartureTimeWeeklyProfileActivity.class.getName(), add.getComponent().getClassName());
        // The add screen's result. DEPARTURE_TIME is in milliseconds: 8 * 3600000 = 28800000 ms,
        // which is 8:00. Weekdays holds 1 for Tuesday.
        Intent added = new Intent().putExtra("DEPARTURE_TIME", 8 * 3600000L).putExtra("Weekdays", new int[] {1});
        // Delivers that result to the settings screen as if the add screen had finished with
        // RESULT_OK.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, added);

        confirm(activity).onClick(null);
        await(() -> backend.count("POST " + CONFIGURE) == 1);
        // Both entries are sent in one set, with times in minutes. Monday stays 420, and the 8:00
        // entry becomes 28800000 / 60000 = 480. The MONDAY day goes out as 0, and the added
        // Weekdays value 1 goes out as day 1.
        assertEquals("{\"departureWeeklySet\":[{\"time\":420,\"day\":0},{\"time\":480,\"day\":1}]}",
                backend.last("POST " + CONFIGURE).getBody().readUtf8());
        return activity;
    }

    @Test
    public void anAddedProfileIsSavedAndConfirmedByTheVehicle() {
        backend.on("POST " + CONFIGURE, "{\"status\":\"PENDING\"}");
        backend.on("GET " + CONFIGURE, "{\"status\":\"SUCCESS\"}");
        DepartureTimeWeeklySettingsActivity activity = addTuesdayAndConfirm();

        // The spinner container going GONE marks the end of the send and the poll.
        await(() -> activity.findViewById(R.id.spinner_container).getVisibility() == View.GONE);
        assertNull(confirm(activity));
    }

    @Test
    public void aProfileTheVehicleRefusesCanBeSentAgain() {
        backend.on("POST " + CONFIGURE, "{\"status\":\"PENDING\"}");
        backend.on("GET " + CONFIGURE, "{\"status\":\"FAILED\",\"errorCode\":4}");
        DepartureTimeWeeklySettingsActivity activity = addTuesdayAndConfirm();

        // After the refusal the confirm button gets its listener back, and clicking it sends the
        // set a second time.
        await(() -> confirm(activity) != null);
        confirm(activity).onClick(null);
        await(() -> backend.count("POST " + CONFIGURE) == 2);
    }

    @Test
    public void aVehicleWithoutWeeklyProfilesGetsItsScreen() {
        // Weekly profiles are enabled, but no dynamic vehicle data answer is registered in this
        // test.
        backend.vehicle("MAIN_USER", DashTestBackend.enablement("WEEKLY_PROFILE_CONFIGURATION", "ACTIVATED"), "{}");
        CoreTestSupport.<CompositeDataStore>provided("compositeDataStoreProvider").loadUser();
        controller = Robolectric.buildActivity(DepartureTimeWeeklySettingsActivity.class,
                DepartureTimeWeeklySettingsActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup();
        // The test passes once the screen's add button has a click listener.
        await(() -> controller.get().findViewById(R.id.add_new_item).hasOnClickListeners());
    }
}
