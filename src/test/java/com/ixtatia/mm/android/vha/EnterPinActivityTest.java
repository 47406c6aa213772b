/*
 * Exercises the PIN entry screen against OnbBackend with a signed-in user. open starts the screen
 * as EnterPinActivity.start does from a caller, then builds it from the captured intent. type
 * clicks keys found by their label, and request finds the first recorded call whose method and
 * path start with a prefix. Setting takes the new PIN twice and posts it. Changing first verifies
 * the current PIN, then sends it in a header with the new one in the body. Mismatches, refused
 * checks and a refused set lead to an error, the lockout screen or the reset flow.
 */
package com.ixtatia.mm.android.vha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.onboarding.OnbBackend;
import com.ixtatia.mm.android.onboarding.PinBruteForceActivity;
import com.ixtatia.mm.android.onboarding.PinCoachingActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Setting and changing the security PIN on the PIN entry screen. */
@RunWith(RobolectricTestRunner.class)
public class EnterPinActivityTest {

    private OnbBackend backend;

    @Before
    public void setUp() throws Exception {
        // Feature enablements answer with an empty list in every test; each test adds the PIN
        // routes it needs.
        backend = new OnbBackend().on("GET /api/v1/appdata/featureenablements", "[]");
        OnbBackend.signIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /** The PIN screen as EnterPinActivity.start opens it from a calling screen. */
    private static EnterPinActivity open(EnterPinActivity.EntryType type) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EnterPinActivity.start(caller, type, false);
        // start opens the screen for a result. Its intent is taken from that queue and used to
        // build the activity directly.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Also takes the caller's next plain started intent off its queue.
        shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(EnterPinActivity.class, intent).setup().get();
    }

