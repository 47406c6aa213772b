/*
 * Tests the fuel, battery and hydrogen screen against StatusBackend, which is started once per
 * class and reset with a selected vehicle before each test. open builds the activity with a start
 * page and the VIN, loads the user between create and start, then waits until a given text view
 * shows the expected text. The tests set features and vehicle attributes first, then check which
 * page fragment is shown and the texts it formats. They also cover the commands sent from the V3
 * charging page and pausing its max SoC poller. One test draws CutoutDrawable into a bitmap to
 * check the cut-out pixels.
 */
package com.ixtatia.mm.android.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.custom.view.CutoutDrawable;
import com.ixtatia.mm.android.custom.view.MaxSocPicker;
import com.ixtatia.mm.android.status.charging.ChargingFragmentV2;
import com.ixtatia.mm.android.status.charging.ChargingFragmentV3;
import com.ixtatia.mm.android.status.fuel.FuelFragment;
import com.ixtatia.mm.android.status.hydrogen.HydrogenFragment;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.polling.MaxBatteryCommandStatePoller;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The fuel / battery screen as the status tiles open it. */
@RunWith(RobolectricTestRunner.class)
public class FuelBatteryActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend serves every test in the class; per-test state is cleared in vehicle()
        // instead.
        StatusBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        StatusBackend.stop();
    }

    @Before
    public void vehicle() {
        // Clears features, attributes and recorded commands left by the previous test before a
        // fresh vehicle is selected.
        StatusBackend.reset();
        StatusBackend.selectVehicle();
        StatusBackend.feature("REMOTE_STATUS", "ACTIVATED");
    }

    /** Opens the screen as FuelBatteryActivity.start does, once the dashboard has loaded the user. */
    private FuelBatteryActivity open(int startPosition, int viewId, String expected) {
        Intent intent = new Intent(OscarApplication.getInstance(), FuelBatteryActivity.class);
        // Picks the first page: 0 opens the charging page, 1 the fuel page and 2 the hydrogen page
        // in these tests.
        intent.putExtra("startPosition", startPosition);
        intent.putExtra("vehicle-id", StatusBackend.VIN);
        ActivityController<FuelBatteryActivity> controller = Robolectric.buildActivity(FuelBatteryActivity.class, intent).create();
        // The user is loaded after create and before start, so the vehicle data is there when the
        // pages first bind.
        StatusBackend.loadUser(controller.get());
        FuelBatteryActivity activity = controller.start().resume().visible().get();
        // The texts fill in asynchronously; the assert repeats the check so a mismatch reports the
        // text actually shown.
        StatusBackend.waitFor(() -> expected.equals(text(activity, viewId)));
        assertEquals(expected, text(activity, viewId));
        return activity;
    }

    private static String text(FuelBatteryActivity activity, int viewId) {
        View view = activity.findViewById(viewId);
        // Returns null while the view is not in the layout yet, so waitFor can poll before the
        // page is built.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static boolean showsPage(FuelBatteryActivity activity, Class<?> page) {
        // Scans every fragment the activity's manager holds, so any shown page of that class
        // counts.
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void fuelTileShowsFuelLevelAndRange() {
        StatusBackend.attribute("fuelLevelPercent", "64");
        StatusBackend.attribute("fuelRangeKm", "612.0");
        FuelBatteryActivity activity = open(1, R.id.txt_fuel_percent, "64 %");
        assertTrue(showsPage(activity, FuelFragment.class));
        // With only fuel attributes set, the pager offers just the one page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        // The range value 612.0 is shown without decimals, as "612 km".
        assertEquals("612 km", text(activity, R.id.txt_fuel_distance));
        assertEquals(AppResources.getString(R.string.VehicleStatus_FuelLevel_Normal), text(activity, R.id.txt_fuel_status));
    }

    @Test
    public void fuelRangeNotAvailableHidesTheDistance() {
        StatusBackend.attribute("fuelLevelPercent", "64");
        // Even with a value given, the NOT_AVAILABLE status leaves the distance empty and hides
        // its view.
        StatusBackend.attribute("fuelRangeKm", "NOT_AVAILABLE", "612.0");
        FuelBatteryActivity activity = open(1, R.id.txt_fuel_percent, "64 %");
        assertEquals("", text(activity, R.id.txt_fuel_distance));
        assertEquals(View.GONE, activity.findViewById(R.id.txt_fuel_distance).getVisibility());
    }

    @Test
    public void fuelTileWithoutRangeShowsTheLevel() {
        StatusBackend.attribute("fuelLevelPercent", "64");
        // With no range attribute at all, the level still shows; open's own check is the whole
        // test.
        open(1, R.id.txt_fuel_percent, "64 %");
    }

    @Test
    public void chargeTileShowsChargingStateOnTheV2Page() {
        // CHARGING_CLIMA_CONTROL without the 19B toggle gives the V2 charging page; the V3 tests
        // add the toggle.
        StatusBackend.feature("CHARGING_CLIMA_CONTROL", "ACTIVATED");
        // String attributes are passed as JSON strings, hence the escaped quotes.
        StatusBackend.attribute("electricChargingStatus", "\"VEHICLE_CHARGING\"");
        StatusBackend.attribute("electricChargePercent", "81");
        StatusBackend.attribute("electricRangeKm", "295.0");
        FuelBatteryActivity activity = open(0, R.id.txt_battery_charging,
                AppResources.getString(R.string.VehicleStatus_Battery_Vehicle_Charging));
        assertTrue(showsPage(activity, ChargingFragmentV2.class));
        assertEquals("81 %", text(activity, R.id.txt_current_status_percent));
        assertEquals("295 km", text(activity, R.id.text_status_distance));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chargingIconIsCutOutOfTheBattery() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A 40 px battery with a 4 px charging icon and a 4 px mask, each a filled red square.
        CutoutDrawable drawable = new CutoutDrawable(square(40), square(4), square(4), false);
        drawable.setBounds(0, 0, 40, 40);
        drawable.draw(new Canvas(bitmap));
        // Outside the mask the battery's red shows through unchanged.
        assertEquals(Color.RED, bitmap.getPixel(5, 5));
        // the mask sits centred, 16 px down: (18..22, 34..38)
        assertEquals(0, Color.alpha(bitmap.getPixel(20, 36)));
    }

    /**
     * A filled red GradientDrawable whose intrinsic size is size by size pixels.
     */
    private static GradientDrawable square(int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.RED);
        drawable.setSize(size, size);
        return drawable;
    }

    @Test
    public void v3PageSendsInstantChargeAndMaxSocCommands() {
        StatusBackend.feature("CHARGING_CLIMA_CONTROL", "ACTIVATED");
        // The 19B toggle switches to the V3 page, and the two further features enable the instant
        // charge and max SoC controls tested below.
        StatusBackend.feature("CHARGING_CLIMA_CONTROL_19B_TOGGLE", "ACTIVATED");
        StatusBackend.feature("INSTANT_CHARGE_PROGRAM", "ACTIVATED");
        StatusBackend.feature("MAXSOC_CONFIGURATION", "ACTIVATED");
        StatusBackend.attribute("electricChargingStatus", "\"CHARGE_BREAK\"");
        StatusBackend.attribute("electricChargePercent", "40");
        StatusBackend.attribute("maxSoc", "80");
        // The current max SoC is 80 with a lower limit of 50; the picker below opens on 80.
        StatusBackend.attribute("maxSocLowerLimit", "50");
        FuelBatteryActivity activity = open(0, R.id.txt_battery_charging,
                AppResources.getString(R.string.VehicleStatus_Battery_Charge_Break));
        assertTrue(showsPage(activity, ChargingFragmentV3.class));
        // The max SoC value appears only after the page has bound it, so the click waits for it.
        StatusBackend.waitFor(() -> activity.findViewById(R.id.max_soc_value).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.max_soc_value).performClick();
        MaxSocPicker picker = activity.findViewById(R.id.max_soc_picker);
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertEquals(80, picker.getPickedMaxSoc());
        // The top-right text confirms the picker, which sends the command and hides the picker.
        picker.findViewById(R.id.txt_topRight).performClick();
        // StatusBackend records each sent command in order, so index 0 is the max SoC command and
        // index 1 the charge program.
        StatusBackend.waitFor(() -> !StatusBackend.commands.isEmpty());
        assertEquals(View.GONE, picker.getVisibility());
        assertTrue(StatusBackend.commands.get(0), StatusBackend.commands.get(0).contains("80"));

        SwitchCompat instantCharge = activity.findViewById(R.id.instant_charging_switch);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.instant_charging_layout).getVisibility());
        instantCharge.performClick();
        StatusBackend.waitFor(() -> StatusBackend.commands.size() > 1);
        // Switching instant charging on sends charge program 1 to the battery endpoint.
        assertTrue(StatusBackend.commands.get(1), StatusBackend.commands.get(1).contains("battery/v1/chargeprogram {\"chargeProgram\":1}"));
    }

    @Test
    public void v3PageShowsInstantChargingOn() {
        StatusBackend.feature("CHARGING_CLIMA_CONTROL", "ACTIVATED");
        StatusBackend.feature("CHARGING_CLIMA_CONTROL_19B_TOGGLE", "ACTIVATED");
        StatusBackend.feature("INSTANT_CHARGE_PROGRAM", "ACTIVATED");
        StatusBackend.attribute("electricChargingStatus", "\"CHARGE_BREAK\"");
        // The INSTANTCHARGING range-assist status is what shows the instant-charging switch as
        // already on.
        StatusBackend.attribute("evRangeAssistStatus", "\"INSTANTCHARGING\"");
        FuelBatteryActivity activity = open(0, R.id.txt_battery_charging,
                AppResources.getString(R.string.VehicleStatus_Battery_Charge_Break));
        StatusBackend.waitFor(() -> activity.findViewById(R.id.instant_charging_layout).getVisibility() == View.VISIBLE);
        assertTrue(((SwitchCompat) activity.findViewById(R.id.instant_charging_switch)).isChecked());
    }

    /** A max SoC command sent from a page on top of the V3 page is polled again once the V3 page is back. */
    @Test
    public void v3PagePollsMaxSocAgainWhenItIsBack() {
        StatusBackend.feature("CHARGING_CLIMA_CONTROL", "ACTIVATED");
        StatusBackend.feature("CHARGING_CLIMA_CONTROL_19B_TOGGLE", "ACTIVATED");
        StatusBackend.attribute("electricChargingStatus", "\"CHARGE_BREAK\"");
        // Opened without a startPosition extra, and the V3 charging page is still expected.
        Intent intent = new Intent(OscarApplication.getInstance(), FuelBatteryActivity.class).putExtra("vehicle-id", StatusBackend.VIN);
        ActivityController<FuelBatteryActivity> controller = Robolectric.buildActivity(FuelBatteryActivity.class, intent).create();
        StatusBackend.loadUser(controller.get());
        FuelBatteryActivity activity = controller.start().resume().visible().get();
        String breakText = AppResources.getString(R.string.VehicleStatus_Battery_Charge_Break);
        StatusBackend.waitFor(() -> breakText.equals(text(activity, R.id.txt_battery_charging)));
        assertTrue(showsPage(activity, ChargingFragmentV3.class));
        IVehicleCommandContract.ICommandManager commands = CoreTestSupport.provided("vhaCommandManagerProvider");
        // Stopping the screen pauses the max SoC poller, and starting it again resumes the poller,
        // as a page opened on top would do.
        controller.pause().stop();
        assertTrue(commands.getPoller(MaxBatteryCommandStatePoller.class).isPaused());
        controller.start().resume();
        assertFalse(commands.getPoller(MaxBatteryCommandStatePoller.class).isPaused());
    }

    @Test
    public void hydrogenTileShowsHydrogenLevel() {
        // Only hydrogen attributes are set, and the page is opened at position 2.
        StatusBackend.attribute("hydrogenLevelPercent", "35");
        StatusBackend.attribute("hydrogenRangeKm", "210.0");
        FuelBatteryActivity activity = open(2, R.id.txt_current_status_percent, "35 %");
        assertTrue(showsPage(activity, HydrogenFragment.class));
        // The range value 210.0 is shown as "210 km".
        assertEquals("210 km", text(activity, R.id.text_status_distance));
        assertEquals(AppResources.getString(R.string.VehicleStatus_Hydrogen_Level_Normal), text(activity, R.id.text_hydrogen_status));
    }
}
