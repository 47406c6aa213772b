package com.ixtatia.mm.android.vha;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.pushnotifications.Notifications;
import com.ixtatia.mm.android.util.CurrentTimeProvider;
import com.ixtatia.mm.android.vha.data.VhaCommand;
import com.ixtatia.mm.android.vha.data.VhaCommandState;
import com.ixtatia.mm.android.vha.data.VhaCommandStateRepository;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * This {@link BroadcastReceiver} is triggered roughly every {@link #VHA_POLLING_INTERVAL_MILLISECONDS} milliseconds, and for up to
 * {@link #VHA_TIMEOUT_MILLISECONDS} milliseconds. This receiver will reschedule itself while the command's status is {@link VhaCommandState#PENDING}.
 * A {@link VhaCommandState#FAILED} status, or more than {@link #MAX_RETRIES} consecutive lookup errors, sends an error notification; running out of
 * time sends a timeout notification.
 */
public class VhaCommandResultCheckingAlarmReceiver extends BroadcastReceiver {

    /**
     * Polling every 5 s for up to 8 min allows at most about 96 checks per command (480 s / 5 s).
     */
    protected static final long VHA_POLLING_INTERVAL_MILLISECONDS = TimeUnit.SECONDS.toMillis(5);
    protected static final long VHA_TIMEOUT_MILLISECONDS = TimeUnit.MINUTES.toMillis(8);
    /**
     * Since the count starts at 0, three failed lookups reschedule (count 1, 2, 3) and the fourth
     * sends the error notification.
     */
    private static final int MAX_RETRIES = 3;

    /**
     * Number of consecutive failed command state lookups.
     */
    private static int retryCount = 0;

    @Inject
    CurrentTimeProvider currentTimeProvider;

    @Inject
    Controller controller;

    @Inject
    Notifications notificationSender;

    @Inject
    VhaCommandStateRepository vhaCommandStateRepository;

    private String vin;

    /**
     * Absolute wall-clock millis, fixed when the first check is scheduled and carried unchanged
     * through every reschedule. The 8-minute limit counts from the command, not from each poll.
     */
    private long expireTime;

    /**
     * Name of the intent extra for the feature we're looking for information about.
     */
    public static final String FEATURE = "feature";

    public static final String VIN = "vin";

    public static final String COMMAND = "command";

    public static final String EXPIRE_TIME = "expireTime";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Timber.d("CommandAlarm onReceive called");
        // Must run first, because the system creates receivers itself and the injected fields stay
        // null until this call.
        OscarApplication.getInstance().inject(this);

        this.vin = intent.getStringExtra(VIN);
        // A missing extra yields 0, which hasTimedOut treats as already expired, so the intent
        // sends a timeout notice instead of polling.
        this.expireTime = intent.getLongExtra(EXPIRE_TIME, 0);

        final String featureName = intent.getStringExtra(FEATURE);
        final String commandName = intent.getStringExtra(COMMAND);

        final VhaCommand command = VhaCommand.fromString(featureName, commandName);

        // An unknown feature/command pair stops here, before any lookup or notification.
        if (command == null) {
            throw new RuntimeException("Invalid VHA command: " + featureName + ":" + commandName);
        }

        if (hasTimedOut()) {
            notificationSender.sendRemoteCommandTimeout(vin, featureName);
        } else {
            final Observable<VhaCommandState> commandStateObservable = vhaCommandStateRepository.get(vin, command);

            commandStateObservable.subscribe(new Action1<VhaCommandState>() {
                @Override
                public void call(VhaCommandState commandState) {
                    // Any successful lookup resets the error streak. States other than PENDING and
                    // FAILED end polling without a notification.
                    retryCount = 0;
                    if (commandState == VhaCommandState.PENDING) {
                        reschedule(featureName, commandName);
                    } else if (commandState == VhaCommandState.FAILED) {
                        notificationSender.sendRemoteCommandError(vin);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Timber.e(throwable, "VhaCommand failed to execute");
                    if (retryCount >= MAX_RETRIES) {
                        retryCount = 0;
                        notificationSender.sendRemoteCommandError(vin);
                    } else {
                        retryCount++;
                        reschedule(featureName, commandName);
                    }
                }
            });
        }
    }

    /**
     * Passes the stored deadline, so rescheduling never extends it.
     */
    private void reschedule(final String feature, final String command) {
        controller.scheduleCommandResultCheck(vin, feature, command, expireTime);
    }

    private boolean hasTimedOut() {
        // Uses >=, so reaching exactly expireTime already counts as timed out.
        return currentTimeProvider.getDateTime().getMillis() >= expireTime;
    }

    /**
     * Owns alarm scheduling. The public overload sets a fresh deadline; the protected one keeps an
     * existing deadline for reschedules.
     */
    public static class Controller {

        private final Context context;

        private final CurrentTimeProvider currentTimeProvider;

        public Controller(Context context, CurrentTimeProvider currentTimeProvider) {
            this.context = context;
            this.currentTimeProvider = currentTimeProvider;
        }

        /**
         * Schedule an alarm to look for command status details updates about a VHA command that was just initiated.
         *
         * @param vin
         *         VIN for the vehicle whose vehicle status data should be pulled once more.
         */
        public void scheduleCommandResultCheck(String vin, String feature, String command) {
            // Example: now = 1,000,000 ms gives expireTime = 1,480,000 ms (8 min = 480,000 ms).
            scheduleCommandResultCheck(vin, feature, command, currentTimeProvider.getDateTime().getMillis() + VHA_TIMEOUT_MILLISECONDS);
        }

        protected void scheduleCommandResultCheck(String vin, String feature, String command, long expireTime) {
            final Intent intent = createCommandCheckIntent(context, vin, feature, command, expireTime);
            // PendingIntent matching ignores extras, so the request code is derived from the vehicle,
            // feature and command, giving each command its own PendingIntent. FLAG_UPDATE_CURRENT
            // swaps in the new extras, and set() on it replaces that command's earlier alarm.
            final PendingIntent resultCheckingIntent = PendingIntent.getBroadcast(context, (vin + ":" + feature + ":" + command).hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // The wake-up time ignores the deadline. If it falls past expireTime, the next run
            // sends the timeout notice.
            final long wakeUpTimeMilliseconds = currentTimeProvider.getDateTime().getMillis() + VHA_POLLING_INTERVAL_MILLISECONDS;

            final AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // RTC_WAKEUP uses wall-clock time, matching getDateTime, and wakes the device. The
            // system may still deliver the alarm late.
            manager.set(AlarmManager.RTC_WAKEUP, wakeUpTimeMilliseconds, resultCheckingIntent);
        }

        @NotNull
        private Intent createCommandCheckIntent(Context context, String vin, String feature, String command, long expireTime) {
            final Intent intent = new Intent(context, VhaCommandResultCheckingAlarmReceiver.class);
            intent.putExtra(VIN, vin);
            intent.putExtra(FEATURE, feature);
            intent.putExtra(COMMAND, command);
            intent.putExtra(EXPIRE_TIME, expireTime);
            return intent;
        }
    }
}
