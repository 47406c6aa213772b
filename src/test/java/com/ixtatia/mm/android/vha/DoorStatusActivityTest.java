/*
 * Runs the door lock screen against DashTestBackend and provides helpers the other vehicle screen
 * tests share. vehicle stubs the dynamic data and loads the user, press holds a button, and
 * typePin works the PIN screen. start loads a vehicle with a lock status and opens the activity.
 * Holding the toggle sends a lock directly, while an unlock first opens a PIN screen for a result.
 * The tests check the request sent, the PIN header, whether the sent screen opens, and how
 * refusals are told: by a toast, or by a dialog for the vehicle with extra static data.
 */
package com.ixtatia.mm.android.vha;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.user.CompositeDataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoorStatusActivityTest {

    /**
     * The HTTP method is part of the constant, so counts and lookups use it directly with lock or
     * unlock appended.
     */
    private static final String DOORS = "POST /api/v1/vehicles/" + VIN + "/doors/";

    private DashTestBackend backend;
    private ActivityController<DoorStatusActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        DashTestBackend.fastPolling();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.close();
    }

    /** The screen as the lock tile opens it, for a vehicle whose doors are (un)locked; its toggle pressed. */
    private DoorStatusActivity startAndToggle(boolean locked) {
        DoorStatusActivity activity = start(locked);
        press(activity.findViewById(R.id.toggle_button));
        return activity;
    }

    /** The screen as the lock tile opens it, for a vehicle whose doors are (un)locked. */
    private DoorStatusActivity start(boolean locked) {
        // The lock status value is the boolean itself, so true gives a locked vehicle, and the
        // toggle then unlocks.
        vehicle(backend, "\"lockStatus\":{\"status\":\"VALID\",\"value\":" + locked + "}");
        controller = Robolectric.buildActivity(DoorStatusActivity.class,
                DoorStatusActivity.newIntent(RuntimeEnvironment.getApplication(), VIN)).setup();
        DoorStatusActivity activity = controller.get();
        // The toggle appears only once the vehicle has loaded, which happens asynchronously.
        await(() -> activity.findViewById(R.id.toggle_button) != null);
        return activity;
    }

    /** The colour the screen shows at the top left corner of its reveal layer. */
    private static int cornerColor(DoorStatusActivity activity) {
        View root = activity.getWindow().getDecorView();
        // Drawing yields real pixels only under NATIVE graphics mode, which the test using this
        // sets.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        activity.findViewById(R.id.circular_reveal_layout).getLocationInWindow(at);
        // Reads one pixel inside the layer's top-left corner, in window coordinates that match the
        // decor view's bitmap.
        return screen.getPixel(at[0] + 1, at[1] + 1);
    }

    /** The selected vehicle with the dynamic data given (JSON members), loaded as the dashboard loads it. */
    static void vehicle(DashTestBackend backend, String dynamicData) {
        vehicle(backend, dynamicData, "");
    }

    /** The same, with the vehicle's feature enablements (JSON objects). */
    static void vehicle(DashTestBackend backend, String dynamicData, String enablements) {
        // Both responses are registered before loadUser, so the load sees them.
        backend.vehicle("MAIN_USER", enablements, "{}");
        backend.on("GET /api/v1/vehicles/" + VIN + "/dynamic", "{\"dynamicVehicleData\":{" + dynamicData + "},\"aggregatedVehicleData\":{}}");
        CoreTestSupport.<CompositeDataStore>provided("compositeDataStoreProvider").loadUser();
    }

    /** Opens the PIN screen the activity started and types 1234 on its keyboard. */
    static VerifyPinActivity typePin(Intent pinIntent) {
        assertEquals(VerifyPinActivity.class.getName(), pinIntent.getComponent().getClassName());
        VerifyPinActivity pin = Robolectric.buildActivity(VerifyPinActivity.class, pinIntent).setup().get();
        ViewGroup keyboard = pin.findViewById(R.id.pin_keyboard);
        // Keys sit in rows of three: digit 4 gives row (4 - 1) / 3 = 1 and column (4 - 1) % 3 = 0.
        for (int digit : new int[] {1, 2, 3, 4}) {
            ((ViewGroup) keyboard.getChildAt((digit - 1) / 3)).getChildAt((digit - 1) % 3).performClick();
        }
        return pin;
    }

    /** Holds the button down: the reveal runs to its end and starts the command. */
    static void press(View view) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN at (1, 1) is sent and no ACTION_UP follows, so the button stays held
        // while the reveal runs.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static String started(DoorStatusActivity activity) {
        // Takes the next started intent off the activity's queue, so each call sees a later start.
        // Returns null when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Before the hold the screen shows its own background; the reveal covers it with its layer. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unlockedDoorsAreLockedAndTheSentScreenOpens() {
        backend.on(DOORS + "lock", "{\"status\":\"PENDING\"}");
        DoorStatusActivity activity = start(false);
        // The screen's own background before the hold.
        assertEquals(0xFF1E1E1E, cornerColor(activity));
        press(activity.findViewById(R.id.toggle_button));

        await(activity::isFinishing);
        // After the reveal the corner shows the layer's colour instead.
        assertNotEquals(0xFF1E1E1E, cornerColor(activity));
        assertEquals(1, backend.count(DOORS + "lock"));
        assertEquals(RemoteCommandSentActivity.class.getName(), started(activity));
    }

    @Test
    public void lockedDoorsAreUnlockedWithThePinTypedOnThePinScreen() {
        backend.on(DOORS + "unlock", "{\"status\":\"PENDING\"}");
        DoorStatusActivity activity = startAndToggle(true);
        // Unlocking first starts the PIN screen for a result.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pinIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // No door request has gone out yet, because the unlock waits for the PIN.
        assertEquals(0, backend.count(DOORS));

        VerifyPinActivity pin = typePin(pinIntent);

        await(pin::isFinishing);
        // The typed PIN goes out in the pin header of the unlock request.
        assertEquals("1234", backend.last(DOORS + "unlock").getHeader("pin"));
        assertEquals(RemoteCommandSentActivity.class.getName(), started(activity));
        // Handing the PIN screen's result back is what lets the door screen finish.
        shadowOf(activity).receiveResult(pinIntent, android.app.Activity.RESULT_OK, shadowOf(pin).getResultIntent());
        await(activity::isFinishing);
    }

    @Test
    public void aRefusedLockCommandTellsOfTheFailureAndOpensNoSentScreen() {
        backend.on(DOORS + "lock", "{\"status\":\"FAILED\",\"errorCode\":4}");
        DoorStatusActivity activity = startAndToggle(false);

        await(activity::isFinishing);
        // A refused lock is told by a toast, and the screen finishes without starting the sent
        // screen.
        assertEquals(CoreTestSupport.string(R.string.Notification_FailureCommand), ShadowToast.getTextOfLatestToast());
        assertNull(started(activity));
    }

    @Test
    public void aRefusedLockOfAVanIsToldInADialogThatStaysUntilConfirmed() {
        backend.on(DOORS + "lock", "{\"status\":\"FAILED\",\"errorCode\":4}");
        vehicle(backend, "\"lockStatus\":{\"status\":\"VALID\",\"value\":false}");
        // This is registered after vehicle has already loaded the user, so a second loadUser is
        // needed for the static data to apply.
        backend.on("GET /api/v1/dashboarddata/" + VIN, "{\"staticVehicleData\":{\"vin\":\"" + VIN + "\",\"baumuster\":\"4478111\"}}");
        CoreTestSupport.<CompositeDataStore>provided("compositeDataStoreProvider").loadUser();
        controller = Robolectric.buildActivity(DoorStatusActivity.class,
                DoorStatusActivity.newIntent(RuntimeEnvironment.getApplication(), VIN)).setup();
        DoorStatusActivity activity = controller.get();
        await(() -> activity.findViewById(R.id.toggle_button) != null);
        press(activity.findViewById(R.id.toggle_button));

        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // For this vehicle the failure dialog keeps the screen open until its positive button is
        // clicked.
        assertFalse(activity.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
    }
}
