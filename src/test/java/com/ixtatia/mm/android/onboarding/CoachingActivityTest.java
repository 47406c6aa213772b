/*
 * Tests the pre-login introduction screen against an OnbBackend that is started fresh for each
 * test and closed after it. open() builds the screen and then waits until its prelogin
 * configuration request has reached the server, so clicks only happen once that request is out.
 * One test checks that login hands over to the web login carrying the current PKCE challenge and
 * closes the introduction. The other checks that a configured registration address shows the
 * register button and opens that address in a browser.
 */
package com.ixtatia.mm.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.view.LoginActivity;
import com.ixtatia.mm.android.util.PKCEUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The introduction before login offers the login and, where the market has one, registration. */
@RunWith(RobolectricTestRunner.class)
public class CoachingActivityTest {

    private OnbBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OnbBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private CoachingActivity open() {
        CoachingActivity activity = Robolectric.buildActivity(CoachingActivity.class).setup().get();
        // In the first test no answer is registered, so this request gets OnbBackend's 404 with an
        // empty JSON body.
        CoreTestSupport.await(() -> backend.count("GET /api/v1/configurations/prelogin") > 0);
        return activity;
    }

    @Test
    public void loginOpensTheWebLoginWithAFreshCodeChallenge() {
        CoachingActivity activity = open();
        activity.findViewById(R.id.coaching_login_button).performClick();

        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The challenge is read from PKCEUtil after the click, so the URL must carry the value
        // that is current at that moment; contains() ignores the rest of the query.
        assertTrue(login.getStringExtra("URL_TO_LOAD").contains("code_challenge=" + PKCEUtil.getCodeChallenge()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registrationIsOfferedOnlyWithARegistrationAddress() {
        // The answer is registered before open(), so the first prelogin request already receives
        // the registration URL.
        backend.on("GET /api/v1/configurations/prelogin", "{\"urls\":{\"registrationUrl\":\"https://register.example/new\"}}");
        CoachingActivity activity = open();
        View register = activity.findViewById(R.id.coaching_register_button);
        // The button only becomes visible after the answer has been handled, so its visibility is
        // polled rather than checked once.
        CoreTestSupport.await(() -> register.getVisibility() == View.VISIBLE);
        register.performClick();
        // peekNextStartedActivity leaves the intent queued for the getNextStartedActivity call
        // that follows.
        CoreTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://register.example/new", browser.getDataString());
    }
}
