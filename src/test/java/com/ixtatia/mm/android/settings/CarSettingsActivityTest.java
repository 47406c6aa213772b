/*
 * Checks the vehicle settings hub and provides helpers that the other settings tests reuse. signIn
 * stores a user id, country, ANDROID_ID and OAuth tokens, so that requests go to the SETTINGS path
 * of user ciam-1. settings builds the user-settings JSON, and open registers the vehicle, that
 * JSON and the PUT reply before starting the hub for VIN. open waits until the settings container
 * is visible. The tests then check the vehicle header, whether the speed alert row opens a page,
 * how many settings GETs were made, and the Bluetooth switch's PUTs and stored preference.
 */
package com.ixtatia.mm.android.settings;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.enablement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.model.OAuthTokenData;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings hub of the selected vehicle. */
@RunWith(RobolectricTestRunner.class)
public class CarSettingsActivityTest {

    /**
     * The ciam-1 at the end is the user id that signIn stores; per-vehicle saves append /vehicles/
     * and the VIN to this path.
     */
    static final String SETTINGS = "/api/v1/settings/users/devices/ciam-1";

    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        signIn();
    }

    /** The signed-in user ciam-1 on a device with an ANDROID_ID (the device id derives from it). */
    public static void signIn() {
        android.provider.Settings.Secure.putString(OscarApplication.getInstance().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3");
        DashTestBackend.prefs().setUserId("ciam-1");
        DashTestBackend.prefs().setSelectedCountry("DE");
        OAuthTokenData tokens = new OAuthTokenData();
        tokens.setAccessToken("at-1");
        tokens.setRefreshToken("rt-1");
        // A non-zero expiry keeps the token data usable, so the screens call the backend directly
        // with these tokens.
        tokens.setExpiresIn(3600);
        ((OAuthService) CoreTestSupport.provided("oAuthServiceProvider")).setTokenData(tokens);
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /** User settings with the given fields of the vehicle's settings and further top-level fields. */
    static String settings(String vehicleFields, String more) {
        // vehicleFields is pasted right after the VIN, so it must start with a comma:
        // settings(",\"bluetooth\":false", "") gives
        // {"vehicleSettings":[{"vin":"<VIN>","bluetooth":false}]}.
        return "{\"vehicleSettings\":[{\"vin\":\"" + VIN + "\"" + vehicleFields + "}]" + more + "}";
    }

    /** The hub opened from the dashboard for the selected vehicle, its user settings on the settings service. */
    static CarSettingsActivity open(DashTestBackend backend, String enablements, String settings) {
        // All three replies are registered before the activity is built, because the hub starts
        // its requests during setup().
        backend.vehicle("MAIN_USER", enablements, "{}");
        backend.on("GET " + SETTINGS, settings);
        backend.on("PUT " + SETTINGS + "/vehicles/" + VIN, "{}");
        Intent intent = new Intent(OscarApplication.getInstance(), CarSettingsActivity.class).putExtra("VIN", VIN);
        CarSettingsActivity activity = Robolectric.buildActivity(CarSettingsActivity.class, intent).setup().get();
        // The visible container marks the point where the hub has loaded, so callers can look up
        // rows straight away.
        await(() -> activity.findViewById(R.id.car_settings_container).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void theHubShowsTheVehicleAndLoadsItsSettingsOnce() throws Exception {
        CarSettingsActivity activity = open(backend, enablement("SPEED_ALERT", "INVISIBLE"), settings("", ""));
        await(() -> "B-XY 1234".contentEquals(((TextView) activity.findViewById(R.id.vehicle_list_item_license)).getText()));
        assertEquals("Estate 220 d", ((TextView) activity.findViewById(R.id.vehicle_list_item_title)).getText().toString());
        // The INVISIBLE enablement is what hides the speed alert row.
        assertEquals(View.GONE, activity.findViewById(R.id.speed_fencing_container).getVisibility());
        // Sleeping and then running one more await gives any late duplicate request time to
        // arrive, so the count below would catch a second GET.
        Thread.sleep(500);
        await(() -> true);
        assertEquals(1, backend.count("GET " + SETTINGS));
    }

    @Test
    public void speedAlertOpensItsWebPageOnlyWhenActivated() {
        CarSettingsActivity activity = open(backend, enablement("SPEED_ALERT", "ACTIVATED"), settings("", ""));
        // The click listener is only attached once the ACTIVATED enablement has been applied;
        // clicking earlier would start nothing.
        await(activity.findViewById(R.id.speed_fencing_container)::hasOnClickListeners);
        activity.findViewById(R.id.speed_fencing_container).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SSOWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The default of 0 means a missing extra fails the comparison instead of passing by
        // chance.
        assertEquals(R.string.Settings_SpeedAlert_Title, page.getIntExtra("URL_TITLE_RES_ID", 0));
    }

    @Test
    public void theBluetoothSwitchStoresTheChoiceForTheVehicle() throws Exception {
        // With the adapter switched on, the user's choice is kept; compare
        // withBluetoothOffTheChoiceIsTakenBack, which skips this line.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        CarSettingsActivity activity = open(backend, enablement("ANDROID_BLUETOOTH_FEATURES", "ACTIVATED"), settings(",\"bluetooth\":false", ""));
        OscarToggleListItem item = activity.findViewById(R.id.bluetooth_features_switch_container);
        // The tag shows the switch has been bound to the loaded settings, where "bluetooth" is
        // false, so the click turns it on.
        await(() -> item.getVisibility() == View.VISIBLE && "bluetoothFeaturesSwitch".equals(item.getToggleButton().getTag()));
        assertFalse(item.isChecked());
        item.getToggleButton().performClick();
        await(() -> backend.count("PUT " + SETTINGS + "/vehicles/" + VIN) == 1);
        // The key is only the start of the vehicle PUT's path; the count above confirms that
        // exactly one such request was sent.
        RecordedRequest put = backend.last("PUT " + SETTINGS);
        assertTrue(put.getBody().readUtf8().contains("\"bluetooth\":true"));
        assertTrue(DashTestBackend.prefs().areBluetoothFeaturesEnabledByUser());
    }

    @Test
    public void withBluetoothOffTheChoiceIsTakenBack() {
        CarSettingsActivity activity = open(backend, enablement("ANDROID_BLUETOOTH_FEATURES", "ACTIVATED"), settings(",\"bluetooth\":false", ""));
        OscarToggleListItem item = activity.findViewById(R.id.bluetooth_features_switch_container);
        await(() -> "bluetoothFeaturesSwitch".equals(item.getToggleButton().getTag()));
        item.getToggleButton().performClick();
        // Without the adapter enabled, the click is followed by a second PUT that undoes it, so
        // two PUTs arrive and the stored choice ends up false.
        await(() -> backend.count("PUT " + SETTINGS + "/vehicles/" + VIN) == 2);
        assertFalse(DashTestBackend.prefs().areBluetoothFeaturesEnabledByUser());
    }
}
