/*
 * Checks that tapping the doors tile of a vehicle whose door state is reported as not available
 * shows an alert, and that confirming the alert starts the sign-on web view at the backend's
 * dealer search address. StatusBackend is started once for the class and reset at the start of the
 * test. The steps must run in order: reset, select the vehicle, build the tile and the activity,
 * click, then press the dialog's button.
 */
package com.ixtatia.mm.android.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.status.statusitems.DoorsStatus;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** A tile whose state the vehicle cannot report warns, and the warning opens the dealer search. */
@RunWith(RobolectricTestRunner.class)
public class WarningMessageDialogTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend stays up for the whole class; tests reset it instead of restarting it.
        StatusBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        StatusBackend.stop();
    }

    @Test
    public void warningOpensTheDealerSearchOfTheConfiguration() {
        StatusBackend.reset();
        StatusBackend.selectVehicle();
        CompositeVehicle vehicle = new CompositeVehicle();
        vehicle.setVin(StatusBackend.VIN);
        // A NOT_AVAILABLE status with a null value is the case under test: it makes the click
        // below produce the alert that the next step presses.
        vehicle.setDoorsClosed(new VehicleAttribute<>(VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE, null));
        DoorsStatus doors = new DoorsStatus(vehicle, Phenotype.ACTIVATED,
                Collections.singletonList(new FeatureEnablement("DOOR_STATUS_DETAILS", Enablement.ACTIVATED)));
        // The listener needs an activity to show the dialog on and to start the next screen from,
        // and the assertions read the started intent from this one.
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();

        // The listener is called with a null view, so it must not depend on the clicked view.
        doors.getClickListener(dashboard).onClick(null);
        // If the click had shown no dialog, getLatestAlertDialog would return null and this line
        // would fail.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] started = new Intent[1];
        // The start happens asynchronously, so the test polls until the shadow reports an intent;
        // the one-element array lets the lambda hand that intent out, because a lambda cannot
        // assign a local variable.
        StatusBackend.waitFor(() -> (started[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        assertEquals(SSOWebViewActivity.class.getName(), started[0].getComponent().getClassName());
        // The expected data is the backend's base with /dealerSearch appended, so the address
        // comes from what the backend serves.
        assertEquals(StatusBackend.base() + "/dealerSearch", started[0].getDataString());
    }
}
