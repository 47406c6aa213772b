/*
 * Delivers a push to OscarPushReceiverService as a start intent carrying the push fields as
 * extras, then reads what the notification manager shadow holds. A user push is dropped without a
 * session or when its userId differs from the stored one; hot_news is posted without a session. A
 * matching user push becomes a notification whose tap intent opens PushReceiverActivity with the
 * vin and type.
 */
package com.ixtatia.mm.android.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.model.OAuthTokenData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Pushes reaching the app: a notification each, user pushes only while someone is signed in. */
@RunWith(RobolectricTestRunner.class)
public class OscarPushHandlerTest {

    /**
     * Returns all notifications posted so far, not only this push's, so counts add up within one
     * test. For example, 0 for user-2 and then 1 for user-1.
     */
    private List<Notification> receive(String type, String userId) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), OscarPushReceiverService.class)
                .putExtra("type", type).putExtra("userId", userId).putExtra("title", "Your car")
                .putExtra("message", "Engine warning lamp is on").putExtra("vin", "VIN1");
        // The notifications are read right after, so handling must be done by the time
        // startCommand returns.
        Robolectric.buildService(OscarPushReceiverService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * Gives the provided OAuth service an access and refresh token valid for 3600 seconds, so a
     * session exists.
     */
    private static void signIn() {
        OAuthTokenData tokens = new OAuthTokenData();
        tokens.setAccessToken("access");
        tokens.setRefreshToken("refresh");
        tokens.setExpiresIn(3600);
        ((OAuthService) CoreTestSupport.provided("oAuthServiceProvider")).setTokenData(tokens);
    }

    @Test
    public void aUserPushWithoutSessionIsDroppedButHotNewsArePosted() {
        assertEquals(0, receive("engine_warning", "user-1").size());
        assertEquals(1, receive("hot_news", null).size());
    }

    @Test
    public void aSignedInUsersPushBecomesANotificationThatOpensThePushScreen() {
        signIn();
        CoreTestSupport.prefs().setUserId("user-1");
        // Even when signed in, a push addressed to another user id is dropped.
        assertEquals(0, receive("engine_warning", "user-2").size());

        List<Notification> notifications = receive("engine_warning", "user-1");
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Your car", shadowOf(notification).getContentTitle().toString());
        assertEquals("Engine warning lamp is on", shadowOf(notification).getContentText().toString());
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent, i.e. what a
        // tap would start.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushReceiverActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("VIN1", opened.getStringExtra("vin"));
        assertEquals("engine_warning", opened.getStringExtra("type"));
    }
}
