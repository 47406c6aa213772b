package com.ixtatia.mm.android.pushnotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;

/**
 * Shows a notification that opens the given intent when tapped. The channel is the one of the push
 * type in the intent's "type" extra (OTHERS without one); the notification is tagged with the
 * intent's "NTAG" extra, so the opened screen can cancel it by tag and id.
 */
public class NotificationSender {

    public void send(String message, int id, OscarApplication app, Intent intent, String title) {
        OscarNotificationChannel channel = intent.hasExtra("type")
                ? PushType.fromWireName(intent.getStringExtra("type")).getChannel()
                : OscarNotificationChannel.OTHERS;
        showNotification(intent.getStringExtra("NTAG"), id, app, intent, title, message, channel);
    }

    /** Shows a notification of the app itself (not a push) under the tag and id. */
    public void sendNotification(String tag, int id, Context context, Intent intent, String title, String message) {
        showNotification(tag, id, context, intent, title, message, OscarNotificationChannel.OTHERS);
    }

    /** Shows a notification under the tag and id in the channel; title or message may be null. */
    public void showNotification(String tag, int id, Context context, Intent intent, String title,
                                 String message, OscarNotificationChannel channel) {
        createChannel(context, channel);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel.getId())
                .setSmallIcon(R.drawable.notification_small)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        NotificationManagerCompat.from(context).notify(tag, id, builder.build());
    }

    private void createChannel(Context context, OscarNotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(channel.getId(),
                        context.getString(channel.getNameResId()), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }
}
