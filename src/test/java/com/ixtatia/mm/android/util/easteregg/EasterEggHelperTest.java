/*
 * Drives the debug helper in a Robolectric activity against the app's shared preferences. One test
 * sets a recent reminder, a rated app and a stored sequence. It then checks that activation makes
 * every rating-prompt check pass and that restorePreferences writes the saved values back. Another
 * test stores real OAuth tokens, attaches the long-click menu to an image and picks two of its
 * items. The last test fills the preferences, opens the ids dialog and copies its text with a long
 * click.
 */
package com.ixtatia.mm.android.util.easteregg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.model.OAuthTokenData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.UserRatingHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The debug easter egg (rating-prompt values, token menu, ids dialog). */
@RunWith(RobolectricTestRunner.class)
public class EasterEggHelperTest {

    /**
     * Built and set up per test instance, so dialogs and views have a live window to attach to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AppPreferences prefs = CoreTestSupport.prefs();

    @Test
    public void activationMakesTheRatingPromptDueAndOneRestorePutsTheValuesBack() {
        long lastReminder = System.currentTimeMillis();
        prefs.setLastReminderTime(lastReminder);
        prefs.setSequence(2);
        prefs.setAppRated(true);
        UserRatingHelper rating = new UserRatingHelper();
        // With a reminder just now, two launches and the app rated, all three prompt checks are
        // false before the helper acts.
        assertFalse(rating.hasMinimumLaunches() || rating.isPromptCooldownOver() || rating.shouldShowPrompt());

        EasterEggHelper helper = new EasterEggHelper();
        // A restore before any activation already copies the sequence into the launch count, 2
        // here.
        helper.restorePreferences(prefs);
        assertEquals(2, prefs.getAppLaunchCount());
        helper.activateEasterEgg(activity, prefs);
        // Activation raises the launch count to 5, which the minimum-launch check then accepts.
        assertEquals(5, prefs.getAppLaunchCount());
        assertTrue(rating.hasMinimumLaunches() && rating.isPromptCooldownOver() && rating.shouldShowPrompt());

        helper.restorePreferences(prefs);
        assertEquals(lastReminder, prefs.getLastReminderTime());
        assertEquals(2, prefs.getAppLaunchCount());
        assertTrue(prefs.isAppRated());
        // The launch count is taken from the current sequence on each restore, so changing it to 9
        // gives 9 without another activation.
        prefs.setSequence(9);
        helper.restorePreferences(prefs);
        assertEquals(9, prefs.getAppLaunchCount());
    }

    @Test
    public void tokenMenuExpiresTheAccessTokenAndChangesTheStoredRefreshToken() {
        OAuthService oAuthService = new OAuthService();
        OAuthTokenData tokens = new OAuthTokenData();
        tokens.setAccessToken("access");
        tokens.setRefreshToken("refresh");
        tokens.setExpiresIn(3600);
        assertTrue(oAuthService.setTokenData(tokens));
        assertTrue(oAuthService.isAuthenticated());
        ImageView picture = new ImageView(activity);
        activity.setContentView(picture);
        new EasterEggHelper().attachTokenMenu(activity, picture, oAuthService);

        picture.performLongClick();
        // Item 2 expires the access token but keeps the refresh token, so the service is no longer
        // authenticated.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertFalse(oAuthService.isAuthenticated());
        assertEquals("refresh", oAuthService.getRefreshToken());

        picture.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        // Item 3 replaces the refresh token, and the new value must show up both in the
        // preferences and in the service.
        assertEquals("sefresh", prefs.getStoredRefreshToken());
        assertEquals("sefresh", oAuthService.getRefreshToken());
    }

    @Test
    public void idsDialogShowsVinDeviceTokenAndCiamIdAndCopiesThem() {
        // a device always has an ANDROID_ID; the device token is derived from it
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        prefs.setVin("WDD1234567890");
        prefs.setCiamId("ciam-7");
        new EasterEggHelper().showVinAndIds(activity, prefs);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView ids = (TextView) shadowOf(dialog).getView();
        String text = ids.getText().toString();
        assertTrue(text.contains("WDD1234567890"));
        assertTrue(text.contains(prefs.getDeviceToken()));
        assertTrue(text.contains("ciam-7"));
        // The long click reports it was handled. It also puts the whole dialog text on the
        // clipboard, which is compared below.
        assertTrue(ids.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
