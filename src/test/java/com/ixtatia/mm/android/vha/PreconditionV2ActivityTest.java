/*
 * Drives the second preconditioning screen through a start and checks what follows the vehicle's
 * answer. A SUCCESS answer is polled without closing the screen, and a FAILED answer opens the
 * precondition error screen. A second press after the first command has finished must not be
 * failed by the first command's answer. startPreconditioning sets up a vehicle with
 * preconditioning off and a PENDING answer to the start POST, then presses the command button.
 * Each test therefore registers only the GET answer for the start state before calling it.
 */
package com.ixtatia.mm.android.vha;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PreconditionV2ActivityTest {

    private static final String PRECOND = "/api/v1/vehicles/" + VIN + "/precond/";

    private DashTestBackend backend;
    private ActivityController<PreconditionV2Activity> controller;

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

    /** The screen of a vehicle that isn't preconditioning, its button held. */
    private PreconditionV2Activity startPreconditioning() {
        DoorStatusActivityTest.vehicle(backend, "\"precondActive\":{\"status\":\"VALID\",\"value\":false}");
        backend.on("POST " + PRECOND + "start", "{\"status\":\"PENDING\"}");
        controller = Robolectric.buildActivity(PreconditionV2Activity.class,
                PreconditionV2Activity.createIntent(RuntimeEnvironment.getApplication(), VIN)).setup();
        PreconditionV2Activity activity = controller.get();
        await(() -> activity.findViewById(R.id.btn_command_execution) != null);
        DoorStatusActivityTest.press(activity.findViewById(R.id.btn_command_execution));
        // Exactly one start POST means the press sent one command. The tests then watch what the
        // polled GET answer leads to.
        await(() -> backend.count("POST " + PRECOND + "start") == 1);
        return activity;
    }

    @Test
    public void preconditioningIsStartedAndPolledUntilTheVehicleConfirmsIt() {
        backend.on("GET " + PRECOND + "start", "{\"status\":\"SUCCESS\"}");
        PreconditionV2Activity activity = startPreconditioning();

        await(() -> backend.count("GET " + PRECOND + "start") >= 1);
        // A confirmed start leaves the screen open rather than finishing it.
        assertEquals(false, activity.isFinishing());
    }

    @Test
    public void aStartTheVehicleRefusesOpensTheErrorScreen() {
        backend.on("GET " + PRECOND + "start", "{\"status\":\"FAILED\",\"errorCode\":7}");
        PreconditionV2Activity activity = startPreconditioning();

        // The error screen is started from the polled FAILED answer, so the test waits for any
        // started activity before reading its class.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent error = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.ixtatia.mm.android.vha.error.PreconditionErrorActivity.class.getName(), error.getComponent().getClassName());
    }

    @Test
    public void aSecondCommandIsNotFailedByTheFirstOnesAnswer() {
        backend.on("GET " + PRECOND + "start", "{\"status\":\"SUCCESS\"}");
        PreconditionV2Activity activity = startPreconditioning();
        // The second press is made only once the screen reports preconditioning as inactive.
        await(() -> !activity.isPreconditionActive());
        View button = activity.findViewById(R.id.btn_command_execution);
        // An ACTION_UP touch event at the view's local point (1, 1) releases the held button.
        // Idling the main looper for one second then lets queued work run before the button is
        // held again.
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DoorStatusActivityTest.press(activity.findViewById(R.id.btn_command_execution));
        // Stops waiting once a second start state has been polled or the screen closes. The
        // assertion then requires that no screen, such as the error screen, was started by the
        // first command's answer.
        await(() -> backend.count("GET " + PRECOND + "start") >= 2 || activity.isFinishing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
