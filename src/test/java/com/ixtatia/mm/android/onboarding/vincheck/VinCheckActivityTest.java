/*
 * Tests the VIN check screen against an OnbBackend that answers queued responses for a method and
 * path. check() builds the activity, types a VIN, clicks the check button and waits for a new
 * dialog, whose class tells which answer was understood. The tests cover a compatible vehicle, an
 * adapter vehicle, an error body, and an answer that arrives after the screen is gone. setUp
 * forces the German locale and tearDown restores it; tearDown also destroys whatever controller
 * the test left in the field.
 */
package com.ixtatia.mm.android.onboarding.vincheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.onboarding.OnbBackend;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class VinCheckActivityTest {

    private static final String VIN = "WDD2052041A000001";
    /**
     * PATH has the same "METHOD path" form the backend uses as a key; its last segment DE matches
     * the country of the GERMANY locale set in setUp.
     */
    private static final String PATH = "GET /wps/portal/services/rs/v1/finVinChecker/" + VIN + "/DE";

    /**
     * Read once per test instance, before setUp changes the default, so tearDown can put the
     * original locale back.
     */
    private final Locale locale = Locale.getDefault();
    private OnbBackend backend;
    private ActivityController<VinCheckActivity> controller;

    @Before
    public void setUp() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        backend = new OnbBackend();
    }

    @After
    public void tearDown() throws Exception {
        // Each test has to leave a built controller here, or this line fails with a null; that is
        // why the last test builds one more.
        controller.pause().stop().destroy();
        backend.close();
        Locale.setDefault(locale);
    }

    /**
     * A queued answer for PATH is a precondition: without one, no new dialog appears and the await
     * never succeeds.
     */
    private Dialog check(String typed) {
        controller = Robolectric.buildActivity(VinCheckActivity.class).setup();
        VinCheckActivity activity = controller.get();
        activity.vin.setText(typed);
        Dialog before = ShadowDialog.getLatestDialog();
        activity.checkVin.performClick();
        // The dialog object seen before the click is kept, and only a different latest dialog
        // counts as the answer's.
        CoreTestSupport.await(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aCompatibleVinOffersTheAccountAndIsRemembered() {
        backend.on(PATH, "{\"responseCode\":0,\"vehicleType\":\"CONNECT_VEHICLE\"}");

        // The lower-case entry still reaches PATH, which holds the upper-case VIN, and the count
        // of 1 below proves it, so the input is upper-cased before the request.
        Dialog dialog = check(VIN.toLowerCase(Locale.ROOT));

        assertEquals(CheckVinCompatibleDialog.class, dialog.getClass());
        assertEquals(1, backend.count(PATH));
        // PATH starts with "GET ", and getPath() holds only the path, so endsWith finds the
        // recorded request for it.
        assertEquals("com.ixtatia.mm.android", backend.requests.stream().filter(r -> PATH.endsWith(r.getPath())).findFirst().get().getHeader("X-MME-Application-Id"));
        assertTrue(CoreTestSupport.prefs().getHasSuccessfullyCheckedVinCompatibility());
    }

    @Test
    public void anAdapterVehicleIsIncompatibleAndAnInvalidAnswerInAnErrorBodyIsShown() {
        backend.on(PATH, "{\"responseCode\":0,\"vehicleType\":\"ADAPTER_VEHICLE\"}");
        // Both answers are queued on one path and used in order: the first check gets the adapter
        // vehicle, the second the 400 with responseCode 7.
        backend.on(PATH, new MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json")
                .setBody("{\"responseCode\":7}"));
        assertEquals(CheckVinIncompatibleDialog.class, check(VIN).getClass());
        // The first screen is torn down before check() builds a second one into the same field.
        controller.pause().stop().destroy();

        assertEquals(CheckVinInvalidDialog.class, check(VIN).getClass());
        // Neither the incompatible nor the invalid answer sets the flag that a compatible VIN
        // sets.
        assertFalse(CoreTestSupport.prefs().getHasSuccessfullyCheckedVinCompatibility());
    }

    @Test
    public void anAnswerArrivingAfterTheScreenIsGoneShowsNoDialog() throws Exception {
        backend.on(PATH, new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"responseCode\":0,\"vehicleType\":\"CONNECT_VEHICLE\"}").setHeadersDelay(300, TimeUnit.MILLISECONDS));
        controller = Robolectric.buildActivity(VinCheckActivity.class).setup();
        controller.get().vin.setText(VIN);
        Dialog before = ShadowDialog.getLatestDialog();
        controller.get().checkVin.performClick();
        controller.pause().stop().destroy();
        // The sleep is five times the delay, so the answer has arrived; idling the main looper
        // then runs any callback it posted.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();

        // The latest dialog is still the one from before the click, so nothing was shown.
        assertSame(before, ShadowDialog.getLatestDialog());
        // tearDown closes a screen of its own
        controller = Robolectric.buildActivity(VinCheckActivity.class).setup();
    }
}
