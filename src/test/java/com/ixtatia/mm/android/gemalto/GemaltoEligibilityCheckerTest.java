/*
 * Runs the eligibility check against a MockWebServer and inspects the one request it sends. The
 * request's path carries the backend's request id, and its JSON body carries the device id, the
 * package name and the detected flags. Setup clears the facade's static singleton by reflection so
 * getInstance builds a new one for this test's application. It then points the DVS URL at the mock
 * server and initialises the facade's Retrofit factory. The check runs on its own thread, and the
 * test polls until the server has recorded a request.
 */
package com.ixtatia.mm.android.gemalto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import com.ixtatia.mm.android.GemaltoFacade;
import com.ixtatia.mm.android.location.evemsp.EvTestBackend;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone checks whether it can hold the NFC key (NFC, not rooted, a secure element
 * reachable through the Open Mobile API) and posts the result for the backend's request id.
 */
@RunWith(RobolectricTestRunner.class)
public class GemaltoEligibilityCheckerTest {

    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.start();
        // one facade per app process: the one of this test's application
        Field instance = GemaltoFacade.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field makes the next getInstance create a facade for this test's
        // application instead of reusing one from an earlier test.
        instance.set(null, null);
        // Set before the factory's init so the report goes to the mock server.
        EvTestBackend.appPreferences().setDvsUrl(EvTestBackend.base(server));
        GemaltoFacade.getInstance().getRetrofitClientFactory().init(null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theResultIsPostedForTheRequest() throws Exception {
        // Every incoming request is added to the returned list and answered with an empty 200
        // response.
        List<RecordedRequest> requests = EvTestBackend.serve(server, request -> new MockResponse());
        // NFC is reported as present, which the body must echo as hasNfc true.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);

        GemaltoEligibilityChecker checker = new GemaltoEligibilityChecker(app, "device-1");
        // startEligibilityCheck runs on a separate thread, so the test waits on the recorded list
        // rather than on the call itself.
        new Thread(() -> checker.startEligibilityCheck("REQ-1")).start();
        EvTestBackend.await(() -> !requests.isEmpty());

        assertEquals("/api/v1/eligibilitycheck/REQ-1", EvTestBackend.path(requests.get(0)));
        String body = requests.get(0).getBody().readUtf8();
        // isRooted is checked only for presence, not value; hasEmbeddedSecureElement must be
        // false, matching the lack of a secure element reader in this environment. The body is the
        // failure message.
        assertTrue(body, body.contains("\"deviceUuid\":\"device-1\"") && body.contains("\"appPackageName\":\"" + app.getPackageName())
                && body.contains("\"hasNfc\":true") && body.contains("\"isRooted\":")
                && body.contains("\"hasEmbeddedSecureElement\":false"));
    }
}
