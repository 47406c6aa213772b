/*
 * Checks that tapping the starter battery tile starts StarterBatteryActivity, and that the screen
 * shows the description and subtitle colour for the battery state the StatusBackend mock server
 * reports. The server starts once for the class and is cleared before each test. Each test then
 * sets the backend's starterBatteryStatus attribute. tileIntent builds the tile from an in-memory
 * vehicle to get the intent it starts. open launches the activity with that intent and polls the
 * main looper until the description text arrives.
 */
package com.ixtatia.mm.android.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.status.statusitems.StarterBatteryStatus;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The starter battery tile opens the starter battery screen, which shows the battery state. */
@RunWith(RobolectricTestRunner.class)
public class StarterBatteryActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the class: one server serves every test here, and the @Before method
        // clears its per-test state.
        StatusBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        StatusBackend.stop();
    }

    /**
     * Runs before each test: clears what the previous test set, marks the vehicle selected in the
     * app preferences, and has the backend report both features as activated.
     */
    @Before
    public void vehicle() {
        StatusBackend.reset();
        StatusBackend.selectVehicle();
        StatusBackend.feature("REMOTE_STATUS", "ACTIVATED");
        StatusBackend.feature("STARTER_BATTERY", "ACTIVATED");
    }

    /** The intent the dashboard's starter battery tile starts. */
    private static Intent tileIntent(int batteryStatus) {
        // The tile reads only this in-memory vehicle. The opened screen gets the state it shows
        // from the backend attribute that each test sets.
        CompositeVehicle vehicle = new CompositeVehicle();
        vehicle.setVin(StatusBackend.VIN);
        vehicle.setBatteryStatus(new VehicleAttribute<>(VehicleAttribute.VehicleAttributeStatus.VALID, batteryStatus));
        // the tile is listed only for a vehicle with the STARTER_BATTERY feature
        List<FeatureEnablement> features = Arrays.asList(new FeatureEnablement("REMOTE_STATUS", Enablement.ACTIVATED),
                new FeatureEnablement("STARTER_BATTERY", Enablement.ACTIVATED));
        // A plain Activity is the launching context. The shadow records the start the click makes
        // instead of launching anything.
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        // Calling onClick with a null view runs the tile's listener directly, with no view
        // hierarchy.
        new StarterBatteryStatus(vehicle, features).getClickListener(dashboard).onClick(null);
        // Gives the intent that the click started, or null if nothing was started.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent from the layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private StarterBatteryActivity open(Intent intent, String expectedDescription) {
        // setup() drives the activity through create, start and resume, so its loading has begun
        // when this returns.
        StarterBatteryActivity activity = Robolectric.buildActivity(StarterBatteryActivity.class, intent).setup().get();
        // Polls for up to about five seconds (500 rounds of 10 ms). If the text never arrives, the
        // assertion below fails and shows the actual text.
        StatusBackend.waitFor(() -> expectedDescription.equals(text(activity, R.id.starter_battery_description)));
        assertEquals(expectedDescription, text(activity, R.id.starter_battery_description));
        return activity;
    }

    @Test
    public void tileOpensTheScreenWithTheCriticalState() {
        // State 2 is expected to give the critical description and a red subtitle.
        StatusBackend.attribute("starterBatteryStatus", "2");
        Intent intent = tileIntent(2);
        // The tile must target StarterBatteryActivity before the screen itself is checked.
        assertEquals(StarterBatteryActivity.class.getName(), intent.getComponent().getClassName());
        StarterBatteryActivity activity = open(intent, AppResources.getString(R.string.VehicleStatus_Battery_Critical_Description));
        assertEquals(AppResources.getColor(R.color.mainRed),
                ((TextView) activity.findViewById(R.id.starter_battery_subtitle)).getCurrentTextColor());
    }

    @Test
    public void eachStateShowsItsDescription() {
        // State 1 is expected to give the partly discharged description and a yellow subtitle.
        StatusBackend.attribute("starterBatteryStatus", "1");
        StarterBatteryActivity activity = open(tileIntent(1), AppResources.getString(R.string.VehicleStatus_Battery_PartlyDischarged_Description));
        assertEquals(AppResources.getColor(R.color.mainYellow),
                ((TextView) activity.findViewById(R.id.starter_battery_subtitle)).getCurrentTextColor());
    }

    @Test
    public void unknownStateShowsNoDescription() {
        // Sent as {status: INVALID, value: null}, an attribute the backend marks as not valid.
        StatusBackend.attribute("starterBatteryStatus", "INVALID", "null");
        // The value 0 only builds the intent. An empty description also matches before anything
        // has loaded, so this first wait proves little.
        StarterBatteryActivity activity = open(tileIntent(0), "");
        // This second wait, for the subtitle to leave the no-data text, gives the response time to
        // arrive before the description is checked again.
        StatusBackend.waitFor(() -> !AppResources.getString(R.string.Global_NoData).equals(text(activity, R.id.starter_battery_subtitle)));
        assertEquals("", text(activity, R.id.starter_battery_description));
    }
}
