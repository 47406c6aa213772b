/*
 * Gives the details view a route to a fixed car position, with the user's position and walking
 * time taken from the LocationMapViewModel passed to showRoute. With Google Maps installed, the
 * details button starts walking navigation to the car. With it missing, findMyCar starts nothing
 * and shows a dialog instead. The selected vehicle is set in preferences before each activity is
 * built.
 */
package com.ixtatia.mm.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.android.gms.maps.model.LatLng;
import com.ixtatia.mm.android.CoreTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Walking time to the car and navigation to it in Google Maps. */
@RunWith(RobolectricTestRunner.class)
public class CarLocationDetailsViewTest {

    /**
     * Car position; it reappears as q=48.1,9.2 in the navigation URI.
     */
    private final LatLng car = new LatLng(48.1, 9.2);

    private CarLocationDetailsView showWalkingRoute(Activity activity) {
        LocationMapViewModel model = MapTestSupport.location(LocationMapViewModel.class);
        model.setMyLocation(new LatLng(48.101, 9.201));
        // 300 seconds is 5 minutes, which is why the time text must start with 5.
        model.setWalkingTimeInSeconds(300);
        CarLocationDetailsView view = new CarLocationDetailsView(activity);
        view.showRoute(car, model);
        return view;
    }

    @Test
    public void navigatesOnFootToTheCar() {
        MapTestSupport.prefs().setSelectedVin("VIN1");
        Activity activity = Robolectric.setupActivity(Activity.class);
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // Registering the Maps package makes the package manager report it as installed.
        shadowOf(activity.getPackageManager()).installPackage(maps);
        CarLocationDetailsView view = showWalkingRoute(activity);

        CoreTestSupport.allowClicks();
        view.detailsButton.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // q carries the car's coordinates and mode=w asks for walking navigation.
        assertEquals("google.navigation:q=48.1,9.2&mode=w", intent.getData().toString());
        assertTrue(view.timeView.getText().toString().startsWith("5"));
    }

    @Test
    public void offersGoogleMapsWhenItIsMissing() {
        MapTestSupport.prefs().setSelectedVin("VIN1");
        Activity activity = Robolectric.setupActivity(Activity.class);
        CarLocationDetailsView view = showWalkingRoute(activity);

        // With no Maps package registered, no activity is started and an alert dialog appears
        // instead.
        view.findMyCar();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
