/*
 * Tests how VhaCommandResultCheckingAlarmReceiver and its Controller check a sent command's result
 * in the background. The controller schedules an alarm for each command on the AlarmManager
 * shadow. deliverAlarm takes the next scheduled alarm and hands its saved intent straight to a new
 * receiver. A PENDING state leads to another alarm and no notification, while FAILED posts the
 * failure-command notification. A command already past its deadline is notified as a lock failure
 * without any state request to the backend.
 */
package com.ixtatia.mm.android.vha;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.util.CurrentTimeProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class VhaCommandResultCheckingAlarmReceiverTest {

    /**
     * Method and path of the door unlock state request that these tests expect the receiver to
     * make.
     */
    private static final String STATE = "GET /api/v1/vehicles/" + VIN + "/doors/unlock";

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final VhaCommandResultCheckingAlarmReceiver.Controller controller =
            new VhaCommandResultCheckingAlarmReceiver.Controller(app, new CurrentTimeProvider());
    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /** Takes the alarm the controller set and delivers it to a new receiver, as the system does. */
    private void deliverAlarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // Robolectric's PendingIntent shadow returns the intent the alarm was created with.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        new VhaCommandResultCheckingAlarmReceiver().onReceive(app, intent);
    }

    private String onlyNotificationText() {
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Requires exactly one posted notification, then returns its body text.
        assertEquals(1, posted.size());
        return posted.get(0).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void aPendingCommandIsCheckedAgainAndItsFailureIsNotified() {
        backend.on(STATE, "{\"status\":\"PENDING\"}");
        controller.scheduleCommandResultCheck(VIN, "doors", "unlock");

        deliverAlarm();
        // After a PENDING answer the receiver schedules a new alarm rather than notifying, which
        // the next assertion confirms.
        await(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        assertEquals(0, shadowOf(notifications).size());

        backend.on(STATE, "{\"status\":\"FAILED\"}");
        deliverAlarm();
        await(() -> shadowOf(notifications).size() == 1);
        assertEquals(app.getString(R.string.Notification_FailureCommand), onlyNotificationText());
        // One state request per delivered alarm: two deliveries give two GETs.
        assertEquals(2, backend.count(STATE));
    }

    @Test
    public void twoCommandsSentOneAfterTheOtherAreEachChecked() {
        controller.scheduleCommandResultCheck(VIN, "doors", "unlock");
        controller.scheduleCommandResultCheck(VIN, "doors", "lock");

        // Scheduling lock after unlock for the same vehicle keeps both alarms, so neither
        // command's check replaces the other's.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void aCommandPastItsDeadlineIsNotifiedAsTimedOutWithoutAsking() {
        // The deadline argument is one millisecond before now, so on delivery the command is
        // already past it. The expected text is the lock failure string, and the backend sees no
        // state request.
        controller.scheduleCommandResultCheck(VIN, "doors", "unlock", System.currentTimeMillis() - 1);

        deliverAlarm();

        assertEquals(app.getString(R.string.Notification_FailureLock), onlyNotificationText());
        assertEquals(0, backend.count(STATE));
    }
}
