/*
 * Tests the screen that offers two ways to add a vehicle: by QR code or as an ordered vehicle. It
 * runs against a DashTestBackend with one main-user vehicle and with camera permission granted.
 * scanned() clicks the add button, checks that the QR scanner was started for a result, consumes
 * that start and feeds back a result and status code as the scanner would. The tests check the
 * camera permission request, a scanned vehicle being selected before the drawer opens, and scans
 * that are cancelled, refused or name a vehicle the list lacks.
 */
package com.ixtatia.mm.android.productiontracker;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.errorhandling.ui.UiErrorHandler;
import com.ixtatia.mm.android.qrcode.AddNewVehicleViaQrActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddNewOrOrderedVehicleActivityTest {

    /**
     * The second vehicle, which a scan adds next to DashTestBackend.VIN.
     */
    private static final String VIN2 = "WDD2052041A000002";

    private DashTestBackend backend;
    private AddNewOrOrderedVehicleActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        // Gives the backend its one existing vehicle before the activity is built.
        backend.vehicle("MAIN_USER", "", "{}");
        // Drops errors already held by UiErrorHandler so that a toast from an earlier test can't
        // meet these assertions.
        UiErrorHandler.clearErrors();
        // Granted here so a click opens the scanner directly; the permission test denies it again
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(AddNewOrOrderedVehicleActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /** Scans with AddNewVehicleViaQrActivity, which answers with the added vehicle or an error. */
    private void scanned(String result, int statusCode) {
        // Each click turns off the shared ButterKnife click switch, so it is turned on before
        // every click this helper makes.
        CoreTestSupport.allowClicks();
        activity.findViewById(R.id.add_new_vehicle_button).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddNewVehicleViaQrActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(AddNewOrOrderedVehicleActivity.REQUEST_QR_CODE, scan.requestCode);
        // startActivityForResult is recorded in the plain started list too; taking it off here
        // leaves later getNextStartedActivity calls seeing only what follows the scan.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", result).putExtra("statusCode", statusCode));
    }

    @Test
    public void theScannerOpensOnceTheCameraIsAskedFor() {
        // With the camera denied, the click asks for permission, which Robolectric records as a
        // started ACTION_REQUEST_PERMISSIONS intent.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CoreTestSupport.allowClicks();
        activity.findViewById(R.id.add_new_vehicle_button).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Request code 200 and a granted result are handed in directly, the way the system would
        // answer the request, and the scanner starts in response.
        activity.onRequestPermissionsResult(200, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(AddNewVehicleViaQrActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVehicleAddedByQrCodeIsSelectedAndShownInTheDrawer() {
        // The vehicle list includes VIN2, so the scanned VIN can be found and selected.
        backend.on("GET /api/v1/appdata/vehicles", "[{\"fin\":\"" + VIN + "\"},{\"fin\":\"" + VIN2 + "\"}]");
        scanned(VIN2, 200);

        // The activity finishes once the selection is stored and the drawer is started.
        await(activity::isFinishing);
        assertEquals(VIN2, DashTestBackend.prefs().getSelectedVin());
        assertEquals(DrawerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The ordered-vehicle button still starts its screen after the activity began finishing.
        activity.findViewById(R.id.add_ordered_vehicle_button).performClick();
        assertEquals(AddOrderedVehicleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedOrCancelledScanKeepsTheVehicleAndSaysWhy() {
        // An empty result with status 0 is fed first, as a cancelled scan; the test sets no toast
        // expectation for it.
        scanned("", 0);
        scanned("This QR code is not valid", 400);
        // The 400 result's text is shown unchanged as the toast.
        await(() -> "This QR code is not valid".equals(ShadowToast.getTextOfLatestToast()));

        // This time the list lacks VIN2, so the 200 scan of VIN2 ends in the connection error
        // toast, and the activity neither finishes nor changes the selection.
        backend.on("GET /api/v1/appdata/vehicles", "[{\"fin\":\"" + VIN + "\"}]");
        scanned(VIN2, 200);
        await(() -> activity.getString(R.string.ConnectionError_Description).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(VIN, DashTestBackend.prefs().getSelectedVin());
        // Null here also needs scanned() to have consumed the scanner's own start.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
