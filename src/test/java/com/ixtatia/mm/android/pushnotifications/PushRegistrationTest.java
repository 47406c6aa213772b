/*
 * Calls the provided PushRegistration directly and checks the device requests it sends: a PUT on
 * the device path to register, a DELETE to remove. setUp signs in, builds the device path from the
 * stored device id and scripts both routes. After deregistering, updateRegistration must send no
 * further PUT. A null token must send nothing and leave no stored token.
 */
package com.ixtatia.mm.android.pushnotifications;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.settings.CarSettingsActivityTest;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** This device's push token and chosen tags registered at the gateway, and removed again. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private DashTestBackend backend;
    private PushRegistration registration;
    /**
     * Device path ending in this device's id, shared by both scripted routes.
     */
    private String device;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        CarSettingsActivityTest.signIn();
        registration = CoreTestSupport.provided("pushRegistrationProvider");
        device = "/api/v1/devices/" + DashTestBackend.prefs().getDeviceId();
        backend.on("PUT " + device, "{}").on("DELETE " + device, new MockResponse().setResponseCode(204));
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    @Test
    public void theTokenFromFirebaseIsRegisteredWithTheHotNewsTag() throws Exception {
        DashTestBackend.prefs().setPushHotnewsEnabled(true);
        DashTestBackend.prefs().setDeviceRooted(false); // the start's root check on this phone
        registration.registerPushToken("fcm-token-1");
        await(() -> backend.count("PUT " + device) == 1);
        // Body of the most recent PUT on the device path.
        JsonNode body = new ObjectMapper().readTree(backend.last("PUT " + device).getBody().readUtf8());
        assertEquals("fcm-token-1", body.get("registrationToken").asText());
        assertEquals("android-fcm", body.get("os").asText());
        // With hot news enabled, the tag list holds exactly hot_news.
        assertEquals("[\"hot_news\"]", body.get("pushTags").toString());
        assertFalse(body.get("rooted").asBoolean());

        // The DELETE count is checked only after deregister's result has completed.
        registration.deregister().await();
        assertEquals(1, backend.count("DELETE " + device));
        registration.updateRegistration();
        // An absent request cannot be polled for, so the test waits a fixed time and then checks
        // that no second PUT followed.
        Thread.sleep(200);
        assertEquals(1, backend.count("PUT " + device));
    }

    @Test
    public void noTokenSendsNothing() throws Exception {
        // the token fetch failed
        registration.registerPushToken(null);
        registration.updateRegistration();
        // Fixed wait for the same reason: nothing should arrive, so there is nothing to poll for.
        Thread.sleep(300);
        assertEquals(0, backend.count("PUT " + device));
        assertNull(registration.getPushToken());
    }
}
