/*
 * Android service that runs secure element provisioning jobs in the foreground. A start action
 * shows an ongoing low-priority notification, increments startCount and hands the push payload to
 * a new GemaltoProvisioningService on its own thread. A stop action waits six minutes, decrements
 * the count, and stops the service only when no starts remain. Counting starts and stops this way
 * lets overlapping pushes keep one notification alive until the last stop has waited out. Binding
 * is not supported.
 */
package com.ixtatia.mm.android.gemalto;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.util.AppResources;

import org.pmw.tinylog.Logger;

public class GemaltoForegroundService extends Service {
    /**
     * Number of start actions not yet matched by a completed delayed stop. The service stops once
     * this reaches zero or below.
     */
    private int startCount = 0;

    private void createNotificationChannel() {
        // Channels exist only on Android 8.0 (O) and newer. The channel id must match the one
        // passed to the notification builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel = new NotificationChannel(
                    "com.ixtatia.mm.android",
                    "GemaltoForegroundService",
                    NotificationManager.IMPORTANCE_LOW
            );
            final NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    private PendingIntent createContentIntent() {
        final Intent drawerIntent = new Intent(this, DrawerActivity.class);
        drawerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with no flags. The intent opens the drawer screen in a fresh task.
        return PendingIntent.getActivity(this, 0, drawerIntent, 0);
    }

    private void startForegroundNotification() {
        createNotificationChannel();

        final Notification foregroundNotification = new NotificationCompat.Builder(this,
                "com.ixtatia.mm.android")
                .setSmallIcon(R.drawable.notification_small)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.notification_large))
                .setContentTitle(AppResources.getString(R.string.Gemalto_Service_Notification_Title))
                .setContentText(AppResources.getString(R.string.Gemalto_Service_Notification_Message))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory("service")
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(AppResources.getString(R.string.Gemalto_Service_Notification_Message)))
                .setOngoing(true)
                .setContentIntent(createContentIntent())
                .build();
        // Id 1001 is reused on every start, so repeated starts update a single notification
        // instead of adding new ones.
        startForeground(1001, foregroundNotification);
        Logger.debug("Gemalto provisioning foreground service started.");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service that clients cannot bind to.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("Gemalto provisioning service created.");
    }

    @Override
    public void onDestroy() {
        Logger.debug("Gemalto provisioning service destroyed.");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.ixtatia.mm.android.gemalto.gemaltoforegroundservice.action.startforeground"
                .equals(intent.getAction())) {
            startCount++;
            startForegroundNotification();

            // onStartCommand runs on the main thread, so the payload is passed to a new thread.
            // Each start gets its own thread and its own provisioning service.
            final String payload = intent.getStringExtra("payload");
            new Thread(() -> {
                try {
                    final GemaltoProvisioningService provisioningService =
                            new GemaltoProvisioningService(getApplicationContext());
                    provisioningService.handlePushMessage(payload);
                } catch (final Exception e) {
                    Logger.error("An error occurred during Gemalto Provisioning.", e);
                }
            }).start();
        } else if (intent != null && "com.ixtatia.mm.android.gemalto.gemaltoforegroundservice.action.stopforeground"
                .equals(intent.getAction())) {
            // Wait before stopping so that further pushes can keep the service alive
            new Handler().postDelayed(() -> {
                // The decrement happens after the delay, not when the stop arrives. For example,
                // with startCount at 2, one stop brings it to 1 six minutes later and the service
                // keeps running; a second stop later brings it to 0 and ends it.
                startCount--;
                if (startCount <= 0) {
                    Logger.debug("No other Gemalto push was received. " +
                            "The foreground service will stop.");
                    stopForeground(true);
                    stopSelf();
                } else {
                    Logger.debug("The Gemalto foreground service will not be " +
                            "stopped yet, number of processes still running: " + startCount);
                }
            }, 360000L);
        }

        // START_STICKY lets the system recreate the service after it is killed, in which case it
        // may deliver a null intent. Both branches above ignore null.
        return START_STICKY;
    }
}
