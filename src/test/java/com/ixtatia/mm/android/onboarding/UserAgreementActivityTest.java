/*
 * Tests the terms-of-use screen. Accepting stores the acceptance, asks the sundown endpoint about
 * the stored market, then goes on to the coaching or, for an inactive market, to the
 * end-of-service notice. Other tests cover how back behaves depending on how the screen was
 * opened. setUp gives every test a backend that answers the certificate-hash configuration
 * request; any other unregistered request gets OnbBackend's 404. open() starts the screen with
 * BE/fr and SELECTION_CHANGED set, as the country selection does. started() drains every intent
 * recorded on the application's shadow, so assertions see all the starts and not only the first.
 */
package com.ixtatia.mm.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.sundown.SundownPhaseTwoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** Reading and accepting the terms of use. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {

    private OnbBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OnbBackend()
                .on("GET /api/v1/configurations/certhashes", "[{\"domain\":\"example.org\",\"pins\":[\"sha256/AAAA\"]}]");
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private UserAgreementActivity open() {
        Intent intent = new Intent(OscarApplication.getInstance(), UserAgreementActivity.class)
                .putExtra("SELECTED_COUNTRY", "BE").putExtra("SELECTED_LANGUAGE", "fr")
                .putExtra("SELECTION_CHANGED", true);
        return Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
    }

    private static List<String> started() {
        List<String> names = new ArrayList<>();
        ShadowApplication app = shadowOf(OscarApplication.getInstance());
        // Popping until null keeps the start order and leaves the queue empty for the next read.
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    private static void accept(UserAgreementActivity activity) {
        CheckBox box = activity.findViewById(R.id.accept_tos_checkbox);
        // Continue starts out disabled and is enabled by ticking the box; the helper asserts both
        // states before it clicks.
        assertFalse(activity.findViewById(R.id.continue_button).isEnabled());
        box.performClick();
        assertTrue(activity.findViewById(R.id.continue_button).isEnabled());
        activity.findViewById(R.id.continue_button).performClick();
    }

    @Test
    public void acceptingStoresTheTermsChecksTheMarketAndOpensTheCoaching() {
        // An active market with an empty store URL is the plain case that should lead only to the
        // coaching.
        backend.on("GET /endpoint/sundown/BE", "{\"active\":true,\"market\":\"BE\",\"storeUrl\":\"\"}");
        // The stored market must match the registered path /endpoint/sundown/BE; a request for any
        // other market would get a 404.
        CoreTestSupport.prefs().setMarket("BE");
        UserAgreementActivity activity = open();
        accept(activity);
        CoreTestSupport.await(activity::isFinishing);
        // Waiting for a count of exactly one also shows that accepting asks only once.
        CoreTestSupport.await(() -> backend.count("GET /endpoint/sundown/BE") == 1);

        AppPreferences prefs = CoreTestSupport.prefs();
        assertEquals(AppPreferences.TosAcceptance.ACCEPTED, prefs.getTOSAcceptance());
        // List equality makes the coaching the only recorded start.
        assertEquals(List.of(CoachingActivity.class.getName()), started());
        assertFalse(prefs.isMarketDisabled());
    }

    @Test
    public void anInactiveMarketOpensTheEndOfServiceNotice() {
        backend.on("GET /endpoint/sundown/BE", "{\"active\":false,\"market\":\"BE\",\"storeUrl\":\"https://store.example/next\"}");
        CoreTestSupport.prefs().setMarket("BE");
        UserAgreementActivity activity = open();
        accept(activity);
        // Both waits are needed because the disabled flag and the finish both follow the
        // asynchronous answer, and the test does not fix their order.
        CoreTestSupport.await(() -> CoreTestSupport.prefs().isMarketDisabled());
        CoreTestSupport.await(activity::isFinishing);

        assertEquals("https://store.example/next", CoreTestSupport.prefs().getStoreUrl());
        // contains is used because the notice need not be the only recorded start.
        assertTrue(started().contains(SundownPhaseTwoActivity.class.getName()));
    }

    @Test
    public void aChangedSelectionStartsUntickedAndBackLeavesOutsideOverlayMode() {
        // The stored tick is set beforehand, and SELECTION_CHANGED in the intent must override it
        // so the box starts unticked.
        CoreTestSupport.prefs().setTermsCheckboxChecked(true);
        UserAgreementActivity activity = open();
        assertFalse(((CheckBox) activity.findViewById(R.id.accept_tos_checkbox)).isChecked());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inOverlayModeBackDoesNothing() {
        CoreTestSupport.prefs().setSelectedCountry("BE");
        CoreTestSupport.prefs().setSelectedLanguage("fr");
        // start() builds the intent from the stored country and language; a screen opened this way
        // is in overlay mode, where back is ignored.
        UserAgreementActivity.start(OscarApplication.getInstance(), CoreTestSupport.prefs());
        Intent intent = shadowOf(OscarApplication.getInstance()).getNextStartedActivity();
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void openedWithoutExtrasBackLeavesTheScreen() {
        // With no extras at all, back leaves the screen, as in the changed-selection case.
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
