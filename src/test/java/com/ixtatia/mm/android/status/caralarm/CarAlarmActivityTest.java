/*
 * Drives the car alarm screen against a DashTestBackend that serves a vehicle whose alarm is
 * sounding; the screen is opened through its createIntent, and touching the stop button sends one
 * POST to the stop endpoint. Each test registers the stop endpoint's reply first and then calls
 * stopTheAlarm, because the request is sent inside that helper. A PENDING reply must finish the
 * screen, start the command-sent screen and show the request as under way on the status list. A
 * FAILED reply must show a toast and leave the screen open. tearDown takes the activity down
 * before it closes the backend.
 */
package com.ixtatia.mm.android.status.caralarm;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.location.evemsp.EvTestBackend;
import com.ixtatia.mm.android.status.StatusListActivity;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.vha.RemoteCommandSentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarAlarmActivityTest {

    /**
     * The request key in the form that the backend's on and count take: method, a space, then the
     * path with the test VIN.
     */
    private static final String STOP = "POST /api/v1/vehicles/" + VIN + "/caralarm/stop";

    private DashTestBackend backend;
    private ActivityController<CarAlarmActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        DashTestBackend.fastPolling();
    }

    @After
    public void tearDown() throws Exception {
        // controller is still null if a test fails before stopTheAlarm builds the activity.
        if (controller != null) {
            // The activity is taken through pause, stop and destroy in that order, and before the
            // backend is closed.
            controller.pause().stop().destroy();
        }
        backend.close();
    }

    /** The alarm screen (as the push message opens it) of a vehicle whose alarm sounds, its stop button held. */
    private CarAlarmActivity stopTheAlarm() {
        backend.vehicle("MAIN_USER", DashTestBackend.enablement("CAR_ALARM", "ACTIVATED"), "{}");
        // The dynamic data reports the alarm as ON with a valid reason and last time, so the
        // screen has a sounding alarm to stop.
        backend.on("GET /api/v1/vehicles/" + VIN + "/dynamic", "{\"dynamicVehicleData\":{\"carAlarmStatus\":{\"status\":\"VALID\",\"value\":\"ON\"},"
                + "\"carAlarmReason\":{\"status\":\"VALID\",\"value\":\"INTERIOR\"},\"carAlarmLastTime\":{\"status\":\"VALID\",\"value\":1765800000}},\"aggregatedVehicleData\":{}}");
        // The user is loaded into the composite data store before the activity is built, so the
        // screen starts with the vehicle and enablements configured just above.
        CoreTestSupport.<CompositeDataStore>provided("compositeDataStoreProvider").loadUser();
        controller = Robolectric.buildActivity(CarAlarmActivity.class,
                CarAlarmActivity.createIntent(RuntimeEnvironment.getApplication(), VIN)).setup();
        CarAlarmActivity activity = controller.get();
        // The screen fills in after its data arrives, so the button is awaited until it both
        // exists and is shown.
        await(() -> activity.findViewById(R.id.toggle_button) != null && activity.findViewById(R.id.toggle_button).isShown());
        View button = activity.findViewById(R.id.toggle_button);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is dispatched, with no ACTION_UP, which matches a held button rather
        // than a tap.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The helper returns only once exactly one stop request has reached the backend, so each
        // test can then check how the screen handles the reply.
        await(() -> backend.count(STOP) == 1);
        return activity;
    }

    @Test
    public void aSoundingAlarmIsStoppedAndTheSentScreenOpens() {
        backend.on(STOP, "{\"status\":\"PENDING\"}");
        CarAlarmActivity activity = stopTheAlarm();

        // With a PENDING reply the screen finishes itself; waiting for that keeps the test from
        // reading started intents too early.
        await(activity::isFinishing);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemoteCommandSentActivity.class.getName(), sent.getComponent().getClassName());
        // Still one request: the reply did not cause a second stop.
        assertEquals(1, backend.count(STOP));

        // back on the status list, the alarm's row shows the stop under way
        StatusListActivity list = Robolectric.buildActivity(StatusListActivity.class).setup().get();
        // The expected row text is read from the resources, so the check follows the current
        // string.
        String sending = CoreTestSupport.string(R.string.PreHeatStrategy_SendingRequest);
        await(() -> EvTestBackend.texts(list.findViewById(R.id.status_list_view)).contains(sending));
    }

    @Test
    public void aRefusedStopIsToldAndTheScreenStays() {
        backend.on(STOP, "{\"status\":\"FAILED\",\"errorCode\":1}");
        CarAlarmActivity activity = stopTheAlarm();

        String failure = CoreTestSupport.string(R.string.CarAlarmStopping_FailureEventMessage);
        // The failure is reported as a toast, and the await compares the latest toast's text with
        // the failure message resource.
        await(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
        // A FAILED stop does not finish the screen.
        assertEquals(false, activity.isFinishing());
        assertEquals(1, backend.count(STOP));
    }
}
