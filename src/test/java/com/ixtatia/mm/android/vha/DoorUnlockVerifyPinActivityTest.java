/*
 * Checks the door-unlock PIN screen. A PIN is stored through PinRepository and then typed on the
 * activity's keyboard. A wrong PIN shows the error and keeps the screen open. The stored PIN
 * finishes the screen, starts the sent screen and posts the unlock with the PIN in a header. The
 * test awaits that request.
 */
package com.ixtatia.mm.android.vha;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.model.PinRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DoorUnlockVerifyPinActivityTest {

    private DashTestBackend backend;
    private ActivityController<DoorUnlockVerifyPinActivity> controller;

    /**
     * Relies on the test having set both fields.
     */
    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        backend.close();
    }

    /**
     * For each digit, clicks every key in every row whose label equals it, so the layout of the
     * keyboard does not matter.
     */
    private static void type(ViewGroup keyboard, String pin) {
        for (char digit : pin.toCharArray()) {
            for (int row = 0; row < keyboard.getChildCount(); row++) {
                ViewGroup keys = (ViewGroup) keyboard.getChildAt(row);
                for (int key = 0; key < keys.getChildCount(); key++) {
                    Button button = (Button) keys.getChildAt(key);
                    if (button.getText().toString().equals(String.valueOf(digit))) {
                        button.performClick();
                    }
                }
            }
        }
    }

    @Test
    public void aWrongPinIsRefusedAndTheRightOneUnlocksTheDoors() throws Exception {
        backend = new DashTestBackend();
        backend.on("POST /api/v1/vehicles/" + VIN + "/doors/unlock", "{\"status\":\"PENDING\"}");
        // Stores 1234 as the PIN the screen compares against.
        new PinRepository(RuntimeEnvironment.getApplication(), DashTestBackend.prefs()).savePin("1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorUnlockVerifyPinActivity.class)
                .putExtra("vehicle-id", VIN);
        controller = Robolectric.buildActivity(DoorUnlockVerifyPinActivity.class, intent).setup();
        DoorUnlockVerifyPinActivity activity = controller.get();
        ViewGroup keyboard = activity.findViewById(R.id.pin_keyboard);

        type(keyboard, "9999");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pin_error_message).getVisibility());
        assertFalse(activity.isFinishing());

        type(keyboard, "1234");
        // The screen is already finishing when the last key is clicked, so no await is needed
        // here, unlike for the request below.
        assertTrue(activity.isFinishing());
        assertEquals(RemoteCommandSentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        await(() -> backend.count("POST /api/v1/vehicles/" + VIN + "/doors/unlock") == 1);
        assertEquals("1234", backend.last("POST /api/v1/vehicles/" + VIN + "/doors/unlock").getHeader("pin"));
    }
}
