/*
 * Builds titles and tap intents for user notifications and hands them to a NotificationSender,
 * with the application as context. Vehicle notifications take their title and intent from the
 * VhaNotification and use id 748. Failure and resource-titled messages use id 0 and open
 * DrawerActivity.
 */
package com.ixtatia.mm.android.pushnotifications;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.util.DrawableUtils;
import com.ixtatia.mm.android.vha.data.VhaFeature;
import com.ixtatia.mm.android.vha.data.notification.VhaNotification;

public class Notifications {

    /**
     * Read once at construction, this instance serves as the context for every intent and send.
     */
    private final OscarApplication app = OscarApplication.getInstance();
    private final NotificationSender sender;

    public Notifications(NotificationSender sender) {
        this.sender = sender;
    }

    public void sendNotification(String message, VhaNotification notification) {
        String title = DrawableUtils.getString(notification.getTitleResId());
        Intent msgIntent = notification.createIntent(app, message);
        int id = 748;

        sender.send(message, id, app, msgIntent, title);
    }

    public void sendRequestFailed(String msg) {
        String title = DrawableUtils.getString(R.string.Actionable_RequestFailedNotification_Android);
        int id = 0;

        Intent msgIntent = createDrawerIntent();
        sender.send(msg, id, app, msgIntent, title);
    }

    public void sendWithResource(String message, @StringRes int resId) {
        String title = DrawableUtils.getString(resId);
        int id = 0;
        Intent msgIntent = createDrawerIntent();
        sender.send(message, id, app, msgIntent, title);
    }

    /**
     * A sent vehicle command got no final answer in time: the message names the feature.
     */
    public void sendRemoteCommandTimeout(String vin, String feature) {
        // Chooses the text by feature name: the DOORS name gives Notification_FailureLock, the
        // AUX_HEAT name gives Notification_FailureAuxHeat, and any other value gives the generic
        // command failure.
        int message = VhaFeature.DOORS.getFeatureName().equals(feature) ? R.string.Notification_FailureLock
                : VhaFeature.AUX_HEAT.getFeatureName().equals(feature) ? R.string.Notification_FailureAuxHeat
                : R.string.Notification_FailureCommand;
        // The resolved text becomes the message body, while the title is always the request-failed
        // string.
        sendRequestFailed(DrawableUtils.getString(message));
    }

    /**
     * A sent vehicle command failed, or its state could not be read.
     */
    public void sendRemoteCommandError(String vin) {
        sendRequestFailed(DrawableUtils.getString(R.string.Notification_FailureCommand));
    }

    @NonNull
    private Intent createDrawerIntent() {
        Intent msgIntent = new Intent(app, DrawerActivity.class);
        // CLEAR_TOP closes any activities above an existing DrawerActivity in the task instead of
        // stacking another copy on top.
        msgIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return msgIntent;
    }
}
