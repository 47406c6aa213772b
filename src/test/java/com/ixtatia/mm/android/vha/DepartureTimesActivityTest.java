/*
 * Runs the departure-times screen against DashTestBackend. saveTimes loads a vehicle with three
 * heater time slots, waits for the counter, enters edit mode and saves. It then checks that the
 * configure POST carries the stored times. Each test gives that POST a PENDING or a FAILED answer.
 * A pending save is polled by GET until SUCCESS and ends with a banner. A refused save shows a
 * warning dialog and polls nothing.
 */
package com.ixtatia.mm.android.vha;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DepartureTimesActivityTest {

    /**
     * A POST sends the new times; a GET on the same path polls the pending change.
     */
    private static final String CONFIGURE = "/api/v1/vehicles/" + VIN + "/auxheat/configure";

    private DashTestBackend backend;
    private ActivityController<DepartureTimesActivity> controller;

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

    /** The screen of a vehicle with two heater departure times (7:00 chosen, 18:30), edited and saved. */
    private DepartureTimesActivity saveTimes() {
        // Slot values are minutes after midnight: 420 is 7:00 and 1110 is 18:30. The slot holding
        // 0 is the one left empty.
        DoorStatusActivityTest.vehicle(backend, "\"auxHeatTime1\":{\"status\":\"VALID\",\"value\":420},"
                + "\"auxHeatTime2\":{\"status\":\"VALID\",\"value\":0},\"auxHeatTime3\":{\"status\":\"VALID\",\"value\":1110},"
                + "\"auxHeatTimeSelection\":{\"status\":\"VALID\",\"value\":\"TIME_1_ACTIVE\"}");
        controller = Robolectric.buildActivity(DepartureTimesActivity.class,
                DepartureTimesActivity.createIntent(RuntimeEnvironment.getApplication(), VIN)).setup();
        DepartureTimesActivity activity = controller.get();
        // The counter 2/3 shows two of three slots in use. Waiting for it ensures the vehicle data
        // has reached the screen.
        await(() -> "2/3".contentEquals(((TextView) activity.findViewById(R.id.departure_times_counter)).getText()));
        activity.findViewById(R.id.toolbar_add_edit).performClick();
        // The save action is shown only in edit mode, so this confirms the add-edit click switched
        // modes.
        assertTrue(activity.findViewById(R.id.toolbar_save).isShown());
        activity.findViewById(R.id.toolbar_save).performClick();
        await(() -> backend.count("POST " + CONFIGURE) == 1);
        String body = backend.last("POST " + CONFIGURE).getBody().readUtf8();
        // The body doubles as the assertion message, so a mismatch prints what was sent.
        assertTrue(body, body.contains("\"auxHeatTime1\":420") && body.contains("\"auxHeatTime3\":1110"));
        return activity;
    }

    /**
     * Searches the view and, for view groups, all descendants depth first, for a TextView whose
     * text equals the given string.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theTimesAreSavedAndTheConfirmedChangeIsShown() {
        backend.on("POST " + CONFIGURE, "{\"status\":\"PENDING\"}");
        // After the PENDING answer the screen polls with GET. This SUCCESS answer ends the pending
        // state.
        backend.on("GET " + CONFIGURE, "{\"status\":\"SUCCESS\",\"data\":{\"auxHeatTime1\":{\"status\":\"VALID\",\"value\":480}}}");
        DepartureTimesActivity activity = saveTimes();

        String saved = activity.getString(R.string.DepartureTimes_SendSuccess_BannerMessage);
        // The banner's text can sit in a nested child, so the recursive search is used.
        await(() -> shows(activity.findViewById(R.id.info_banner), saved));
    }

    @Test
    public void aRefusedSaveEndsThePendingStateWithTheWarning() {
        backend.on("POST " + CONFIGURE, "{\"status\":\"FAILED\",\"errorCode\":2}");
        DepartureTimesActivity activity = saveTimes();

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.DepartureTimes_SendFailed_Message), shadowOf(dialog).getMessage().toString());
        // A FAILED answer to the POST ends the request at once, with no GET poll after it.
        assertEquals(0, backend.count("GET " + CONFIGURE));
    }
}
