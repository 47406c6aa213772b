/*
 * Checks the link-out tiles on DrawerActivity's state-4 dashboard, using a DashTestBackend mock
 * server. dashboard() registers a main user whose vehicle has REMOTE_STATUS plus the given
 * enablements, starts the activity and waits for the plate and for the configuration's link-out
 * addresses to reach the preferences. tap() waits for a tile to be visible, clicks it and returns
 * the activity intent it started, or null if it started none. tearDown runs the activity down and
 * closes the backend after each test.
 */
package com.ixtatia.mm.android.dashboard.dashboardvehicleimagearea;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.enablement;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The link-out tiles of the state-4 dashboard, as the dashboard fills them from the vehicle's features. */
@RunWith(RobolectricTestRunner.class)
public class DashboardConnectLinkoutAreaTest {

    private DashTestBackend backend;
    /**
     * The controller is kept so tearDown can pause, stop and destroy the activity it built.
     */
    private ActivityController<DrawerActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.close();
    }

    /** The dashboard of a main user whose vehicle has the given features, once its tiles are filled. */
    private DrawerActivity dashboard(String... enablements) {
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED") + "," + String.join(",", enablements), "{}");
        controller = Robolectric.buildActivity(DrawerActivity.class, new Intent()).setup();
        DrawerActivity activity = controller.get();
        // The license view may not exist yet, so it is checked for null before its text is
        // compared.
        await(() -> activity.findViewById(R.id.license) != null
                && "B-XY 1234".contentEquals(((android.widget.TextView) activity.findViewById(R.id.license)).getText()));
        // the link-out addresses arrive with the configuration
        await(() -> prefs().getDesignatedDriverUrl() != null && prefs().getMeClubUrl() != null);
        return activity;
    }

    private Intent tap(DrawerActivity activity, int tile) {
        await(() -> activity.findViewById(tile).getVisibility() == View.VISIBLE);
        activity.findViewById(tile).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void conciergeTileDialsTheConciergeNumber() {
        DrawerActivity activity = dashboard(enablement("CONCIERGE", "ACTIVATED"));
        Intent dial = tap(activity, R.id.cac_concierge_container);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The concierge number is dialled with its leading plus sign URL-encoded as %2B.
        assertEquals("tel:%2B4930000001", dial.getDataString());
    }

    @Test
    public void webServiceTilesOpenTheirOwnPages() {
        // TRAFFIC_VIOLATION is deactivated and LOCAL_PLATE_RESTRICTION is invisible; the other
        // three are activated.
        DrawerActivity activity = dashboard(enablement("DESIGNATED_DRIVER", "ACTIVATED"), enablement("PHYD_INSURANCE", "ACTIVATED"),
                enablement("IN_CAR_DELIVERY", "ACTIVATED"), enablement("TRAFFIC_VIOLATION", "DEACTIVATED"),
                enablement("LOCAL_PLATE_RESTRICTION", "INVISIBLE"));

        Intent driver = tap(activity, R.id.designated_driver_container);
        assertEquals(SSOWebViewActivity.class.getName(), driver.getComponent().getClassName());
        // The URI is passed as the assertion message, so it is printed if the check fails.
        assertTrue(driver.toUri(0), driver.toUri(0).contains("driver.example") && driver.toUri(0).contains(DashTestBackend.VIN));
        // their addresses come with the vehicle's configuration, each to its own tile
        await(() -> tap(activity, R.id.pay_how_you_drive_container).toUri(0).contains("phyd.example"));
        await(() -> tap(activity, R.id.in_car_delivery_container).toUri(0).contains("delivery.example"));

        // a service that is not activated stays on the list but only explains itself; a hidden one is gone
        assertEquals(View.GONE, activity.findViewById(R.id.traffic_restriction_container).getVisibility());
        // The deactivated service starts no activity, so tap returns null, and a dialog shows
        // instead.
        assertEquals(null, tap(activity, R.id.traffic_voilation_container));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void partnerTilesOpenTheCarSharingAppAndMeClub() {
        // Registering a package under this name with the shadow package manager makes the
        // car-sharing app appear installed.
        PackageInfo carSharing = new PackageInfo();
        carSharing.packageName = "com.ixtatia.cs.android";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(carSharing);
        DrawerActivity activity = dashboard(enablement("PRIVATE_CAR_SHARING", "ACTIVATED"), enablement("ME_CLUB", "ACTIVATED"));

        assertEquals("carsharing://main", tap(activity, R.id.carsharing_master_container).getDataString());
        // With car sharing activated for the main user, only the master tile shows and the
        // sub-user tile stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.carsharing_subuser_container).getVisibility());
        assertEquals("https://club.example/", tap(activity, R.id.meclub_container).getDataString());
    }

    @Test
    public void withoutCarSharingNeitherCarSharingTileShows() {
        DrawerActivity activity = dashboard(enablement("ME_CLUB", "ACTIVATED"));
        // Waiting for the Me Club tile first ensures the tiles have been filled before the
        // car-sharing tiles are checked as hidden.
        await(() -> activity.findViewById(R.id.meclub_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.carsharing_master_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.carsharing_subuser_container).getVisibility());
    }

    @Test
    public void chargingStationTileOpensTheMapWithTheChargingLayer() {
        // Parking starts out selected, to show that the charging tile clears it.
        prefs().setParkingSelected(true);
        DrawerActivity activity = dashboard(enablement("EV_CHARGING_POINTS", "ACTIVATED"));
        tap(activity, R.id.charging_station_container);

        // After the tap, only the EV core charging layer is checked, and the map's location menu
        // item is selected.
        assertTrue(prefs().isEvCoreChargingChecked());
        assertFalse(prefs().isEvChargingChecked() || prefs().isParkingChecked());
        assertTrue(activity.findViewById(R.id.menu_item_location).isSelected());
    }
}
