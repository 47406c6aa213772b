/*
 * Clicks the order button of MyTaxiDetailsView in a Robolectric activity and reads the intent it
 * starts. With the taxi client package registered, a confirmation dialog comes first and its
 * positive button opens the link; without it, the click alone starts an intent whose data names
 * the client package.
 */
package com.ixtatia.mm.android.location.mytaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The taxi details hand over to the taxi app, or to its store page when it is missing. */
@RunWith(RobolectricTestRunner.class)
public class MyTaxiDetailsViewTest {

    @Test
    public void orderingOpensTheTaxiApp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PackageInfo app = new PackageInfo();
        app.packageName = "taxi.android.client";
        // Registers the package with Robolectric's package manager so the view sees the app as
        // installed.
        shadowOf(activity.getPackageManager()).installPackage(app);
        MyTaxiDetailsView view = new MyTaxiDetailsView(activity);

        view.myTaxiDetailsButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the started activity is recorded before it is read.
        ShadowLooper.idleMainLooper();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://mytaxi.onelink.me/HySP/c6e00e9b", intent.getDataString());
    }

    @Test
    public void withoutTheAppItsStorePageOpens() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MyTaxiDetailsView view = new MyTaxiDetailsView(activity);

        // No package is installed here, and no dialog is confirmed before the intent is read.
        view.myTaxiDetailsButton.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getDataString(), intent.getDataString().contains("taxi.android.client"));
    }
}
