/*
 * Builds the activity, presses one button of the dialog it shows and reads back the stored
 * location-sharing setting. The positive button maps to SHARING_ON and the negative to
 * SHARING_OFF, and either choice finishes the activity.
 */
package com.ixtatia.mm.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixtatia.mm.android.settings.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The allow/deny dialog stores the location-sharing choice. */
@RunWith(RobolectricTestRunner.class)
public class AllowLocationActivityTest {

    private AppPreferences.LocationSharingSetting choose(int button) {
        ActivityController<AllowLocationActivity> controller =
                Robolectric.buildActivity(AllowLocationActivity.class).setup();
        // The dialog shown during setup is taken from Robolectric's record of the latest dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Lets work posted by the click run before the result is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
        // Read back from preferences, so the value shows what was stored rather than what the
        // dialog held.
        return MapTestSupport.prefs().getLocationSharingSetting();
    }

    @Test
    public void allowTurnsSharingOn() {
        assertEquals(AppPreferences.LocationSharingSetting.SHARING_ON, choose(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void denyTurnsSharingOff() {
        assertEquals(AppPreferences.LocationSharingSetting.SHARING_OFF, choose(DialogInterface.BUTTON_NEGATIVE));
    }
}