    private static void type(EnterPinActivity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            key((ViewGroup) activity.findViewById(R.id.pin_keyboard), String.valueOf(digit)).performClick();
        }
    }

    /**
     * Searches nested groups depth first for the first Button labelled with the text. Returns null
     * if none matches.
     */
    private static View key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && label.contentEquals(((Button) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup && key((ViewGroup) child, label) != null) {
                return key((ViewGroup) child, label);
            }
        }
        return null;
    }

    private static int executionType(Activity activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // -1 marks a missing EXECUTION_TYPE extra. The tests compare the value with an EntryType
        // ordinal.
        return shadowOf(activity).getResultIntent().getIntExtra("EXECUTION_TYPE", -1);
    }

    private RecordedRequest request(String methodAndPath) {
        // Matches by prefix, so a query string or a longer path may follow. get throws if no such
        // request was recorded.
        return backend.requests.stream().filter(r -> (r.getMethod() + " " + r.getPath()).startsWith(methodAndPath)).findFirst().get();
    }

    @Test
    public void aNewPinIsTypedTwiceThenSentAndReportedAsSet() {
        backend.on("POST /api/v1/user/pin", new MockResponse().setResponseCode(200));
        EnterPinActivity activity = open(EnterPinActivity.EntryType.SET);
        type(activity, "1357");
        // After the first four digits the headline asks for confirmation.
        assertEquals(CoreTestSupport.string(R.string.Mercedes_Me_PIN_Entry_Confirm), ((TextView) activity.findViewById(R.id.pin_headline)).getText().toString());
        type(activity, "1357");
        CoreTestSupport.await(activity::isFinishing);

        RecordedRequest sent = request("POST /api/v1/user/pin");
        // The new PIN is posted with active=true in the query.
        assertEquals("/api/v1/user/pin?active=true", sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("\"pin\":\"1357\""));
        assertEquals(EnterPinActivity.EntryType.SET.ordinal(), executionType(activity));
    }

    @Test
    public void twoDifferentEntriesSendNothingAndStartOver() {
        EnterPinActivity activity = open(EnterPinActivity.EntryType.SET);
        type(activity, "1357");
        type(activity, "2468");
        TextView error = activity.findViewById(R.id.pin_error_message);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Different entries show the mismatch error and put the headline back to creating, so the
        // flow starts over.
        assertEquals(CoreTestSupport.string(R.string.Mercedes_Me_PIN_Entry_PinMismatch), error.getText().toString());
        assertEquals(CoreTestSupport.string(R.string.Mercedes_Me_PIN_Entry_Create), ((TextView) activity.findViewById(R.id.pin_headline)).getText().toString());
        assertEquals(0, backend.count("POST /api/v1/user/pin"));
    }

    @Test
    public void changingVerifiesTheCurrentPinAndSendsItWithTheNewOne() {
        backend.on("GET /api/v1/user/pin/verify", new MockResponse().setResponseCode(200))
                .on("PUT /api/v1/user/pin", new MockResponse().setResponseCode(200));
        EnterPinActivity activity = open(EnterPinActivity.EntryType.CHANGE);
        type(activity, "1111");
        // The headline switches to creating a new PIN only after the verify call has answered 200,
        // hence the wait.
        CoreTestSupport.await(() -> CoreTestSupport.string(R.string.Mercedes_Me_PIN_Entry_Create)
                .contentEquals(((TextView) activity.findViewById(R.id.pin_headline)).getText()));
        assertEquals("1111", request("GET /api/v1/user/pin/verify").getHeader("pin"));
        type(activity, "2222");
        type(activity, "2222");
        CoreTestSupport.await(activity::isFinishing);

        RecordedRequest change = request("PUT /api/v1/user/pin");
        // The change carries the current PIN in its header and the new one in its body.
        assertEquals("1111", change.getHeader("pin"));
        assertTrue(change.getBody().readUtf8().contains("\"pin\":\"2222\""));
        assertEquals(EnterPinActivity.EntryType.CHANGE.ordinal(), executionType(activity));
    }

    @Test
    public void aWrongCurrentPinIsToldAndRepeatedOnesLockTheEntry() {
        // Two answers for one route. The test expects the PIN_INVALID refusal to show the bad-pin
        // error, and the one carrying attemptsLeft to open the lockout screen.
        backend.on("GET /api/v1/user/pin/verify", new MockResponse().setResponseCode(403).setBody("{\"errorCode\":\"PIN_INVALID\"}"))
                .on("GET /api/v1/user/pin/verify", new MockResponse().setResponseCode(403).setBody("{\"errorCode\":\"ATTEMPTS_LEFT\",\"attemptsLeft\":30}"));
        EnterPinActivity activity = open(EnterPinActivity.EntryType.CHANGE);
        TextView error = activity.findViewById(R.id.pin_error_message);
        type(activity, "9999");
        CoreTestSupport.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(CoreTestSupport.string(R.string.Mercedes_Me_PIN_Entry_BadPin), error.getText().toString());
        // After a bad PIN the screen still asks for the current code.
        assertEquals(CoreTestSupport.string(R.string.Mercedes_Me_PIN_Entry_EnterCurrentCode), ((TextView) activity.findViewById(R.id.pin_headline)).getText().toString());

        type(activity, "8888");
        CoreTestSupport.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent lockout = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PinBruteForceActivity.class.getName(), lockout.getComponent().getClassName());
    }

    @Test
    public void aLockedPinOffersTheResetFlow() {
        // A PIN_ERROR refusal of the set request brings up the already-set alert.
        backend.on("POST /api/v1/user/pin", new MockResponse().setResponseCode(403).setBody("{\"errorCode\":\"PIN_ERROR\"}"));
        EnterPinActivity activity = open(EnterPinActivity.EntryType.SET);
        type(activity, "1357");
        type(activity, "1357");
        CoreTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog locked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(CoreTestSupport.string(R.string.Mercedes_Me_PIN_Alert_AlreadySet), shadowOf(locked).getMessage().toString());
        locked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so that the click's start of the coaching screen is
        // recorded.
        ShadowLooper.idleMainLooper();

        Intent coaching = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PinCoachingActivity.class.getName(), coaching.getComponent().getClassName());
        // The coaching screen is opened with the reset entry type.
        assertEquals(EnterPinActivity.EntryType.RESET.ordinal(), coaching.getIntExtra("ENTRY_TYPE", -1));
    }
}
