/*
 * Runs the add-vehicle-by-QR screen and checks the result it finishes with. setUp loads the DE
 * configuration, points the user service at DashTestBackend, signs in, sets the ANDROID_ID and
 * declares a camera. scan() grants the camera permission, expects the explanation fragment and
 * feeds the code through onQRCodeRead. It then waits for the screen to finish and requires
 * RESULT_OK. Both an added vehicle and a refused code therefore come back as OK, with the answer
 * and HTTP status in the result intent.
 */
package com.ixtatia.mm.android.qrcode;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.onboarding.OnbBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;

/**
 * Each test starts with a camera present but no camera permission; only scan() grants it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddNewVehicleViaQrActivityTest {

    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        backend.configuration("", "");
        CoreTestSupport.prefs().setSelectedCountry("DE"); // the configuration is loaded for it: no vehicle yet
        CoreTestSupport.prefs().setUsrService(backend.base());
        DashTestBackend.retrofitClientFactory().init(null);
        OnbBackend.signIn();
        // the device's id, which the signed-in requests send (hashed) as the device token
        Settings.Secure.putString(OscarApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        // A camera is declared here, so in the last test the screen closes only because the
        // permission is missing.
        shadowOf(OscarApplication.getInstance().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private AddNewVehicleViaQrActivity scan(String qrCode) {
        // The permission is granted before the screen is built, so it stays open and shows the
        // explanation fragment.
        shadowOf(OscarApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        AddNewVehicleViaQrActivity activity = Robolectric.buildActivity(AddNewVehicleViaQrActivity.class,
                new Intent(OscarApplication.getInstance(), AddNewVehicleViaQrActivity.class)).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(QrExplanationFragment.class.getSimpleName()));
        activity.onQRCodeRead(qrCode, null);
        // The screen finishes itself once the service has answered, whether it accepted or refused
        // the code.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return activity;
    }

    @Test
    public void aScannedCodeAddsTheVehicleAndAnswersItsVin() {
        // On success, finOrVin from the answer becomes the result text.
        backend.on("POST /api/v1/user/vehicles/qrcode", "{\"finOrVin\":\"WDD2052041A000002\"}");
        Intent result = shadowOf(scan("QR-4711")).getResultIntent();

        assertEquals("WDD2052041A000002", result.getStringExtra("result"));
        assertEquals(200, result.getIntExtra("statusCode", 0));
        // The request body is exactly the scanned code under qrCode.
        assertEquals("{\"qrCode\":\"QR-4711\"}", backend.requests.stream().filter(r -> "POST".equals(r.getMethod())).findFirst().get().getBody().readUtf8());
    }

    @Test
    public void aRefusedCodeAnswersTheServiceMessageAndStatus() {
        // A 409 with a JSON message: the message becomes the result and 409 the status. The
        // default 0 in getIntExtra would reveal a missing status.
        backend.on("POST /api/v1/user/vehicles/qrcode", new MockResponse().setResponseCode(409)
                .setHeader("Content-Type", "application/json").setBody("{\"message\":\"Vehicle already assigned\"}"));
        Intent result = shadowOf(scan("QR-0815")).getResultIntent();

        assertEquals("Vehicle already assigned", result.getStringExtra("result"));
        assertEquals(409, result.getIntExtra("statusCode", 0));
    }

    @Test
    public void withoutTheCameraTheScreenCloses() {
        // Without the permission, the screen finishes during setup with RESULT_CANCELED.
        AddNewVehicleViaQrActivity activity = Robolectric.buildActivity(AddNewVehicleViaQrActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
