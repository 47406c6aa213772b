/*
 * Checks the car alarm sensor screen against the test backend when the interior sensor is switched
 * off. switchInteriorOff registers the vehicle and its dynamic data with both sensors ENABLED,
 * loads the user and starts the screen. It then clicks the interior toggle once it shows checked,
 * and returns after exactly one toggle POST. Each test must register the POST and GET replies for
 * the interior endpoint before calling the helper. It then checks either the settled unchecked
 * state or the failure dialog, whose positive button sends the POST again.
 */
package com.ixtatia.mm.android.settings;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.view.activities.MmSecondaryLevelViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CarAlarmSensorsActivityTest {

    /**
     * With a "POST " prefix this is the switch request; with "GET " it is the follow-up status
     * reply that decides the outcome.
     */
    private static final String INTERIOR = "/api/v1/vehicles/" + VIN + "/caralarm/toggleInterior";

    private DashTestBackend backend;
    /**
     * Stays null in a test that never calls switchInteriorOff, which is why tearDown checks it
     * before driving the lifecycle down.
     */
    private ActivityController<CarAlarmSensorsActivity> controller;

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

    /** The sensor settings (as the car settings open them) with both sensors on; the interior one switched off. */
    private CarAlarmSensorsActivity switchInteriorOff() {
        backend.vehicle("MAIN_USER", "", "{}");
        backend.on("GET /api/v1/vehicles/" + VIN + "/dynamic", "{\"dynamicVehicleData\":{\"interiorProtectionSensorStatus\":{\"status\":\"VALID\","
                + "\"value\":\"ENABLED\"},\"towProtectionSensorStatus\":{\"status\":\"VALID\",\"value\":\"ENABLED\"}},\"aggregatedVehicleData\":{}}");
        // Runs after backend.vehicle so the store loads the vehicle just registered; starting the
        // activity first would show no vehicle data.
        CoreTestSupport.<CompositeDataStore>provided("compositeDataStoreProvider").loadUser();
        controller = Robolectric.buildActivity(CarAlarmSensorsActivity.class,
                MmSecondaryLevelViewActivity.createIntent(RuntimeEnvironment.getApplication(), CarAlarmSensorsActivity.class)).setup();
        CarAlarmSensorsActivity activity = controller.get();
        // The click must wait until the ENABLED status has been applied; an earlier click would
        // act on an unchecked toggle and could switch it on instead of off.
        await(() -> activity.interiorSensorItem.getToggleButton().isChecked());
        activity.interiorSensorItem.getToggleButton().performClick();
        // Ends the helper only once the backend has recorded the single POST, so callers start
        // from a request already in flight.
        await(() -> backend.count("POST " + INTERIOR) == 1);
        return activity;
    }

    @Test
    public void theInteriorSensorIsSwitchedOffAndTheConfirmedStateIsShown() {
        backend.on("POST " + INTERIOR, "{\"status\":\"PENDING\"}");
        backend.on("GET " + INTERIOR, "{\"status\":\"SUCCESS\",\"data\":{\"interiorProtectionSensorStatus\":{\"status\":\"VALID\",\"value\":\"DISABLED\"}}}");
        CarAlarmSensorsActivity activity = switchInteriorOff();

        // Loading state 1 together with an unchecked toggle is what the screen settles on after
        // the GET reply reports DISABLED.
        await(() -> activity.interiorSensorItem.getLoadingState() == 1 && !activity.interiorSensorItem.getToggleButton().isChecked());
        assertEquals(1, backend.count("POST " + INTERIOR));
        // Only the interior sensor was touched, so the tow endpoint must not have been called.
        assertEquals(0, backend.count("POST /api/v1/vehicles/" + VIN + "/caralarm/toggleTow"));
    }

    @Test
    public void aSwitchTheVehicleRefusesOffersARetry() {
        backend.on("POST " + INTERIOR, "{\"status\":\"PENDING\"}");
        // A FAILED status ends the request in an error, which the screen turns into the dialog
        // checked below.
        backend.on("GET " + INTERIOR, "{\"status\":\"FAILED\",\"errorCode\":5}");
        CarAlarmSensorsActivity activity = switchInteriorOff();

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.VehicleStatus_CarAlarm_Settings_InteriorMotionSensor_RequestOffFailed),
                shadowOf(dialog).getMessage().toString());
        // The positive button is the retry: it sends the same interior POST again, which brings
        // the count from 1 to 2.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> backend.count("POST " + INTERIOR) == 2);
    }
}
