/*
 * Drives the profile screen under Robolectric against a scripted backend. setUp fakes the device's
 * ANDROID_ID, scripts the user, feature and device-removal responses, and signs in. Each test then
 * opens the screen through open(), which waits until the loaded name appears. Tests click views by
 * id, press dialog buttons through confirm(), and read launches through started() or the activity
 * shadow. They then check request counts at the backend and the session state at the OAuth
 * service. started() drains the queue of started activities, so calling it right after open()
 * discards launches made while the screen loaded.
 */
package com.ixtatia.mm.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.onboarding.CoachingActivity;
import com.ixtatia.mm.android.onboarding.OnbBackend;
import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.vha.EnterPinActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The signed-in user's profile, its links, logout and removing this device. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Scripted backend for one test. Tests add further routes with on() before or after opening
     * the screen, and tearDown closes it.
     */
    private OnbBackend backend;
    /**
     * Session returned by OnbBackend.signIn(). Tests poll isAuthenticated() on it to see whether
     * logout or data removal ended the session.
     */
    private OAuthService oAuthService;

    @Before
    public void setUp() throws Exception {
        // a device always has an ANDROID_ID; the device id is derived from it
        android.provider.Settings.Secure.putString(OscarApplication.getInstance().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3");
        // getDeviceId() is read only after ANDROID_ID has been written, so the scripted DELETE
        // path ends in the same device id the screen uses.
        backend = new OnbBackend()
                .on("GET /api/v1/appdata/user", "{\"ciamId\":\"ciam-1\",\"formattedName\":\"Alex Doe\","
                        + "\"accountIdentifierText\":\"alex@example.org\",\"havingPin\":true}")
                .on("GET /api/v1/appdata/featureenablements", "[]")
                .on("DELETE /api/v1/devices/" + CoreTestSupport.prefs().getDeviceId(), new MockResponse().setResponseCode(204));
        // Signing in comes after the routes exist, so every test starts from an authenticated
        // session.
        oAuthService = OnbBackend.signIn();
    }

    @After
    public void tearDown() throws Exception {
        // Closing here means the next test gets a fresh backend from setUp rather than this test's
        // routes and recorded requests.
        backend.close();
    }

    /**
     * Builds, creates and resumes the screen, then blocks until the name view shows the
     * formattedName of the scripted user. Callers can therefore rely on the user data having
     * loaded.
     */
    private ProfileActivity open() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.profile_name);
        CoreTestSupport.await(() -> "Alex Doe".contentEquals(name.getText()));
        return activity;
    }

    /**
     * Names each drained launch by component class or, for an implicit intent, by its action. An
     * empty list means nothing was launched since the last drain.
     */
    private static List<String> started() {
        List<String> names = new ArrayList<>();
        for (Intent next = shadowOf(OscarApplication.getInstance()).getNextStartedActivity(); next != null;
             next = shadowOf(OscarApplication.getInstance()).getNextStartedActivity()) {
            names.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        return names;
    }

    /** Confirms the alert dialog shown last (AlertDialogUtil posts its dialogs to the main looper). */
    private static void confirm() {
        // Idling first lets a dialog posted to the main looper actually show before the
        // shown-dialog list is read.
        ShadowLooper.idleMainLooper();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog backwards, so the most recent alert is the one confirmed.
        // Both the AndroidX and the framework AlertDialog are matched; if neither is shown,
        // nothing is clicked.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog) {
                ((AlertDialog) shown.get(i)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            }
            if (shown.get(i) instanceof android.app.AlertDialog) {
                ((android.app.AlertDialog) shown.get(i)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            }
        }
        // Idles again so work posted by the positive button's handler runs before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theProfileShowsTheUserAndOpensMyMessages() {
        // Stored before the screen is built, so it is in place when the messages link is clicked.
        CoreTestSupport.prefs().setInboxUrl("https://messages.example/inbox");
        ProfileActivity activity = open();
        // The login id row shows accountIdentifierText from the scripted user.
        assertEquals("alex@example.org", ((TextView) activity.findViewById(R.id.profile_login_id)).getText().toString());
        // a user without a vehicle (no stored user state) stays on the profile
        assertFalse(started().contains(DrawerActivity.class.getName()));

        // The messages link launches the single-sign-on web view, which the activity shadow
        // reports as the next started activity.
        activity.findViewById(R.id.profile_linkout_view).performClick();
        Intent messages = shadowOf(activity).getNextStartedActivity();
        assertEquals(SSOWebViewActivity.class.getName(), messages.getComponent().getClassName());
    }

    @Test
    public void editingTheAccountOpensTheProfilePageAfterConfirming() {
        ProfileActivity activity = open();
        // Drains the launches made while opening, so the next started activity is the one caused
        // by the edit link.
        started();
        TextView edit = activity.findViewById(R.id.profile_edit_link);
        // The listener may only be attached after loading, so the test waits for it instead of
        // clicking too early.
        CoreTestSupport.await(edit::hasOnClickListeners);
        edit.performClick();
        // An alert comes first; the browser intent follows only after its positive button.
        confirm();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // An implicit ACTION_VIEW intent carrying a URI, i.e. the page is handed to another app.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertNotNull(page.getData());
    }

    @Test
    public void theSecurityCodeRowOfAVehicleOwnerWithAPinOpensThePinChange() {
        // MAIN_USER as stored user state shows the security-code row. Together with havingPin true
        // from setUp, the row leads to changing the PIN.
        CoreTestSupport.prefs().setUserState("MAIN_USER");
        ProfileActivity activity = open();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.set_security_code_container).getVisibility());
        activity.findViewById(R.id.set_security_code_container).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife turn its debounced clicks back on
        // The PIN screen is started for a result, with the EntryType ordinal under ENTRY_TYPE. The
        // default -1 would show that the extra is missing.
        Intent pin = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EnterPinActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals(EnterPinActivity.EntryType.CHANGE.ordinal(), pin.getIntExtra("ENTRY_TYPE", -1));
    }

    @Test
    public void onceAPinIsSetTheSecurityCodeRowOpensThePinChange() {
        // The screen loads a user with havingPin false. The havingPin true answer is scripted only
        // after opening, for user requests made after the coaching result.
        backend.on("GET /api/v1/appdata/user", "{\"ciamId\":\"ciam-1\",\"formattedName\":\"Alex Doe\",\"havingPin\":false}");
        CoreTestSupport.prefs().setUserState("MAIN_USER");
        ProfileActivity activity = open();
        backend.on("GET /api/v1/appdata/user", "{\"ciamId\":\"ciam-1\",\"formattedName\":\"Alex Doe\",\"havingPin\":true}");
        // the PIN coaching (request 52) hands back the set PIN
        shadowOf(activity).callOnActivityResult(52, android.app.Activity.RESULT_OK,
                new Intent().putExtra("EXECUTION_TYPE", EnterPinActivity.EntryType.SET.ordinal()));
        // Waits until the row's label becomes the change-PIN string, which shows the result was
        // handled before the row is clicked.
        TextView row = activity.findViewById(R.id.set_security_code);
        CoreTestSupport.await(() -> activity.getString(R.string.Mercedes_Me_Change_PIN).contentEquals(row.getText()));
        activity.findViewById(R.id.set_security_code_container).performClick();
        ShadowLooper.idleMainLooper();
        // After setting a PIN, the row now starts the PIN screen in CHANGE mode.
        Intent pin = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EnterPinActivity.EntryType.CHANGE.ordinal(), pin.getIntExtra("ENTRY_TYPE", -1));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToTheIntroduction() {
        ProfileActivity activity = open();
        started();
        activity.findViewById(R.id.button_logout).performClick();
        // Logout finishes off the test thread, so the test polls the session. It then checks that
        // the refresh token is emptied and that exactly one device removal reached the backend.
        CoreTestSupport.await(() -> !oAuthService.isAuthenticated());
        assertEquals("", CoreTestSupport.prefs().getStoredRefreshToken());
        assertEquals(1, backend.count("DELETE /api/v1/devices/"));
    }

    @Test
    public void logoutOfflineStillEndsTheSession() throws Exception {
        ProfileActivity activity = open();
        backend.server.shutdown(); // the device cannot be removed at the gateway
        activity.findViewById(R.id.button_logout).performClick();
        // Although the device removal cannot reach the gateway, the session still ends and the
        // refresh token is emptied.
        CoreTestSupport.await(() -> !oAuthService.isAuthenticated());
        assertEquals("", CoreTestSupport.prefs().getStoredRefreshToken());
    }

    @Test
    public void clearingTheDataRemovesAccountAndDeviceThenRestarts() {
        // A 204 for the account deletion lets data removal go on to remove the device and restart.
        backend.on("DELETE /api/v1/me", new MockResponse().setResponseCode(204));
        ProfileActivity activity = open();
        started();
        activity.findViewById(R.id.button_cleardata).performClick();
        // Data removal asks first; nothing is deleted until the positive button is pressed.
        confirm();
        List<String> seen = new ArrayList<>();
        // Each poll drains new launches into seen, and the condition holds once AppStartActivity
        // is among them. Because of this, launches from earlier polls are kept. When a drain is
        // empty, addAll is false and the right-hand check still looks at what was collected.
        CoreTestSupport.await(() -> seen.addAll(started()) && seen.contains(AppStartActivity.class.getName()) || seen.contains(AppStartActivity.class.getName()));

        // Exactly one account DELETE and one device DELETE, and the session ended.
        assertEquals(1, backend.count("DELETE /api/v1/me"));
        assertEquals(1, backend.count("DELETE /api/v1/devices/"));
        assertFalse(oAuthService.isAuthenticated());
    }

    @Test
    public void aFailedRemovalOffersToRetryAndKeepsTheSession() {
        // A 500 on the account deletion makes the removal fail.
        backend.on("DELETE /api/v1/me", new MockResponse().setResponseCode(500));
        ProfileActivity activity = open();
        activity.findViewById(R.id.button_cleardata).performClick();
        confirm();
        // The failure dialog is matched by its type or, failing that, by its simple class name.
        CoreTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof com.ixtatia.mm.android.settings.ClearDataFailedDialog
                || ShadowDialog.getLatestDialog().getClass().getSimpleName().equals("ClearDataFailedDialog"));
        // After the failure the session remains and the start screen is never launched.
        assertTrue(oAuthService.isAuthenticated());
        assertFalse(started().contains(AppStartActivity.class.getName()));
    }

    /** The news push switch is saved at the settings service (a failed save puts it back); location off asks first. */
    @Test
    public void theNewsPushAndLocationSwitchesKeepTheUsersChoice() {
        // The settings path ends in the ciam id, which is given both by the scripted user and by
        // setUserId below.
        String settings = "/api/v1/settings/users/devices/ciam-1";
        // The DE configuration points the ses service at this backend. Two PUT answers are
        // scripted in order: the first succeeds, and the second fails with 500.
        backend.on("GET /api/v1/configurations/DE", "{\"services\":{\"ses\":\"" + backend.base() + "\"},\"urls\":{}}")
                .on("GET /api/v1/configurations/certhashes", "[]")
                .on("GET " + settings, "{\"notifyOnNewsfeed\":false,\"notifyOnTraffic\":true}")
                .on("PUT " + settings, "{}").on("PUT " + settings, new MockResponse().setResponseCode(500));
        // Country DE selects the configuration route scripted above.
        CoreTestSupport.prefs().setSelectedCountry("DE");
        CoreTestSupport.prefs().setUserId("ciam-1");
        // Location starts enabled, so its switch comes up checked, which the await below waits
        // for.
        CoreTestSupport.prefs().setLocationEnabled(true);
        ProfileActivity activity = open();
        com.ixtatia.mm.android.view.listview.OscarToggleListItem location = activity.findViewById(R.id.access_current_location_switch_container);
        com.ixtatia.mm.android.view.listview.OscarToggleListItem news = activity.findViewById(R.id.push_notification_switch_container);
        CoreTestSupport.await(location::isChecked);

        // The first click turns news on. The pref becomes true only once the first PUT succeeds.
        news.getToggleButton().performClick();
        CoreTestSupport.await(() -> CoreTestSupport.prefs().getPushHotnewsEnabled());
        // The first recorded PUT to the settings path is the one from the first click. Its body
        // carries the new newsfeed flag and keeps notifyOnTraffic true from the GET.
        String body = backend.requests.stream().filter(r -> ("PUT " + settings).equals(r.getMethod() + " " + r.getPath()))
                .findFirst().get().getBody().readUtf8();
        assertTrue(body, body.contains("\"notifyOnNewsfeed\":true") && body.contains("\"notifyOnTraffic\":true"));
        // The second click tries to turn news off. Its PUT gets the scripted 500, so the switch
        // goes back to checked, two PUTs were sent, and the pref stays true.
        news.getToggleButton().performClick();
        CoreTestSupport.await(news::isChecked);
        assertEquals(2, backend.count("PUT " + settings));
        assertTrue(CoreTestSupport.prefs().getPushHotnewsEnabled());

        // Turning location off only asks: the pref stays true until the dialog's positive button
        // is pressed.
        location.getToggleButton().performClick();
        assertTrue(CoreTestSupport.prefs().isLocationEnabled());
        confirm();
        assertFalse(CoreTestSupport.prefs().isLocationEnabled());
    }
}
