/*
 * Checks that holding the preconditioning button sends one start request carrying a departure
 * time, polls that command's state, and opens the command-sent screen. setUp gives the test a
 * fresh DashTestBackend. The test registers canned answers for the vehicle and the precond
 * endpoints, then builds the activity through Robolectric. tearDown takes down any activity that
 * was built and then closes the backend.
 */
package com.ixtatia.mm.android.vha;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
public class PreconditionActivityTest {

    /**
     * Base path of the preconditioning endpoints for the test vehicle. Tests append start and put
     * the HTTP method in front to register a canned answer or count requests.
     */
    private static final String PRECOND = "/api/v1/vehicles/" + VIN + "/precond/";

    private DashTestBackend backend;
    private ActivityController<PreconditionActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        DashTestBackend.fastPolling();
    }

    @After
    public void tearDown() throws Exception {
        // Only a test that built an activity sets controller, so a test that stops earlier still
        // gets its backend closed.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.close();
    }

    @Test
    public void holdingTheButtonStartsPreconditioningAndPollsIt() {
        // The vehicle reports preconditioning as off. The start POST answers PENDING, so the
        // screen has to poll, and the GET on the same path answers SUCCESS.
        DoorStatusActivityTest.vehicle(backend, "\"precondActive\":{\"status\":\"VALID\",\"value\":false},"
                + "\"vTime\":{\"status\":\"VALID\",\"value\":1}");
        backend.on("POST " + PRECOND + "start", "{\"status\":\"PENDING\"}");
        backend.on("GET " + PRECOND + "start", "{\"status\":\"SUCCESS\"}");
        controller = Robolectric.buildActivity(PreconditionActivity.class,
                PreconditionActivity.createIntent(RuntimeEnvironment.getApplication(), VIN)).setup();
        PreconditionActivity activity = controller.get();
        // Waits until the button label shows the turn-on text, which happens only once vehicle
        // data has been loaded and shown, before the button is pressed.
        await(() -> activity.findViewById(R.id.toggle_button_text) != null
                && activity.getString(R.string.Precondition_TurnOnNow).equals(
                        ((android.widget.TextView) activity.findViewById(R.id.toggle_button_text)).getText().toString()));

        DoorStatusActivityTest.press(activity.findViewById(R.id.toggle_button));

        // A GET on the start path shows the screen has moved from sending to polling. The POST is
        // then checked to have been sent exactly once, with a departureTime field in its JSON
        // body.
        await(() -> backend.count("GET " + PRECOND + "start") >= 1);
        assertEquals(1, backend.count("POST " + PRECOND + "start"));
        assertTrue(backend.last("POST " + PRECOND + "start").getBody().readUtf8().contains("\"departureTime\""));
        assertEquals(RemoteCommandSentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
