/*
 * Checks the licence plate editor. editTo starts it with the VIN and the current plate, types a
 * new plate and presses confirm, and returns without waiting, so each test awaits its own outcome.
 * A successful PUT finishes the screen with RESULT_OK and the new plate under the same extra key
 * it received. A 500 reply leaves the screen open and shows a dialog.
 */
package com.ixtatia.mm.android.settings;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A new licence plate is saved at the vehicle service and handed back to the hub. */
@RunWith(RobolectricTestRunner.class)
public class EditCarLicensePlateActivityTest {

    /**
     * Holds the HTTP method as well as the path, so the same string serves for both registering
     * the reply and looking up the recorded request.
     */
    private static final String PLATE = "PUT /api/v1/vehicles/" + VIN + "/licenseplate";

    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        CarSettingsActivityTest.signIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /**
     * The reply for PLATE must be registered before this runs, because the confirm click sends the
     * request at once.
     */
    private EditCarLicensePlateActivity editTo(String plate) {
        Intent intent = new Intent(OscarApplication.getInstance(), EditCarLicensePlateActivity.class)
                .putExtra("VIN", VIN).putExtra("CURRENT_LICENSE", "B-XY 1234");
        EditCarLicensePlateActivity activity = Robolectric.buildActivity(EditCarLicensePlateActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.vehicle_edit_license)).setText(plate);
        activity.findViewById(R.id.leafpage_confirm_button).performClick();
        return activity;
    }

    @Test
    public void theNewPlateIsSavedAndReturned() {
        backend.on(PLATE, "{}");
        EditCarLicensePlateActivity activity = editTo("M-AB 99");
        await(activity::isFinishing);
        // The body must be exactly this JSON: only the typed plate, with no other fields.
        assertEquals("{\"licensePlate\":\"M-AB 99\"}", backend.last(PLATE).getBody().readUtf8());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The new plate comes back under the same CURRENT_LICENSE key that passed the old one in,
        // so the hub can read it the same way.
        assertEquals("M-AB 99", shadowOf(activity).getResultIntent().getStringExtra("CURRENT_LICENSE"));
    }

    @Test
    public void aRejectedPlateKeepsTheScreenOpenWithAnError() {
        backend.on(PLATE, new MockResponse().setResponseCode(500));
        EditCarLicensePlateActivity activity = editTo("M-AB 99");
        // Waiting for the recorded request first makes sure that any dialog found below follows
        // the failed PUT.
        await(() -> backend.last(PLATE) != null);
        await(() -> {
            // Each poll idles the main looper for 100 ms, so a dialog posted to the main thread
            // after the error gets shown.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return ShadowDialog.getLatestDialog() != null;
        });
        assertFalse(activity.isFinishing());
    }
}
