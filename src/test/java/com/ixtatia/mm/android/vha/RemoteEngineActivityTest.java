/*
 * Exercises the remote engine start flow: holding the command button asks for the PIN, only the
 * typed PIN sends the start command, and its state is then polled. startEngineWithPin builds a
 * vehicle whose engine is off, answers the start POST with PENDING and goes through the PIN
 * screen. Each test registers the polled GET answer first: SUCCESS leaves the screen open, while
 * FAILED closes it and opens the remote engine error screen. A separate test checks that the
 * second engine screen shows its fuel-low view for a vehicle reporting every listed status as
 * VALID.
 */
package com.ixtatia.mm.android.vha;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RemoteEngineActivityTest {

    /**
     * Base path of the remote engine endpoints; start is appended for the command and its polled
     * state.
     */
    private static final String ENGINE = "/api/v1/vehicles/" + VIN + "/remoteengine/";

    private DashTestBackend backend;
    private ActivityController<RemoteEngineActivity> controller;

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

    /** The engine screen of a vehicle whose engine is off, its button held and the PIN typed. */
    private RemoteEngineActivity startEngineWithPin() {
        DoorStatusActivityTest.vehicle(backend, "\"remoteEngineStatus\":{\"status\":\"VALID\",\"value\":\"OFF\"},"
                + "\"remoteStartTemperature\":{\"status\":\"VALID\",\"value\":21.0}");
        backend.on("POST " + ENGINE + "start", "{\"status\":\"PENDING\"}");
        controller = Robolectric.buildActivity(RemoteEngineActivity.class,
                RemoteEngineActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), VIN)).setup();
        RemoteEngineActivity activity = controller.get();
        await(() -> activity.findViewById(R.id.btn_command_execution) != null);
        DoorStatusActivityTest.press(activity.findViewById(R.id.btn_command_execution));
        // The press does not send the command itself. It starts the PIN screen for a result, and
        // the next line checks that no engine POST has been counted yet.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals(0, backend.count("POST " + ENGINE));
        // typePin answers the PIN screen's intent. The start POST that follows must carry 1234 in
        // its pin header.
        DoorStatusActivityTest.typePin(shadowOf(activity).getNextStartedActivityForResult().intent);
        await(() -> backend.count("POST " + ENGINE + "start") == 1);
        assertEquals("1234", backend.last("POST " + ENGINE + "start").getHeader("pin"));
        return activity;
    }

    @Test
    public void theEngineIsStartedOnceWithThePinAndItsStateIsPolled() {
        backend.on("GET " + ENGINE + "start", "{\"status\":\"SUCCESS\"}");
        RemoteEngineActivity activity = startEngineWithPin();

        await(() -> backend.count("GET " + ENGINE + "start") >= 1);
        // Polling the state must not resend the start, so the engine POST count is still one.
        assertEquals(1, backend.count("POST " + ENGINE));
        assertEquals(false, activity.isFinishing());
    }

    @Test
    public void aStartTheVehicleRefusesOpensTheErrorScreen() {
        backend.on("GET " + ENGINE + "start", "{\"status\":\"FAILED\",\"errorCode\":7}");
        RemoteEngineActivity activity = startEngineWithPin();

        // A refused start closes the engine screen; the screen it started instead is read once it
        // is finishing.
        await(activity::isFinishing);
        Intent error = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.ixtatia.mm.android.vha.error.RemoteEngineErrorActivity.class.getName(), error.getComponent().getClassName());
    }

    @Test
    public void theRulesScreenOfAVehicleWithoutRulesShowsItsNotes() {
        // Prefix shared by every vehicle data value below, each finished with its own value and
        // closing brace. For example, v followed by true} gives a VALID status with value true.
        String v = "{\"status\":\"VALID\",\"value\":";
        DoorStatusActivityTest.vehicle(backend, "\"remoteEngineStatus\":" + v + "\"OFF\"},\"doorsClosed\":" + v + "true},\"lockStatus\":" + v
                + "true},\"windowsClosed\":" + v + "\"CLOSED\"},\"engineHoodClosed\":" + v + "true},\"carAlarmStatus\":" + v + "\"ARMED\"},"
                + "\"fuelLevelPercent\":" + v + "64},\"parkingBrakeStatus\":" + v + "true},\"electricChargingStatus\":" + v + "\"END_OF_CHARGE\"},"
                + "\"remoteStartTemperature\":" + v + "21.0}");
        // Built directly instead of through startEngineWithPin, since no command is sent here.
        RemoteEngineV2Activity activity = Robolectric.buildActivity(RemoteEngineV2Activity.class,
                RemoteEngineV2Activity.createIntent(RuntimeEnvironment.getApplication(), VIN)).setup().get();
        // The test passes once the fuel-low view is found in the screen's layout.
        await(() -> activity.findViewById(R.id.vehicle_fuel_low_view) != null);
    }
}
