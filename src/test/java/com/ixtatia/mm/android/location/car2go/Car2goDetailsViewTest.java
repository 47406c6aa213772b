/*
 * Checks the car-sharing details view wired to its presenter as the show helper does: the
 * presenter gets an item with id, address, license and distance and fills the view. When the
 * package manager reports the car-sharing app installed, the reservation section is visible and
 * confirming the reservation dialog starts an activity whose data URI ends in the item id. Without
 * that package the reservation section is gone and the install section is shown instead.
 */
package com.ixtatia.mm.android.location.car2go;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.ixtatia.mm.android.location.car2go.model.Car2goItem;
import com.ixtatia.mm.android.location.car2go.presenter.Car2goDetailPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A tapped car-sharing car shows its details and opens the car-sharing app at that car. */
@RunWith(RobolectricTestRunner.class)
public class Car2goDetailsViewTest {

    private Car2goDetailsView show(Activity activity) {
        // Only id, address, license and distance are set; the id ends up in the started URI and
        // the license in licenseView.
        Car2goItem item = new Car2goItem();
        item.setId("WME123");
        item.setAddress("Main Street 5");
        item.setLicense("S-CG 1");
        item.setDistance("200 m");
        Car2goDetailsView view = new Car2goDetailsView(activity);
        // as LocationFragment.showCar2goDetails joins them
        Car2goDetailPresenter presenter = new Car2goDetailPresenter(activity, view);
        // View and presenter refer to each other, so both links exist before showDetails fills the
        // view.
        view.setPresenter(presenter);
        presenter.showDetails(item);
        return view;
    }

    @Test
    public void reservingOpensTheAppAtTheCar() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.car2go";
        // Having this package installed is what the first test relies on for a visible reservation
        // section.
        shadowOf(activity.getPackageManager()).installPackage(app);
        Car2goDetailsView view = show(activity);
        assertEquals("S-CG 1", view.licenseView.getText().toString());
        assertEquals(View.VISIBLE, view.reservationView.getVisibility());

        view.car2goReservationButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the started activity is recorded before it is read.
        ShadowLooper.idleMainLooper();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The item id WME123 is appended to the app's vehicle URI.
        assertEquals("car2go://vehicle/WME123", intent.getDataString());
    }

    @Test
    public void withoutTheAppItsInstallationIsOffered() {
        Car2goDetailsView view = show(Robolectric.setupActivity(Activity.class));

        // No package is installed in this activity, so reservation is hidden and installation
        // offered.
        assertEquals(View.GONE, view.reservationView.getVisibility());
        assertEquals(View.VISIBLE, view.installView.getVisibility());
    }
}
