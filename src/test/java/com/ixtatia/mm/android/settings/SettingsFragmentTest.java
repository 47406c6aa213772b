/*
 * Checks SettingsFragment, hosted in a bare AppCompatActivity against a backend "me" reply. me
 * serves the user's settings and vehicles, plus a vhaRootUrl pointing at this backend so follow-up
 * vehicle and media calls land here, and registers the save endpoints. Tests load the screen, wait
 * for the newsfeed switch to be checked and then act. Covered are: switch changes saved through
 * the user or vehicle settings PUT, with a failed vehicle save reverting the switch; logout;
 * deleting the account with a retry after a failed attempt; the list shown for several vehicles;
 * and the handover to DrawerActivity when "me" fails.
 */
package com.ixtatia.mm.android.settings;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.onboarding.CoachingActivity;
import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /** The backend's "me": the user's settings and vehicles, the VHA root on this server. */
    private void me(String vehicles) {
        // The values chosen here are what the switch assertions read: newsfeed on, app usage
        // tracking off, unlocked notifications on, last-mile navigation off.
        backend.on("GET /api/v1.1/me", "{\"user\":{\"ciam\":\"ciam-1\",\"vehicles\":[" + vehicles + "],"
                + "\"settings\":{\"notifyOnNewsfeed\":true,\"notifyOnTraffic\":false,\"trackAppUsage\":false,"
                + "\"vehicleSettings\":[{\"vin\":\"" + VIN + "\",\"notifyOnUnlocked\":true,\"lastMileNavigation\":false}]}},"
                + "\"app\":{\"appRemoteConfiguration\":{\"vhaRootUrl\":\"" + backend.base() + "\",\"newsfeedUrl\":\"https://news.example/\"}}}");
        // The trailing * covers the requests for any VIN, including the second vehicle in the
        // multi-vehicle test.
        backend.on("GET /api/v1/vehicles/*", "{\"bm\":\"2052041\"}");
        backend.on("GET /mm-rest/v1/media/*", "{\"media\":[]}");
        // Both save endpoints answer with an empty body by default; a test that wants a failure
        // registers the route again after calling me.
        backend.on("PUT /api/v1.1/settings", "");
        backend.on("PUT /api/v1.1/vehicle/" + VIN + "/settings", "");
    }

    /**
     * A vehicle with empty availabilities and services; the licence is the text the vehicle list
     * shows.
     */
    private static String vehicle(String vin, String license) {
        return "{\"uuid\":\"u-" + vin + "\",\"vin\":\"" + vin + "\",\"license\":\"" + license + "\",\"availabilities\":{},\"services\":{}}";
    }

    private AppCompatActivity show() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be looked up as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
        return host;
    }

    @Test
    public void showsTheSavedSwitchesAndSavesTheUsersChanges() {
        me(vehicle(VIN, "B-XY 1"));
        AppCompatActivity host = show();
        SwitchCompat news = host.findViewById(R.id.push_notification_switch);
        SwitchCompat dataCollection = host.findViewById(R.id.data_collection_switch);
        SwitchCompat lastMile = host.findViewById(R.id.last_mile_notification_switch);
        // The newsfeed switch turning on shows the "me" data has been applied; the other switches
        // are read only after that.
        await(() -> news.isChecked());
        assertFalse(dataCollection.isChecked());
        assertTrue(((SwitchCompat) host.findViewById(R.id.vehicle_unlocked_notification_switch)).isChecked());
        // A single vehicle gets the inline car settings section rather than a list.
        assertEquals(View.VISIBLE, host.findViewById(R.id.single_car_settings).getVisibility());

        dataCollection.performClick();
        await(() -> backend.last("PUT /api/v1.1/settings") != null);
        // The user settings PUT carries only the changed field, here the flipped trackAppUsage.
        assertEquals("{\"trackAppUsage\":true}", backend.last("PUT /api/v1.1/settings").getBody().readUtf8());

        lastMile.performClick();
        await(() -> backend.last("PUT /api/v1.1/vehicle/") != null);
        String body = backend.last("PUT /api/v1.1/vehicle/").getBody().readUtf8();
        // The vehicle PUT sends the full vehicle settings: the changed lastMileNavigation together
        // with the unchanged notifyOnUnlocked.
        assertTrue(body, body.contains("\"notifyOnUnlocked\":true") && body.contains("\"lastMileNavigation\":true"));

        news.performClick();
        // The newsfeed switch goes through the same user settings endpoint, so its PUT is the
        // second one counted there.
        await(() -> backend.count("PUT /api/v1.1/settings") == 2);
        assertEquals("{\"notifyOnNewsfeed\":false}", backend.last("PUT /api/v1.1/settings").getBody().readUtf8());
        // Switching newsfeed off also updates the local preference.
        assertFalse(DashTestBackend.prefs().getPushHotnewsEnabled());
    }

    @Test
    public void logoutForgetsTheLoginAndOpensTheCoaching() {
        me(vehicle(VIN, "B-XY 1"));
        AppCompatActivity host = show();
        await(() -> ((SwitchCompat) host.findViewById(R.id.push_notification_switch)).isChecked());
        // The PIN hash is set after loading so the assertion below shows that logout itself
        // removes it.
        DashTestBackend.prefs().setHashedPin("hash");

        host.findViewById(R.id.logout).performClick();
        // The coaching screen start is recorded on the application rather than on the host
        // activity.
        Intent coaching = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(CoachingActivity.class.getName(), coaching.getComponent().getClassName());
        assertNull(DashTestBackend.prefs().getHashedPin());
    }
    @Test
    public void clearDataDeletesTheAccountAfterConfirmingAndRetriesAFailedDelete() {
        me(vehicle(VIN, "B-XY 1"));
        // The first account deletion fails with a 500 reply.
        backend.on("DELETE /api/v1/me", new MockResponse().setResponseCode(500));
        AppCompatActivity host = show();
        await(() -> ((SwitchCompat) host.findViewById(R.id.push_notification_switch)).isChecked());

        host.findViewById(R.id.clear_data).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmation, the failed delete shows ClearDataFailedDialog and no screen is
        // started.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ClearDataFailedDialog);
        assertNull(shadowOf(host).getNextStartedActivity());
        // A ciam id is stored now so the assertion at the end shows that a successful delete
        // clears it.
        DashTestBackend.prefs().setCiamId("ciam-1");

        // Registering the route again gives the retry a successful reply.
        backend.on("DELETE /api/v1/me", "");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(AppStartActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Two DELETEs: the failed first attempt and the retry from the failure dialog.
        assertEquals(2, backend.count("DELETE /api/v1/me"));
        assertNull(DashTestBackend.prefs().getCiamId());
    }

    @Test
    public void aFailedVehicleSettingsSaveTurnsTheSwitchBack() {
        me(vehicle(VIN, "B-XY 1"));
        backend.on("PUT /api/v1.1/vehicle/" + VIN + "/settings", new MockResponse().setResponseCode(500));
        AppCompatActivity host = show();
        SwitchCompat lastMile = host.findViewById(R.id.last_mile_notification_switch);
        await(() -> ((SwitchCompat) host.findViewById(R.id.push_notification_switch)).isChecked());

        lastMile.performClick();
        // The switch turns on at once, before the save answers.
        assertTrue(lastMile.isChecked());
        // The 500 reply on the vehicle save puts the switch back to unchecked.
        await(() -> backend.count("PUT /api/v1.1/vehicle/") == 1 && !lastMile.isChecked());
    }

    @Test
    public void severalVehiclesAreListedAndOpenTheirSettings() {
        me(vehicle(VIN, "B-XY 1") + "," + vehicle("WDD2052041A000002", "B-XY 2"));
        AppCompatActivity host = show();
        ViewGroup list = host.findViewById(R.id.settings_car_list);
        // Two vehicles give three children, with the second vehicle at index 2; in this case the
        // single-car section is hidden.
        await(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, host.findViewById(R.id.single_car_settings).getVisibility());
        assertEquals("B-XY 2", ((TextView) list.getChildAt(2).findViewById(R.id.vehicle_list_item_license)).getText().toString());

        list.getChildAt(2).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(CarSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The second vehicle's VIN appears in the intent's URI form, so the settings screen opens
        // for the vehicle that was clicked.
        assertTrue(settings.toUri(0).contains("WDD2052041A000002"));
    }

    @Test
    public void withoutTheUsersDataTheScreenGivesWayToTheDrawer() {
        // Without the user's data, the fragment starts DrawerActivity.
        backend.on("GET /api/v1.1/me", new MockResponse().setResponseCode(500));
        AppCompatActivity host = show();
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(DrawerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
