/*
 * Checks the intelligent preconditioning and charging screen, which is opened from the hub's row.
 * open serves settings with preconditioning on and a holidayMode block whose "active" flag comes
 * from the argument. It then clicks the hub row and starts this screen from the hub's intent,
 * waiting for its container. With holiday mode off, switching on charging sends one vehicle PUT
 * carrying both choices. With holiday mode on, the switches cannot be clicked, no PUT is sent and
 * the holiday row opens HolidayModeActivity.
 */
package com.ixtatia.mm.android.settings;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.enablement;
import static com.ixtatia.mm.android.settings.CarSettingsActivityTest.SETTINGS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Intelligent preconditioning and charging, locked while holiday mode runs. */
@RunWith(RobolectricTestRunner.class)
public class PredictiveEQSettingsActivityTest {

    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        CarSettingsActivityTest.signIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private PredictiveEQSettingsActivity open(boolean holidayMode) {
        // The LEA_ASSISTANT enablement is what makes the hub offer this row; the holidayMode dates
        // stay the same in both tests and only "active" changes.
        CarSettingsActivity hub = CarSettingsActivityTest.open(backend, enablement("LEA_ASSISTANT", "ACTIVATED"),
                CarSettingsActivityTest.settings(",\"notifyOnIntelligentPreCondition\":true",
                        ",\"holidayMode\":{\"active\":" + holidayMode + ",\"startDate\":1798761600000,\"endDate\":1799366399999}"));
        hub.findViewById(R.id.lea_predictive_eq_settings_container).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        PredictiveEQSettingsActivity activity = Robolectric.buildActivity(PredictiveEQSettingsActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.predictive_eq_settings_container).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void switchingOnIntelligentChargingSavesBothChoices() {
        PredictiveEQSettingsActivity activity = open(false);
        OscarToggleListItem charging = activity.findViewById(R.id.intelligent_charging_container);
        // The preconditioning switch shows checked once the settings from open have been applied,
        // so the click below starts from loaded state.
        await(((OscarToggleListItem) activity.findViewById(R.id.intelligent_preconditioning_container))::isChecked);
        charging.getToggleButton().performClick();
        await(() -> backend.count("PUT " + SETTINGS + "/vehicles/" + VIN) == 1);
        String body = backend.last("PUT " + SETTINGS).getBody().readUtf8();
        // A single PUT carries both the new charging choice and the unchanged preconditioning
        // choice.
        assertTrue(body, body.contains("\"notifyOnIntelligentCharging\":true") && body.contains("\"notifyOnIntelligentPreCondition\":true"));
    }

    @Test
    public void anActiveHolidayModeLocksTheSwitchesAndItsRowOpensHolidayMode() {
        PredictiveEQSettingsActivity activity = open(true);
        OscarToggleListItem charging = activity.findViewById(R.id.intelligent_charging_container);
        await(() -> "intelligentChargingSwitch".equals(charging.getToggleButton().getTag()));
        // While holiday mode is active the switch refuses clicks.
        assertFalse(charging.getToggleButton().isClickable());
        // setChecked is called directly rather than clicked, and the count below shows that even
        // this sends no PUT.
        charging.getToggleButton().setChecked(true);
        activity.findViewById(R.id.holiday_mode_container).performClick();
        assertEquals(HolidayModeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The key is only the start of the path, so it counts every settings PUT, including the
        // per-vehicle ones.
        assertEquals(0, backend.count("PUT " + SETTINGS));
    }
}
