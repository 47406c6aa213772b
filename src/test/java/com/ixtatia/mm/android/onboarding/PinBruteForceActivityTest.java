/*
 * Tests the PIN lockout screen along two paths: a running countdown that ends the lockout, and a
 * forgotten PIN that goes through the PIN coaching screen and the PIN entry in RESET mode. open()
 * starts the lockout from a throwaway plain Activity through PinBruteForceActivity.launch, takes
 * the intent it started for a result, and builds the screen from it, so the screen sees the extras
 * launch sets. Results move back through Robolectric shadows: receiveResult hands a child's result
 * to its parent, and getResultCode and getResultIntent read what a finished screen set. Each test
 * has a fresh backend with an empty feature-enablement list and a signed-in session.
 */
package com.ixtatia.mm.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.vha.EnterPinActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The PIN lockout screen counts down, and a forgotten PIN is reset through the coaching. */
@RunWith(RobolectricTestRunner.class)
public class PinBruteForceActivityTest {

    private OnbBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OnbBackend().on("GET /api/v1/appdata/featureenablements", "[]");
        OnbBackend.signIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private static PinBruteForceActivity open(int seconds, boolean blockedBefore) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The seconds set the countdown length; blockedBefore true selects the repeated-lockout
        // title that the first test checks.
        PinBruteForceActivity.launch(caller, seconds, blockedBefore, false);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        // The plain started-activity queue is drained as well, so this launch cannot show up in
        // later reads of it.
        shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(PinBruteForceActivity.class, intent).setup().get();
    }

    @Test
    public void theLockoutEndsWhenTheCountdownRunsOut() throws InterruptedException {
        PinBruteForceActivity activity = open(3, true);
        assertEquals(CoreTestSupport.string(R.string.SecurityCode_Bruteforce_Again_Title),
                ((TextView) activity.findViewById(R.id.pin_brute_force_title)).getText().toString());
        // The error text must be filled in while the lockout runs.
        assertFalse(((TextView) activity.findViewById(R.id.pin_bruteforce_error_message)).getText().toString().isEmpty());
        assertFalse(activity.isFinishing());

        // the countdown ticks on the main looper once a second
        for (int second = 0; second < 20 && !activity.isFinishing(); second++) {
            // Each pass moves the looper clock on by one second; with 3 seconds the loop normally
            // ends after a few passes, and the cap of 20 stops a countdown that never finishes
            // from looping forever.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        assertEquals(14, shadowOf(activity).getResultCode());
    }

    @Test
    public void aForgottenPinIsResetThroughTheCoachingAndReportedBack() {
        PinBruteForceActivity activity = open(60, false);
        activity.findViewById(R.id.forgot_pin).performClick();
        Intent coachingIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The default of -1 makes a missing extra fail the check instead of matching ordinal 0.
        assertEquals(EnterPinActivity.EntryType.RESET.ordinal(), coachingIntent.getIntExtra("ENTRY_TYPE", -1));

        // the coaching opens the PIN entry as RESET and hands its result back
        PinCoachingActivity coaching = Robolectric.buildActivity(PinCoachingActivity.class, coachingIntent).setup().get();
        coaching.findViewById(R.id.pin_coaching_continue_button).performClick();
        Intent entry = shadowOf(coaching).getNextStartedActivityForResult().intent;
        assertEquals(EnterPinActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(EnterPinActivity.EntryType.RESET.ordinal(), entry.getIntExtra("ENTRY_TYPE", -1));
        // The result the PIN entry returns after a reset: EXECUTION_TYPE holds the RESET ordinal.
        Intent reset = new Intent().putExtra("EXECUTION_TYPE", EnterPinActivity.EntryType.RESET.ordinal());
        shadowOf(coaching).receiveResult(entry, Activity.RESULT_OK, reset);
        assertTrue(coaching.isFinishing());

        // The coaching's result intent is passed up unchanged, so the lockout screen must forward
        // EXECUTION_TYPE to its own caller, as the last assertion checks.
        shadowOf(activity).receiveResult(coachingIntent, Activity.RESULT_OK, shadowOf(coaching).getResultIntent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(EnterPinActivity.EntryType.RESET.ordinal(), shadowOf(activity).getResultIntent().getIntExtra("EXECUTION_TYPE", -1));
    }
}
