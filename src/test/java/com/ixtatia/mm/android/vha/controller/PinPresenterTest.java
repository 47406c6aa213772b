/*
 * Checks how the PIN screen reacts when the vehicle service refuses the PIN sent with a waiting
 * door unlock. typePinRefusedWith queues a 403 JSON answer for the unlock POST, hands a
 * DoorUnlockCommand to the provided SecureVehicleCommandService, opens VerifyPinActivity and taps
 * 1, 2, 3 and 4. Each test then waits for the screen's reaction to one errorCode. PIN_INVALID
 * shows the bad-PIN message and keeps the screen open, and ATTEMPTS_LEFT starts
 * PinBruteForceActivity. PIN_ERROR starts PinCoachingActivity for a result and is followed by a
 * user data request.
 */
package com.ixtatia.mm.android.vha.controller;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.onboarding.PinBruteForceActivity;
import com.ixtatia.mm.android.onboarding.PinCoachingActivity;
import com.ixtatia.mm.android.vha.VerifyPinActivity;
import com.ixtatia.mm.android.vha.command.SecureVehicleCommandService;
import com.ixtatia.mm.android.vha.data.command.DoorUnlockCommand;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the PIN screen answers the vehicle service refusing the PIN of a waiting secure command. */
@RunWith(RobolectricTestRunner.class)
public class PinPresenterTest {

    /**
     * Method and path of the door unlock request that carries the PIN.
     */
    private static final String UNLOCK = "POST /api/v1/vehicles/" + VIN + "/doors/unlock";

    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        // Each test needs the vehicle registered for the main user, and a user answer, before the
        // command is sent.
        backend.vehicle("MAIN_USER", "", "{}");
        backend.on("GET /api/v1/user", "{\"ciamId\":\"ciam-1\",\"hasPin\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /** A door unlock waits for its PIN; 1234 is typed and the service answers with the error body. */
    private VerifyPinActivity typePinRefusedWith(String errorBody) {
        backend.on(UNLOCK, new MockResponse().setResponseCode(403).setHeader("Content-Type", "application/json").setBody(errorBody));
        // Counts the unlock requests already made before this call, so the wait below looks for
        // exactly one new unlock POST.
        long sent = backend.count(UNLOCK);
        DoorUnlockCommand command = new DoorUnlockCommand();
        command.setVin(VIN);
        // The command is set on the provided service before the PIN screen is built; the typed PIN
        // is then sent with it as the unlock POST.
        CoreTestSupport.<SecureVehicleCommandService>provided("secureVehicleCommandServiceProvider").setCommand(command);
        VerifyPinActivity pin = Robolectric.buildActivity(VerifyPinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyPinActivity.class)).setup().get();
        ViewGroup keyboard = pin.findViewById(R.id.pin_keyboard);
        // The keypad is a column of rows of three keys: digit d sits in row (d-1)/3, column
        // (d-1)%3. So 1 is row 0, column 0, and 4 is row 1, column 0.
        for (int digit : new int[] {1, 2, 3, 4}) {
            ((ViewGroup) keyboard.getChildAt((digit - 1) / 3)).getChildAt((digit - 1) % 3).performClick();
        }
        await(() -> backend.count(UNLOCK) == sent + 1);
        return pin;
    }

    @Test
    public void aWrongPinIsToldOnTheScreenAndCanBeTypedAgain() {
        VerifyPinActivity pin = typePinRefusedWith("{\"errorCode\":\"PIN_INVALID\"}");

        String bad = pin.getString(R.string.Mercedes_Me_PIN_Entry_BadPin);
        // Waits for the error label to show the bad-PIN text; the screen must then still be open
        // for another try.
        await(() -> bad.contentEquals(((TextView) pin.findViewById(R.id.pin_error_message)).getText()));
        assertFalse(pin.isFinishing());
    }

    @Test
    public void theLastAttemptsLeadToTheAttemptsScreen() {
        VerifyPinActivity attempts = typePinRefusedWith("{\"errorCode\":\"ATTEMPTS_LEFT\",\"attemptsLeft\":1}");
        await(() -> shadowOf(attempts).peekNextStartedActivity() != null);
        assertEquals(PinBruteForceActivity.class.getName(),
                shadowOf(attempts).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLockedPinLeadsToResettingIt() {
        VerifyPinActivity locked = typePinRefusedWith("{\"errorCode\":\"PIN_ERROR\"}");
        // PinCoachingActivity is started for a result, so the for-result queue is checked rather
        // than the plain started-activity one.
        await(() -> shadowOf(locked).peekNextStartedActivityForResult() != null);
        assertEquals(PinCoachingActivity.class.getName(),
                shadowOf(locked).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // a locked PIN is noted in the user data
        await(() -> backend.count("GET /api/v1/user") >= 1);
    }
}
