/*
 * Follows a push from the receiver service to its notification and into PushReceiverActivity,
 * started with the notification's saved intent as a tap would. setUp signs in and enables push
 * handling. Each test then scripts the vehicle's feature enablements, taps one push type and
 * checks the started screens. In these tests the dashboard is always started, and the target
 * screen joins it only when its feature is activated and push handling is on.
 */
package com.ixtatia.mm.android.pushnotifications;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.enablement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.settings.CarSettingsActivityTest;
import com.ixtatia.mm.android.settings.PredictiveEQSettingsActivity;
import com.ixtatia.mm.android.vha.DoorStatusActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tapped notification opens the screen its push is about. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverActivityTest {

    /**
     * Dashboard backend, new for each test and closed in tearDown.
     */
    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        CarSettingsActivityTest.signIn();
        // Push handling starts enabled; one test turns it off to check that only the dashboard
        // opens.
        DashTestBackend.prefs().setPushNotificationsEnabled(true);
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /** The push arrives, its notification is tapped; the screens then started, in order. */
    private List<String> tap(String type) {
        OscarApplication app = OscarApplication.getInstance();
        Intent push = new Intent(app, OscarPushReceiverService.class).putExtra("type", type)
                .putExtra("userId", "ciam-1").putExtra("message", "Holiday mode ends today").putExtra("vin", VIN);
        Robolectric.buildService(OscarPushReceiverService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) also holds across repeated taps in one test, since the tapped notification is
        // cleared, as the first test asserts.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();

        PushReceiverActivity activity = Robolectric.buildActivity(PushReceiverActivity.class, tapped).setup().get();
        // The activity finishes itself once it has routed the tap, so waiting for that means its
        // launches are queued.
        await(activity::isFinishing);
        List<String> started = new ArrayList<>();
        // Drains every launch made since, naming each by component class.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void aHolidayModePushOpensThePredictiveSettingsOverTheDashboard() {
        // The main user's vehicle has LEA_ASSISTANT activated, which the holiday-mode screen
        // needs.
        backend.vehicle("MAIN_USER", enablement("LEA_ASSISTANT", "ACTIVATED"), "{}");
        // A different vehicle is selected first, so the test can see the push's VIN replace it.
        DashTestBackend.prefs().setSelectedVin("OTHERVIN000000001");
        List<String> started = tap("holiday_mode");
        NotificationManager manager = (NotificationManager) OscarApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping clears the notification.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertEquals(2, started.size());
        // Both screens are checked irrespective of their order.
        assertTrue(started.containsAll(List.of(DrawerActivity.class.getName(), PredictiveEQSettingsActivity.class.getName())));
        assertEquals(VIN, DashTestBackend.prefs().getSelectedVin());
    }

    @Test
    public void aDoorsLeftUnlockedPushOpensTheDoorStatusAndCloses() {
        // Here both REMOTE_STATUS and REMOTE_DOOR_LOCK are activated for the door-status screen.
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED") + "," + enablement("REMOTE_DOOR_LOCK", "ACTIVATED"), "{}");
        List<String> started = tap("doors_left_unlocked");
        assertEquals(2, started.size());
        assertTrue(started.containsAll(List.of(DrawerActivity.class.getName(), DoorStatusActivity.class.getName())));
    }

    @Test
    public void withoutTheFeatureOrPushHandlingOnlyTheDashboardOpens() {
        backend.vehicle("MAIN_USER", enablement("LEA_ASSISTANT", "DEACTIVATED"), "{}");
        // A deactivated feature, and a push type without a target screen, both lead only to the
        // dashboard.
        assertEquals(List.of(DrawerActivity.class.getName()), tap("holiday_mode"));
        assertEquals(List.of(DrawerActivity.class.getName()), tap("engine_warning"));
        // With push handling off, even an activated feature leads only to the dashboard.
        DashTestBackend.prefs().setPushNotificationsEnabled(false);
        backend.vehicle("MAIN_USER", enablement("LEA_ASSISTANT", "ACTIVATED"), "{}");
        assertEquals(List.of(DrawerActivity.class.getName()), tap("holiday_mode"));
    }
}
