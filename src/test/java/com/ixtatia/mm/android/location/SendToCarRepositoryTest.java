/*
 * Checks that sending a destination for a vehicle id posts it to the vehicle service, played here
 * by a MockWebServer whose URL setUp stores in the preferences before each test. The send helper
 * builds one fixed location, subscribes a TestSubscriber and blocks until the observable completes
 * or fails, so each test reads the recorded request or the emitted events afterwards. One test
 * checks the POST path and JSON body; the other has the server answer 500 and expects an error
 * with no value emitted.
 */
package com.ixtatia.mm.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixtatia.mm.android.companion.Send2CarRouter;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

/** With no head unit connected, a destination goes to the car through the vehicle service. */
@RunWith(RobolectricTestRunner.class)
public class SendToCarRepositoryTest {

    /**
     * Stands in for the vehicle service; each test enqueues one response before it calls send.
     */
    private final MockWebServer vhs = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        vhs.start();
        // url("/") gives the server's base URL, which is stored as the vehicle service URL before
        // any test sends.
        MapTestSupport.prefs().setVhsUrl(vhs.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        vhs.shutdown();
    }

    private TestSubscriber<Object> send() {
        SendToCarLocation location = new SendToCarLocation("Office", 48.1, 9.2,
                new StreetAddress("Main Street", "5", "Springfield", "DE", "12345", null));
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        MapTestSupport.location(Send2CarRouter.class).send("VIN1", location).subscribe(subscriber);
        // Waits for completion or error, so every assertion runs after the request has been
        // answered.
        subscriber.awaitTerminalEvent();
        return subscriber;
    }

    @Test
    public void destinationIsPostedToTheVehicle() throws Exception {
        vhs.enqueue(new MockResponse().setBody("{}"));

        send().assertNoErrors();

        RecordedRequest request = vhs.takeRequest();
        assertEquals("POST", request.getMethod());
        // The vehicle id VIN1 passed to send becomes part of the POI path.
        assertEquals("/api/v1/vehicles/VIN1/poi", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("Office", body.getString("name"));
        assertEquals(48.1, body.getDouble("latitude"), 1e-9);
        assertEquals("Main Street", body.getJSONObject("address").getString("streetName"));
    }

    @Test
    public void refusalReachesTheCaller() {
        vhs.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));

        TestSubscriber<Object> subscriber = send();

        // Takes the first error or null, so assertNotNull fails when no error was emitted.
        assertNotNull(subscriber.getOnErrorEvents().isEmpty() ? null : subscriber.getOnErrorEvents().get(0));
        assertTrue(subscriber.getOnNextEvents().isEmpty());
    }
}
