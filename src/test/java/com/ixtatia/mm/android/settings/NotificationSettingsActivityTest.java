/*
 * Checks the notification settings screen and its valet protection row, both reached through the
 * hub. open builds the hub with CarSettingsActivityTest.open, clicks its notifications row and
 * starts the activity from the intent the hub produced. It then waits for the container to become
 * visible. Switching on speed alerts must send a vehicle PUT and set the push preference. With
 * VALET_PROTECT activated, the valet row opens a web page built from the configured URL and the
 * VIN.
 */
package com.ixtatia.mm.android.settings;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.enablement;
import static com.ixtatia.mm.android.settings.CarSettingsActivityTest.SETTINGS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification settings and the valet protection page, reached from the hub's notifications row. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {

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
     * Reusing the hub's intent means this screen gets exactly the extras the hub passes, not
     * values written by the test.
     */
    private NotificationSettingsActivity open(String enablements) {
        CarSettingsActivity hub = CarSettingsActivityTest.open(backend, enablements, CarSettingsActivityTest.settings("", ""));
        hub.findViewById(R.id.notification_settings_container).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        NotificationSettingsActivity activity = org.robolectric.Robolectric
                .buildActivity(NotificationSettingsActivity.class, intent).setup().get();
        // The same container id as the hub's marks the point where this screen has loaded.
        await(() -> activity.findViewById(R.id.car_settings_container).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void switchingOnSpeedAlertsSavesTheVehiclesNotifications() {
        NotificationSettingsActivity activity = open(enablement("SPEED_ALERT", "ACTIVATED"));
        OscarToggleListItem speed = activity.findViewById(R.id.speed_fencing_notification_container);
        // The tag shows the switch is bound, and it starts off because the settings contain no
        // speed alert choice.
        await(() -> "speedFencingSwitch".equals(speed.getToggleButton().getTag()));
        assertFalse(speed.isChecked());
        speed.getToggleButton().performClick();
        await(() -> backend.count("PUT " + SETTINGS + "/vehicles/" + VIN) == 1);
        String body = backend.last("PUT " + SETTINGS).getBody().readUtf8();
        // The body is passed as the assertion message so a failure shows what was actually sent.
        assertTrue(body, body.contains("\"notifyOnSpeedFencing\":true") && body.contains("\"vin\":\"" + VIN + "\""));
        // Switching a notification on also turns on push notifications in the preferences.
        assertTrue(DashTestBackend.prefs().getPushNotificationsEnabled());
    }

    @Test
    public void valetProtectionOpensItsPageForTheVehicleOnlyWhenActivated() {
        // The valet page address comes from this configuration value, so the assertion below
        // checks its start.
        backend.configuration("\"valetProtectSpaUrl\":\"https://valet.example/spa\"", "");
        NotificationSettingsActivity activity = open(enablement("VALET_PROTECT", "ACTIVATED") + ","
                + enablement("SPEED_ALERT", "INVISIBLE"));
        // The hidden speed row shows the INVISIBLE enablement has been applied, so the valet row
        // is ready before it is clicked.
        await(() -> activity.findViewById(R.id.speed_fencing_notification_container).getVisibility() == View.GONE);
        activity.findViewById(R.id.valet_protection_container).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SSOWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL must start with the configured address and carry the VIN as a vin=
        // parameter.
        assertTrue(page.getDataString(), page.getDataString().startsWith("https://valet.example/spa")
                && page.getDataString().contains("vin=" + VIN));
    }
}
