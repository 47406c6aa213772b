/*
 * Tests saving a single preconditioning departure time from the departure time settings screen.
 * confirmSingleTime loads a user whose vehicle reports no departure profile and a stored time of
 * 420 minutes, which is 7:00. It opens the screen, picks the single option and confirms through
 * the toolbar, then checks the configure POST. Each test registers the POST and polled GET answers
 * first. SUCCESS clears the view model's changed flag and sets the profile to SINGLE, while FAILED
 * leaves the change marked as unsaved.
 */
package com.ixtatia.mm.android.vha.departuretime.view;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.vha.departuretime.model.DepartureTimeProfileType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DepartureTimeSettingsActivityTest {

    /**
     * Path of the precondition configure endpoint; settings are sent by POST and their state is
     * polled by GET on the same path.
     */
    private static final String CONFIGURE = "/api/v1/vehicles/" + VIN + "/precond/configure";

    private DashTestBackend backend;
    private ActivityController<DepartureTimeSettingsActivity> controller;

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

    /** The settings of a vehicle without departure time (7:00 stored); the single time chosen and confirmed. */
    private DepartureTimeSettingsActivity confirmSingleTime() {
        backend.vehicle("MAIN_USER", "", "{}");
        backend.on("GET /api/v1/vehicles/" + VIN + "/dynamic", "{\"dynamicVehicleData\":{\"departureProfileMMABE\":{\"status\":\"VALID\","
                + "\"value\":\"NO_DEPARTURE\"},\"departureTime\":{\"status\":\"VALID\",\"value\":420}},\"aggregatedVehicleData\":{}}");
        // User and vehicle data are loaded into the shared data store before the screen is built,
        // so the screen starts from the stored NO_DEPARTURE profile and time 420.
        CoreTestSupport.<CompositeDataStore>provided("compositeDataStoreProvider").loadUser();
        controller = Robolectric.buildActivity(DepartureTimeSettingsActivity.class,
                DepartureTimeSettingsActivity.Companion.createIntent(RuntimeEnvironment.getApplication())).setup();
        DepartureTimeSettingsActivity activity = controller.get();
        await(() -> activity.getViewModel() != null);
        // NO_DEPARTURE in the vehicle data maps to the NONE profile type.
        assertEquals(DepartureTimeProfileType.NONE, activity.getViewModel().getProfileType());

        activity.findViewById(R.id.single_content).performClick();
        // Choosing single marks the settings as changed; the confirm call below sends them.
        assertTrue(activity.getViewModel().isChanged());
        // The confirm button's listener is called directly with a null view; the view model is
        // loading as soon as the call returns.
        shadowOf((android.view.View) activity.findViewById(R.id.toolbar_leafpage_confirm_button)).getOnClickListener().onClick(null);
        assertTrue(activity.getViewModel().isLoading());
        await(() -> backend.count("POST " + CONFIGURE) == 1);
        // The stored 420 minutes goes out unchanged as the departureTime string, together with
        // departureTimeMode 1.
        assertEquals("{\"departureTime\":\"420\",\"departureTimeMode\":\"1\"}", backend.last("POST " + CONFIGURE).getBody().readUtf8());
        return activity;
    }

    @Test
    public void aSingleDepartureTimeIsSentAndConfirmedByTheVehicle() {
        backend.on("POST " + CONFIGURE, "{\"status\":\"PENDING\"}");
        backend.on("GET " + CONFIGURE, "{\"status\":\"SUCCESS\"}");
        DepartureTimeSettingsActivity activity = confirmSingleTime();

        // Waits for a state poll and for loading to end before reading the outcome.
        await(() -> backend.count("GET " + CONFIGURE) >= 1 && !activity.getViewModel().isLoading());
        assertFalse(activity.getViewModel().isChanged());
        assertEquals(DepartureTimeProfileType.SINGLE, activity.getViewModel().getProfileType());
    }

    @Test
    public void aTimeTheVehicleRefusesStaysUnsaved() {
        backend.on("POST " + CONFIGURE, "{\"status\":\"PENDING\"}");
        backend.on("GET " + CONFIGURE, "{\"status\":\"FAILED\",\"errorCode\":9}");
        DepartureTimeSettingsActivity activity = confirmSingleTime();

        await(() -> backend.count("GET " + CONFIGURE) >= 1 && !activity.getViewModel().isLoading());
        // After a refusal the view model still reports the choice as changed.
        assertTrue(activity.getViewModel().isChanged());
    }
}
