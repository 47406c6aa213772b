/*
 * Opens StatusListActivity against the StatusBackend mock server. It checks the fuel tile's
 * description before and after a pull-to-refresh, and that tapping a row starts the fuel screen.
 * Each test fills the backend's dynamic attributes before launching. It then polls the main looper
 * until the adapter holds the expected fuel description, since the data arrives asynchronously.
 */
package com.ixtatia.mm.android.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.status.statusitems.FuelStatus;
import com.ixtatia.mm.android.status.statusitems.StatusItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full status list, and pull-to-refresh reloading the vehicle's data. */
@RunWith(RobolectricTestRunner.class)
public class StatusListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StatusBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        StatusBackend.stop();
    }

    @Before
    public void vehicle() {
        StatusBackend.reset();
        StatusBackend.selectVehicle();
        StatusBackend.feature("REMOTE_STATUS", "ACTIVATED");
        // Raw static data naming the VIN, sent as staticVehicleData in the dashboard data answer.
        StatusBackend.staticData = "{\"vin\":\"" + StatusBackend.VIN + "\",\"baumuster\":\"2052041\"}";
    }

    /**
     * Gives the first fuel tile's description, or null while the list holds no fuel tile, which
     * the wait conditions treat as not loaded yet.
     */
    private static String fuelDescription(StatusListActivity activity) {
        for (StatusItem item : activity.adapter.getItems()) {
            if (item instanceof FuelStatus) {
                return item.getDescription();
            }
        }
        return null;
    }

    @Test
    public void listShowsTheVehicleStatusAndPullToRefreshReloadsIt() {
        StatusBackend.attribute("fuelLevelPercent", "64");
        StatusBackend.attribute("fuelRangeKm", "612.0");
        StatusListActivity activity = Robolectric.buildActivity(StatusListActivity.class,
                new Intent(OscarApplication.getInstance(), StatusListActivity.class)).setup().get();
        // Waits for any item, then expects fuelLevelPercent 64 to read "64 %".
        StatusBackend.waitFor(() -> activity.adapter.getItemCount() > 0);
        assertEquals("64 %", fuelDescription(activity));
        // The first load must have ended the refresh indicator.
        assertFalse(activity.refreshLayout.isRefreshing());

        // The list must be cleared first: attribute appends, so the old values would otherwise
        // still be sent alongside the new ones.
        StatusBackend.dynamic.clear();
        StatusBackend.attribute("fuelLevelPercent", "12");
        StatusBackend.attribute("fuelRangeKm", "90.0");
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling it
        // directly runs the activity's refresh handler without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener pull =
                StatusBackend.injected(activity.refreshLayout, SwipeRefreshLayout.class, "mListener");
        assertNotNull(pull);
        pull.onRefresh();
        StatusBackend.waitFor(() -> "12 %".equals(fuelDescription(activity)));
        assertEquals("12 %", fuelDescription(activity));
    }

    /** A finger's tap on a row reaches the row and opens its screen. */
    @Test
    public void tappingARowOpensItsScreen() {
        StatusBackend.attribute("fuelLevelPercent", "64");
        StatusBackend.attribute("fuelRangeKm", "612.0");
        StatusListActivity activity = Robolectric.buildActivity(StatusListActivity.class,
                new Intent(OscarApplication.getInstance(), StatusListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.status_list_view);
        // The row at index 1 is the one expected to open the fuel screen, so at least two children
        // must be laid out before touching it.
        StatusBackend.waitFor(() -> "64 %".equals(fuelDescription(activity)) && list.getChildCount() > 1);
        View row = list.getChildAt(1);
        // A down and an up at the same point, 50 ms apart, make a tap rather than a long press or
        // a scroll.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // View click handling is posted to the main looper, so the looper is idled before checking
        // what was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FuelBatteryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
