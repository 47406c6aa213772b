/*
 * Checks the final end-of-service screen against an OnbBackend that answers the market's sundown
 * query. setUp stores the selected country BE, the account id, a store address and the market
 * sundown flag. open starts the screen through its static start, takes the intent recorded on the
 * application and builds the activity from it. When the backend reports the market inactive, the
 * screen shows the account id, its button opens the stored address and the flag stays set. When it
 * reports the market active, the app start screen opens and the flag is cleared.
 */
package com.ixtatia.mm.android.sundown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.onboarding.OnbBackend;
import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After the end of service the app shows only the notice with the successor's store link. */
@RunWith(RobolectricTestRunner.class)
public class SundownPhaseTwoActivityTest {

    private OnbBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OnbBackend();
        // Country BE is why the screen queries the BE sundown path that the tests register.
        CoreTestSupport.prefs().setSelectedCountry("BE");
        CoreTestSupport.prefs().setCiamId("ciam-42");
        // This stored address is the one that the button is expected to open.
        CoreTestSupport.prefs().setStoreUrl("https://store.example/next");
        CoreTestSupport.prefs().setMarketSundown(true);
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private static SundownPhaseTwoActivity open() {
        // start is given the application, so the intent it starts is read from the application's
        // shadow.
        SundownPhaseTwoActivity.start(OscarApplication.getInstance());
        Intent intent = shadowOf(OscarApplication.getInstance()).getNextStartedActivity();
        return Robolectric.buildActivity(SundownPhaseTwoActivity.class, intent).setup().get();
    }

    @Test
    public void anEndedMarketKeepsTheNoticeWithTheAccountAndTheStoreLink() {
        backend.on("GET /endpoint/sundown/BE", "{\"active\":false,\"market\":\"BE\",\"storeUrl\":\"https://store.example/next\"}");
        SundownPhaseTwoActivity activity = open();
        // Waiting for exactly one query makes sure the screen has checked the market before its
        // text is read.
        CoreTestSupport.await(() -> backend.count("GET /endpoint/sundown/BE") == 1);
        assertTrue(((TextView) activity.findViewById(R.id.sundown_text)).getText().toString().contains("ciam-42"));

        activity.findViewById(R.id.sundown_show_more_button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/next", store.getDataString());
        // An inactive market leaves the sundown flag set.
        assertTrue(CoreTestSupport.prefs().isMarketSundown());
    }

    @Test
    public void aMarketActiveAgainRestartsTheApp() {
        backend.on("GET /endpoint/sundown/BE", "{\"active\":true,\"market\":\"BE\",\"storeUrl\":\"\"}");
        SundownPhaseTwoActivity activity = open();
        // peek leaves the intent queued, so the assertion below can still take it with
        // getNextStartedActivity.
        CoreTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AppStartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // An active market clears the stored sundown flag.
        assertFalse(CoreTestSupport.prefs().isMarketSundown());
    }
}
