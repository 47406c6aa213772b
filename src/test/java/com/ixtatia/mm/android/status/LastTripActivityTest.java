/*
 * Tests the last-trip screen from the dashboard tile onward, against StatusBackend with trip
 * values since start and since reset. A locally built vehicle with one valid consumption value
 * feeds LastTripStatus. Its click listener must start LastTripActivity, which is then built from
 * that intent. The test waits for the two pager pages and checks the formatted values on each.
 */
package com.ixtatia.mm.android.status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.status.statusitems.LastTripStatus;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The last-trip tile opens the trips since start and since reset, with the values of each. */
@RunWith(RobolectricTestRunner.class)
public class LastTripActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StatusBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        StatusBackend.stop();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void tileOpensTheTripsSinceStartAndReset() {
        // The backend is reset and given its vehicle, feature and attributes before the screen is
        // opened, because the screen reads them when it loads.
        StatusBackend.reset();
        StatusBackend.selectVehicle();
        StatusBackend.feature("REMOTE_STATUS", "ACTIVATED");
        StatusBackend.attribute("liquidConsumptionStart", "6.5");
        StatusBackend.attribute("distanceStart", "120");
        // 135 minutes is expected to read "2 h 15 min".
        StatusBackend.attribute("drivenTimeStart", "135");
        StatusBackend.attribute("averageSpeedStart", "53");
        StatusBackend.attribute("distanceReset", "4000");
        // This vehicle only drives the tile's click; the screen's values come from the backend
        // attributes above.
        CompositeVehicle vehicle = new CompositeVehicle();
        vehicle.setVin(StatusBackend.VIN);
        vehicle.setLiquidConsumptionStart(new VehicleAttribute<>(VehicleAttribute.VehicleAttributeStatus.VALID, 6.5f));
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener does not use the clicked view here, so null is passed.
        new LastTripStatus(vehicle, Phenotype.ACTIVATED).getClickListener(dashboard).onClick(null);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LastTripActivity.class.getName(), intent.getComponent().getClassName());

        LastTripActivity activity = Robolectric.buildActivity(LastTripActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager gets its adapter asynchronously, so the test waits for both pages before
        // reading them.
        StatusBackend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        assertEquals(2, pager.getAdapter().getCount());
        // Child 0 is the since-start page and child 1 the since-reset page.
        View start = pager.getChildAt(0);
        assertEquals("2 h 15 min", text(start, R.id.last_trip_time));
        // The expected texts use a decimal comma and dot grouping, e.g. 4000 becomes "4.000,0 km".
        assertEquals("120,0 km", text(start, R.id.last_trip_distance));
        assertEquals("6,5 l/100 km", text(start, R.id.last_trip_consumption));
        View reset = pager.getChildAt(1);
        assertEquals("4.000,0 km", text(reset, R.id.last_trip_distance));
        // No driven time is set for the reset trip, so its time row is hidden.
        assertEquals(View.GONE, reset.findViewById(R.id.last_trip_time).getVisibility());
    }
}
