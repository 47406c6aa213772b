/*
 * Runs EvRealTimeMonitoringDataProvider on top of an EvChargingFixture, with RxJava's computation
 * scheduler replaced by a TestScheduler so the test moves time by hand. The fixture's server tells
 * the app's polls from the kit's by the missing Authorization header and answers the first app
 * poll with a running session, everything after it with none; polls counts the app polls. The test
 * expects one status after starting, a second, inactive one after 20 s, and nothing more after
 * another 60 s.
 */
package com.ixtatia.mm.android.location.evcorecharging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtatia.mbevcorekit.emsp.network.model.response.ChargingStatus;
import com.ixtatia.mm.android.location.evemsp.EvChargingFixture;
import com.ixtatia.mm.android.location.evemsp.EvTestBackend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The map's monitoring of a running charging session: the status is polled every 20 s while the
 * session runs, each status goes to the map, and polling ends with the session.
 */
@RunWith(RobolectricTestRunner.class)
public class EvRealTimeMonitoringDataProviderTest {

    /**
     * Takes the place of the computation scheduler, so timed work only runs when advanceTimeBy is
     * called.
     */
    private final TestScheduler clock = new TestScheduler();
    private EvChargingFixture fixture;
    /**
     * Volatile because the server's answer function increments it on the server's thread while the
     * test thread reads it.
     */
    private volatile int polls;

    @Before
    public void setUp() throws Exception {
        // Set before the fixture and monitor exist so their computation work runs on the test
        // clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        fixture = new EvChargingFixture();
        // The && short-circuits, so only app polls increment polls; the first app poll gets the
        // running session RUN1 and every later request an empty list.
        fixture.answer = request -> new MockResponse().setBody(isAppPoll(request) && ++polls == 1
                ? "{\"responseStatus\":\"SUCCESS\",\"activeSession\":[{\"sessionId\":\"RUN1\",\"status\":\"active\"}]}"
                : "{\"responseStatus\":\"SUCCESS\",\"activeSession\":[]}");
    }

    @After
    public void tearDown() throws Exception {
        fixture.close();
        // Restores the real schedulers for later tests.
        RxJavaHooks.reset();
    }

    /** The app's own polls; the kit's carry its token. */
    private static boolean isAppPoll(RecordedRequest request) {
        return request.getHeader("Authorization") == null;
    }

    @Test
    public void pollsWhileTheSessionRunsAndStopsAfterIt() throws Exception {
        EvRealTimeMonitoringDataProvider monitor = new EvRealTimeMonitoringDataProvider(fixture.provider);
        List<ChargingStatus> statuses = new CopyOnWriteArrayList<>();
        monitor.setListener(statuses::add);

        monitor.startMonitoring();
        // The first status arrives after starting, before any time is advanced.
        EvTestBackend.await(() -> statuses.size() == 1);
        assertTrue(monitor.isSessionActive(statuses.get(0)));
        assertEquals("/charging/v1/vehicles/WDD1/chargingsessions/C1",
                EvTestBackend.path(fixture.requests.stream().filter(r -> isAppPoll(r)).findFirst().get()));

        // One 20-second period brings the second poll, which now sees no session.
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        EvTestBackend.await(() -> statuses.size() == 2);
        assertFalse(monitor.isSessionActive(statuses.get(1)));

        // Sixty more seconds would bring three more polls if polling went on; the sleep and await
        // give any such answer time to arrive before counting.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        Thread.sleep(200);
        EvTestBackend.await(() -> true);
        assertEquals(2, statuses.size());
        // Two statuses and two polls show that polling ended after the inactive status.
        assertEquals(2, polls);
    }
}
