/*
 * Checks that the tire pressure tile starts TirePressureActivity. The screen, loading from the
 * StatusBackend mock server, must mark only the front-left tire, show pressures in bar with a
 * comma decimal, and fill in the last measurement. The backend carries every pressure, marker and
 * timestamp that the screen shows. The in-memory vehicle given to the tile holds only the
 * front-left pressure and the warning rollup.
 */
package com.ixtatia.mm.android.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.status.statusitems.TirePressureStatus;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tire pressure tile opens the screen with each tire's pressure, the low one marked. */
@RunWith(RobolectricTestRunner.class)
public class TirePressureActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StatusBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        StatusBackend.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tileOpensTheScreenWithTheMarkedTire() {
        // Setup is inline because this class has a single test. reset also sets the German locale
        // that the comma decimal depends on.
        StatusBackend.reset();
        StatusBackend.selectVehicle();
        StatusBackend.feature("REMOTE_STATUS", "ACTIVATED");
        // Pressures are in kPa: 180 is expected to read 1,8 bar and 250 to read 2,5, that is
        // divided by 100 with one decimal and a German comma.
        StatusBackend.attribute("frontLeftTirePressureKpa", "180");
        StatusBackend.attribute("frontRightTirePressureKpa", "250");
        StatusBackend.attribute("rearLeftTirePressureKpa", "250");
        StatusBackend.attribute("rearRightTirePressureKpa", "250");
        // Only the front-left marker is set, so only that tire's fail image should appear.
        StatusBackend.attribute("tireMarkerFrontLeft", "true");
        StatusBackend.attribute("tireWarningRollup", "true");
        StatusBackend.attribute("lastTirePressureTimestamp", "1718020800"); // seconds: 10 June 2024
        // the tile as the dashboard shows it
        CompositeVehicle vehicle = new CompositeVehicle();
        vehicle.setVin(StatusBackend.VIN);
        // The pressure is a float attribute, hence 180f.
        vehicle.setFrontLeftTirePressure(new VehicleAttribute<>(VehicleAttribute.VehicleAttributeStatus.VALID, 180f));
        vehicle.setTireWarningsRollup(new VehicleAttribute<>(VehicleAttribute.VehicleAttributeStatus.VALID, true));
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        new TirePressureStatus(vehicle, Phenotype.ACTIVATED).getClickListener(dashboard).onClick(null);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(TirePressureActivity.class.getName(), intent.getComponent().getClassName());

        TirePressureActivity activity = Robolectric.buildActivity(TirePressureActivity.class, intent).setup().get();
        // The marker image turning visible is the sign of loaded data that this test waits for.
        StatusBackend.waitFor(() -> activity.imgLeftFrontFail.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.imgLeftFrontFail.getVisibility());
        // Unmarked tires are expected INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.imgRightFrontFail.getVisibility());
        assertEquals("1,8", text(activity, R.id.left_front_tire_pressure));
        assertEquals("2,5", text(activity, R.id.right_rear_tire_pressure));
        assertEquals("bar", text(activity, R.id.left_front_tire_pressure_unit));
        // Only part of the measurement text is checked; the full text is the failure message.
        assertTrue(text(activity, R.id.tire_pressure_last_measurement), text(activity, R.id.tire_pressure_last_measurement).contains("2024"));
    }
}
