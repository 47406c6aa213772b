/*
 * Checks, against a MockWebServer queue of canned JSON answers, that the repository fetches a
 * vehicle's feature status once and replays it for later calls with the same vehicle id. It makes
 * a separate request for each other vehicle, and fetches again after reset() or after a failed
 * load. Setup stores the mock server's root as the feature-status URL before the Retrofit factory
 * is initialised and the repository is looked up. The queued answers are consumed strictly in the
 * order they were enqueued, so request counts and user states together show which calls reached
 * the server.
 */
package com.ixtatia.mm.android.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.features.json.FeatureStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The feature-toggle answer per vehicle: loaded once, replayed, forgotten on reset or failure. */
@RunWith(RobolectricTestRunner.class)
public class FeatureStatusRepositoryTest {

    private final MockWebServer server = new MockWebServer();
    private FeatureStatusRepository repository;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Stored before the factory's init and the repository lookup, so that the repository's
        // requests land on the mock server; server.url("") is the server's root.
        CoreTestSupport.prefs().setFtsUrl(server.url("").toString());
        RetrofitClientFactory factory = CoreTestSupport.provided("retrofitClientFactoryProvider");
        factory.init(null);
        repository = CoreTestSupport.provided("featureStatusRepositoryProvider");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * A 200 response holding only the given userState and an empty categories array, which is all
     * these tests read.
     */
    private static MockResponse answer(String userState) {
        return new MockResponse().setBody("{\"userState\":\"" + userState + "\",\"categories\":[]}");
    }

    @Test
    public void aLoadedAnswerIsReplayedPerVehicleUntilReset() {
        server.enqueue(answer("MAIN_USER"));
        server.enqueue(answer("SUB_USER"));
        server.enqueue(answer("NONE"));

        assertEquals("MAIN_USER", repository.getFeatureStatus("VIN1").toBlocking().first().getUserState());
        assertEquals("MAIN_USER", repository.getFeatureStatus("VIN1").toBlocking().first().getUserState());
        // One request after two VIN1 calls: the second call was replayed from memory and left
        // SUB_USER still queued.
        assertEquals(1, server.getRequestCount());
        // VIN2 is a separate key, so it makes a new request and takes the second queued answer.
        assertEquals("SUB_USER", repository.getFeatureStatus("VIN2").toBlocking().first().getUserState());

        repository.reset();
        assertEquals("NONE", repository.getFeatureStatus("VIN1").toBlocking().first().getUserState());
        // A count of 3 shows that reset dropped the kept VIN1 answer, so the call after it reached
        // the server and got NONE.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void aFailedLoadIsNotKept() {
        // The 500 makes the first load fail, while the MAIN_USER answer stays queued for the next
        // call.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(answer("MAIN_USER"));

        Throwable failure = null;
        try {
            repository.getFeatureStatus("VIN1").toBlocking().first();
        } catch (RuntimeException e) {
            failure = e;
        }
        assertTrue(failure != null);
        // MAIN_USER here means the failure was not kept: a second request was made and its answer
        // returned.
        FeatureStatus status = repository.getFeatureStatus("VIN1").toBlocking().first();
        assertEquals("MAIN_USER", status.getUserState());
    }
}
