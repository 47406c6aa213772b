/*
 * Robolectric test of the MaintenanceRepository taken from the app's provider graph, with its base
 * URL pointed at a MockWebServer through a system property. It checks that a failed poll delivers
 * nothing, that a later start delivers the reported mode to subscribers, and that a late
 * subscriber gets the last mode at once. Requests and callbacks complete asynchronously, so the
 * test waits with CoreTestSupport.await.
 */
package com.ixtatia.mm.android.maintenance;

import static org.junit.Assert.assertEquals;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.ServiceBase;
import com.ixtatia.mm.android.maintenance.json.Mode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The maintenance check every screen runs while it is in front. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceRepositoryTest {

    private final MockWebServer server = new MockWebServer();
    private MaintenanceRepository repository;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The property is set before the client factory is initialised and the repository
        // obtained; system properties are JVM-wide, so tearDown clears it again.
        System.setProperty(ServiceBase.PROPERTY, server.url("").toString());
        ((RetrofitClientFactory) CoreTestSupport.provided("retrofitClientFactoryProvider")).init(null);
        repository = CoreTestSupport.provided("maintenanceRepositoryProvider");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the check before the server goes down, then clears the property and shuts the
        // server.
        repository.stopMaintenanceCheck();
        System.clearProperty(ServiceBase.PROPERTY);
        server.shutdown();
    }

    @Test
    public void theCheckTellsTheSubscribersTheReportedModeAndAFailedPollChangesNothing() throws Exception {
        // A copy-on-write list, as the test thread reads it while mode callbacks add to it.
        List<Mode> modes = new CopyOnWriteArrayList<>();
        repository.subscribe(modes::add);
        // Responses are served in enqueue order: the first request gets 503, the next gets the
        // MAINTENANCE mode as a JSON string.
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setBody("\"MAINTENANCE\""));

        repository.startMaintenanceCheck(null);
        CoreTestSupport.await(() -> server.getRequestCount() == 1);
        assertEquals("/api/v1/maintenance/mode", server.takeRequest().getPath());
        // The 503 poll delivered no mode.
        assertEquals(0, modes.size());

        // After the second start the queued MAINTENANCE response reaches the subscriber.
        repository.startMaintenanceCheck(null);
        CoreTestSupport.await(() -> modes.size() == 1);
        assertEquals(Mode.MAINTENANCE, modes.get(0));

        // a screen subscribing later gets the last mode at once
        List<Mode> later = new CopyOnWriteArrayList<>();
        repository.subscribe(later::add);
        CoreTestSupport.await(() -> later.size() == 1);
        assertEquals(Mode.MAINTENANCE, later.get(0));
    }
}
