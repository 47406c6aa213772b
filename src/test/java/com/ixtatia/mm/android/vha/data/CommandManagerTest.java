/*
 * Tests how the command manager polls the state of an auxiliary heating start command. setUp takes
 * the manager from CoreTestSupport, collects every PollingResponse it emits into results, and
 * answers the start POST with PENDING. send builds a command for the test vehicle and executes it,
 * ignoring its own outcome, so the tests judge by results and by request counts. tearDown stops
 * polling before closing the backend.
 */
package com.ixtatia.mm.android.vha.data;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.vha.data.command.AuxHeatStartCommand;
import com.ixtatia.mm.android.vha.polling.AuxHeatCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.PollingResponse;
import com.ixtatia.mm.android.vha.polling.VehicleCommandStatePoller;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the state of a sent command is polled until the vehicle answers, refuses, or time runs out. */
@RunWith(RobolectricTestRunner.class)
public class CommandManagerTest {

    private static final String START = "/api/v1/vehicles/" + VIN + "/auxheat/start";

    private DashTestBackend backend;
    private IVehicleCommandContract.ICommandManager manager;
    /**
     * A copy-on-write list lets await read it while the subscription adds to it.
     */
    private final List<PollingResponse> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        DashTestBackend.fastPolling();
        manager = CoreTestSupport.provided("vhaCommandManagerProvider");
        manager.getPollingResponses().subscribe(results::add);
        backend.on("POST " + START, "{\"status\":\"PENDING\"}");
    }

    @After
    public void tearDown() throws Exception {
        manager.stopPolling();
        backend.close();
    }

    private AuxHeatStartCommand send() {
        AuxHeatStartCommand command = new AuxHeatStartCommand();
        command.setVin(VIN);
        // Both handlers are empty: only the polling responses and the requests are checked, not
        // the command's own result.
        manager.executeCommand(command).subscribe(response -> { }, error -> { });
        return command;
    }

    @Test
    public void aCommandStillPendingAfterAllPollsTimesOut() {
        backend.on("GET " + START, "{\"status\":\"PENDING\"}");
        send();

        await(() -> !results.isEmpty());
        assertEquals(PollingResponse.PollingResponseStatus.TIMEOUT, results.get(0).getStatus());
        // A state that stays PENDING is asked 30 times before the single TIMEOUT response. After
        // that the poller holds no pending command for the vehicle.
        assertEquals(30, backend.count("GET " + START));
        assertNull(manager.getPoller(AuxHeatCommandStatePoller.class).getPendingCommand(VIN));
    }

    @Test
    public void failedPollsAreAskedAgainAndAPausedPollerAsksNothing() throws Exception {
        // Every state request gets a 503 answer, so polling keeps failing without a final state.
        backend.on("GET " + START, new MockResponse().setResponseCode(503));
        AuxHeatStartCommand command = send();
        await(() -> backend.count("GET " + START) >= 2);
        VehicleCommandStatePoller poller = manager.getPoller(AuxHeatCommandStatePoller.class);
        assertEquals(command, poller.getPendingCommand(VIN));

        poller.setPaused(true);
        // The first sleep lets any request already under way finish. The count taken after it must
        // not grow during the next 300 ms while paused, and no response is emitted.
        Thread.sleep(100);
        long asked = backend.count("GET " + START);
        Thread.sleep(300);
        assertEquals(asked, backend.count("GET " + START));
        assertEquals(0, results.size());

        // The answer is switched to SUCCESS before unpausing, so resuming leads to a SUCCESS
        // response.
        backend.on("GET " + START, "{\"status\":\"SUCCESS\"}");
        poller.setPaused(false);
        await(() -> !results.isEmpty());
        assertEquals(PollingResponse.PollingResponseStatus.SUCCESS, results.get(0).getStatus());
    }
}
