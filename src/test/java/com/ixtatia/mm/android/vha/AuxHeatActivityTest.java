/*
 * Runs the auxiliary-heating screen against DashTestBackend, a stubbed vehicle backend.
 * startHeating loads a vehicle whose heater is in the given state, builds the status tiles with
 * aux heating activated, opens the activity and holds its left command button. fastPolling and
 * await let the tests wait for the resulting requests. From OFF the button must post a start and
 * then poll it. From ON it must post a stop, whose refusal shows the failed-request text.
 */
package com.ixtatia.mm.android.vha;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.status.StatusListProducer;
import com.ixtatia.mm.android.user.CompositeDataStore;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AuxHeatActivityTest {

    /**
     * Command paths are this prefix plus start or stop. A POST sends the command and a GET on the
     * same path polls it.
     */
    private static final String AUXHEAT = "/api/v1/vehicles/" + VIN + "/auxheat/";

    private DashTestBackend backend;
    private ActivityController<AuxHeatActivity> controller;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test. tearDown closes it after pausing, stopping and destroying any
        // activity started.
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

    /** The status tiles of the loaded vehicle with aux heating activated, as the status list builds them. */
    private static void tiles() throws Exception {
        CompositeDataStore store = CoreTestSupport.provided("compositeDataStoreProvider");
        // The user loads asynchronously, so the selected vehicle is awaited before the tiles are
        // built from it.
        await(() -> store.getSelectedVehicle() != null);
        ObjectMapper mapper = CoreTestSupport.provided("objectMapperProvider");
        FeatureEnablement auxHeat = mapper.readValue(DashTestBackend.enablement("AUX_HEAT", "ACTIVATED"), FeatureEnablement.class);
        CoreTestSupport.<StatusListProducer>provided("statusListProducerProvider")
                .buildStatusItems(store.getSelectedVehicle(), null, Collections.singletonList(auxHeat), null);
    }

    private AuxHeatActivity startHeating(String state) throws Exception {
        DoorStatusActivityTest.vehicle(backend, "\"auxHeatStatus\":{\"status\":\"VALID\",\"value\":\"" + state + "\"},"
                + "\"auxHeatRuntime\":{\"status\":\"VALID\",\"value\":20},\"auxHeatWarnings\":{\"status\":\"VALID\",\"value\":\"NO_WARNING\"}");
        // The tiles are built after the vehicle loads and before the activity starts.
        tiles();
        controller = Robolectric.buildActivity(AuxHeatActivity.class,
                AuxHeatActivity.createIntent(RuntimeEnvironment.getApplication(), VIN)).setup();
        AuxHeatActivity activity = controller.get();
        // The command view model is set up asynchronously. Pressing before it exists would send
        // nothing.
        await(() -> activity.commandViewModel != null);
        DoorStatusActivityTest.press(activity.findViewById(R.id.command_button_left));
        return activity;
    }

    @Test
    public void heatingIsStartedAndPolledUntilTheVehicleConfirmsIt() throws Exception {
        backend.on("POST " + AUXHEAT + "start", "{\"status\":\"PENDING\"}");
        backend.on("GET " + AUXHEAT + "start", "{\"status\":\"SUCCESS\",\"data\":{\"auxHeatStatus\":{\"status\":\"VALID\",\"value\":\"ON\"}}}");
        startHeating("OFF");

        // The POST answers PENDING, so the screen then polls the same path with GET until the
        // SUCCESS answer arrives.
        await(() -> backend.count("POST " + AUXHEAT + "start") == 1);
        await(() -> backend.count("GET " + AUXHEAT + "start") >= 1);
        // Starting from OFF, the left button must not send a stop.
        assertEquals(0, backend.count("POST " + AUXHEAT + "stop"));
    }

    @Test
    public void aStopTheServicesRefuseIsShownAsAFailedRequest() throws Exception {
        backend.on("POST " + AUXHEAT + "stop", "{\"status\":\"FAILED\",\"errorCode\":3}");
        AuxHeatActivity activity = startHeating("ON");

        await(() -> backend.count("POST " + AUXHEAT + "stop") == 1);
        String failed = activity.getString(R.string.PreHeatStrategy_SendRequestFailed);
        // The FAILED answer to the stop must end with the subtitle showing the send-failed text.
        // No start may be sent instead.
        await(() -> failed.contentEquals(((TextView) activity.findViewById(R.id.subject_subtitle)).getText()));
        assertEquals(0, backend.count("POST " + AUXHEAT + "start"));
    }
}
