/*
 * Builds a fixture whose backend answers every request with one active session, gives the
 * presenter a location with a charging station, and waits for the monitoring panel to show the
 * session's values. The second test swaps RxJava's computation scheduler for a TestScheduler so
 * the poll interval can be advanced by hand; tearDown resets the hooks so the swap does not reach
 * other tests.
 */
package com.ixtatia.mbevcorekit.realtimemonitoring.view;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mm.android.location.evemsp.EvChargingFixture;
import com.ixtatia.mm.android.location.evemsp.EvTestBackend;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The monitoring panel of the station details: a running session's range, cost, power and energy.
 */
@RunWith(RobolectricTestRunner.class)
public class EvRealTimeMonitoringViewTest {

    /**
     * Built inside each test instead of in a set-up method, because each test needs its own
     * backend answer.
     */
    private EvChargingFixture fixture;

    @After
    public void tearDown() throws Exception {
        fixture.close();
        RxJavaHooks.reset();
    }

    @Test
    public void anActiveSessionFillsThePanel() throws Exception {
        // Range 120.4 is expected as 120 km, cost 3.5 as €3.50, power 11 as 11.0 kW and energy
        // 7.25 rounded to 7.3.
        fixture = new EvChargingFixture(request -> new MockResponse().setBody("{\"responseStatus\":\"SUCCESS\","
                + "\"activeSession\":[{\"sessionId\":\"RUN1\",\"status\":\"active\",\"range\":120.4,\"cost\":3.5,"
                + "\"currency\":\"EUR\",\"chargingPower\":11,\"chargedEnergy\":7.25,\"startTime\":\"2024-02-29T10:15:00Z\"}]}"));
        // The panel belongs to the stations of this provider that the app cannot start remotely.
        fixture.presenter.setLocation(EvChargingFixture.location("NAVINFO", "[]",
                "[{\"cpoEvseId\":\"DE*1\",\"availability\":{\"status\":\"CHARGING\"}}]"));
        View panel = fixture.view.findViewById(R.id.ev_real_time_monitoring_view);

        // The session arrives asynchronously; waiting for the range text ensures the panel is
        // filled before the other values are read.
        EvTestBackend.await(() -> EvTestBackend.texts(panel).contains("120 km"));
        List<String> texts = EvTestBackend.texts(panel);
        assertTrue(texts.toString(), texts.contains("€3.50"));
        assertTrue(texts.toString(), texts.contains("11.0 kW"));
        // Only the number is fixed; the unit after the space is not checked.
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("7.3 ")));
    }

    @Test
    public void theRunningSessionIsPolledAgainAfterTwentySeconds() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Set before the fixture is built, so the polling timer is created on the test clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        AtomicInteger polls = new AtomicInteger();
        // Each answer carries the running request count as its range, so every new poll shows a
        // different value.
        fixture = new EvChargingFixture(request -> new MockResponse().setBody("{\"responseStatus\":\"SUCCESS\","
                + "\"activeSession\":[{\"sessionId\":\"RUN1\",\"status\":\"active\",\"range\":" + polls.incrementAndGet() + "}]}"));
        fixture.presenter.setLocation(EvChargingFixture.location("NAVINFO", "[]",
                "[{\"cpoEvseId\":\"DE*1\",\"availability\":{\"status\":\"CHARGING\"}}]"));
        View panel = fixture.view.findViewById(R.id.ev_real_time_monitoring_view);
        EvTestBackend.await(() -> EvTestBackend.texts(panel).stream().anyMatch(text -> text.endsWith(" km")));
        List<String> first = EvTestBackend.texts(panel);

        // Advancing the virtual clock by 20 seconds must trigger the next poll; await then waits
        // until the panel's texts differ from the first ones.
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        EvTestBackend.await(() -> !EvTestBackend.texts(panel).equals(first));
    }
}
