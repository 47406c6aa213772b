/*
 * Checks that an ACTIVATED MARKET_DISABLED feature makes a signed-in screen finish and start the
 * market-disabled notice, that the state is kept in preferences, and that the notice's close
 * button finishes it. Each test starts a fresh backend and signs in. redirect() waits for the
 * screen to finish before reading the intent it started, because the feature answer arrives
 * asynchronously.
 */
package com.ixtatia.mm.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.legal.configurablewebview.ConfigurableWebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A market switched off replaces every signed-in screen with the market-disabled notice. */
@RunWith(RobolectricTestRunner.class)
public class MarketDisabledActivityTest {

    private OnbBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OnbBackend();
        OnbBackend.signIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private static Intent redirect(ConfigurableWebviewActivity screen) {
        // The screen finishes only after the enablement answer has been handled, so isFinishing is
        // polled as the sign that the redirect intent can be read.
        CoreTestSupport.await(screen::isFinishing);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void anActivatedMarketDisabledFeatureLocksEverySignedInScreen() {
        backend.on("GET /api/v1/appdata/featureenablements", "[{\"name\":\"MARKET_DISABLED\",\"enablement\":\"ACTIVATED\"}]");
        Intent notice = redirect(Robolectric.buildActivity(ConfigurableWebviewActivity.class).setup().get());
        assertEquals(MarketDisabledActivity.class.getName(), notice.getComponent().getClassName());
        assertTrue(CoreTestSupport.prefs().isMarketDisabled());

        // the stored flag redirects the next screen without asking again
        long asked = backend.count("GET /api/v1/appdata/featureenablements");
        assertEquals(MarketDisabledActivity.class.getName(),
                redirect(Robolectric.buildActivity(ConfigurableWebviewActivity.class).setup().get()).getComponent().getClassName());
        // Equal counts show that the second screen redirected on the stored flag alone, without
        // another enablement request.
        assertEquals(asked, backend.count("GET /api/v1/appdata/featureenablements"));

        // The notice is built from the captured intent, so it runs with whatever extras the locked
        // screen passed.
        MarketDisabledActivity disabled = Robolectric.buildActivity(MarketDisabledActivity.class, notice).setup().get();
        disabled.findViewById(R.id.market_disabled_close_button).performClick();
        assertTrue(disabled.isFinishing());
    }
}
