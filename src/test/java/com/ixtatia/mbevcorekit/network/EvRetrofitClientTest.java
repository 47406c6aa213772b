/*
 * Builds the real Retrofit client against a MockWebServer whose base URL and access token are
 * stored in the preferences, makes one blocking unpaid-bills call, and checks both the parsed body
 * and the request the client sent.
 */
package com.ixtatia.mbevcorekit.network;

import static org.junit.Assert.assertEquals;

import com.ixtatia.mbevcorekit.unpaidbills.model.UnpaidBills;
import com.ixtatia.mbevcorekit.util.EvEmspPreferences;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The kit's check for unpaid charging bills of a user and vehicle. */
@RunWith(RobolectricTestRunner.class)
public class EvRetrofitClientTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void unpaidBillsAreAskedForWithTheUsersToken() throws Exception {
        // The answer is queued before the call, so the single request finds it at once.
        server.enqueue(new MockResponse().setBody("{\"responseStatus\":\"SUCCESS\",\"data\":{\"precheckStatus\":\"UNPAID\","
                + "\"sessionId\":\"S9\"}}"));
        server.start();
        EvEmspPreferences preferences = EvEmspPreferences.getInstance(RuntimeEnvironment.getApplication());
        // The trailing slash is stripped from the stored base URL; the path expected below begins
        // with a single slash.
        preferences.setEmspUrl(server.url("/").toString().replaceFirst("/$", ""));
        preferences.setAccessToken("T1");

        UnpaidBills bills = new EvEmspRetrofitFactory(preferences).createClient(new EvEmspRequestInterceptor(preferences))
                .checkForUnpaidBills("WDD1", "C1").toBlocking().first();

        assertEquals("UNPAID", bills.getData().getPrecheckStatus());
        assertEquals("S9", bills.getData().getSessionId());
        RecordedRequest request = server.takeRequest();
        // Any query string is cut off, so only the path with the vehicle and user ids is compared.
        assertEquals("/pricing/v1/vehicles/WDD1/nav/unpaid-bills/C1", request.getPath().replaceFirst("\\?.*", ""));
        // The stored token T1 must arrive with the Bearer prefix added by the interceptor.
        assertEquals("Bearer T1", request.getHeader("Authorization"));
    }
}
