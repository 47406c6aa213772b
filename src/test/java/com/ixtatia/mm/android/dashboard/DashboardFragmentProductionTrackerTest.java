/*
 * Runs DashboardFragmentProductionTracker on its own inside a bare AppCompatActivity and feeds it
 * order data from a DashTestBackend mock server. setUp must run before start(): it points the
 * served configuration and the stored coms address at the backend, initialises the Retrofit client
 * factory and selects the ordered VIN. Each test registers its GET /orders answer first and only
 * then calls start(), because the fragment asks for the orders once it is attached. Each test then
 * polls with await until the asynchronous load has filled the views. tearDown closes the backend
 * after every test.
 */
package com.ixtatia.mm.android.dashboard;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.productiontracker.ProductionLeafActivity;
import com.securepreferences.SecurePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentProductionTrackerTest {

    private DashTestBackend backend;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        // The served configuration carries comsUrl equal to the backend's own base address, and
        // the same address is also stored in the preferences on the next line.
        backend.configuration("\"comsUrl\":\"" + backend.base() + "\"", "");
        DashTestBackend.prefs().setComsUrl(backend.base());
        // The client factory is initialised only after the coms address is in the preferences.
        DashTestBackend.retrofitClientFactory().init(null);
        // The selected VIN ends in 1234567890, which is the orderNumber the tests give the order
        // that should be shown. An order numbered 999 is listed first and must not be picked.
        DashTestBackend.prefs().setSelectedVin("ORDEREDVEHICLE1234567890");
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /**
     * commitNow adds the fragment synchronously, so its views exist as soon as start() returns. A
     * fresh host activity is built for each call.
     */
    private void start() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DashboardFragmentProductionTracker()).commitNow();
    }

    @Test
    public void theOrderedVehicleShowsItsProductionStagesAndEachOpens() {
        // Builds one productionState per STATUS_KEYS entry, labelled Stage 1, Stage 2 and so on.
        // Indexes 0 and 1 are FINISHED, index 2 is ACTIVE and every later one is OPEN. For
        // example, i = 2 yields label "Stage 3" with status ACTIVE.
        StringBuilder stages = new StringBuilder();
        for (int i = 0; i < DashboardFragmentProductionTracker.STATUS_KEYS.length; i++) {
            stages.append(stages.length() == 0 ? "" : ",").append("{\"productionState\":{\"name\":\"").append(DashboardFragmentProductionTracker.STATUS_KEYS[i])
                    .append("\",\"label\":\"Stage ").append(i + 1).append("\",\"status\":\"").append(i < 2 ? "FINISHED" : i == 2 ? "ACTIVE" : "OPEN").append("\"}}");
        }
        backend.on("GET /orders", "{\"orderContent\":[{\"orderedVehiclePage\":{\"orderNumber\":\"999\"}},{\"orderedVehiclePage\":{\"orderNumber\":\"1234567890\","
                + "\"vehicleName\":\"Estate 300\",\"plannedDelivery\":\"March 2027\"},\"productionStagePages\":[" + stages + "]}]}");
        start();

        TextView name = host.findViewById(R.id.vehicle_name);
        await(() -> "Estate 300".contentEquals(name.getText()));
        assertEquals("March 2027", ((TextView) host.findViewById(R.id.date_of_delivery_date)).getText().toString());
        RecyclerView scroller = host.findViewById(R.id.status_scroller);
        // For this answer the scroller's adapter must hold 15 rows.
        assertEquals(15, scroller.getAdapter().getItemCount());
        // Without a measure and a wide layout the RecyclerView creates no holders, and
        // findViewHolderForAdapterPosition below would find nothing. Drawing then runs the row
        // rendering.
        scroller.measure(0, 0);
        scroller.layout(0, 0, 4000, 400);
        scroller.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888))); // its scrollbar, always on

        // Adapter position 2 is numbered "2" and opens the "Stage 2" page, while position 3 shows
        // "-" instead of a number.
        RecyclerView.ViewHolder second = scroller.findViewHolderForAdapterPosition(2);
        assertEquals("2", ((TextView) second.itemView.findViewById(R.id.status_number)).getText().toString());
        assertEquals("-", ((TextView) scroller.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.status_number)).getText().toString());
        CoreTestSupport.allowClicks();
        second.itemView.findViewById(R.id.status_icon_container).performClick();
        // The started intent is replayed into a real ProductionLeafActivity to check which stage
        // it carries.
        Intent leaf = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductionLeafActivity.class.getName(), leaf.getComponent().getClassName());
        ProductionLeafActivity page = Robolectric.buildActivity(ProductionLeafActivity.class, leaf).setup().get();
        assertEquals("Stage 2", ((TextView) page.findViewById(R.id.production_leaf_head)).getText().toString());
    }

    @Test
    public void aFailedOrderLookupShowsNoData() {
        // A 500 with an empty JSON body must leave the delivery date showing the Global_NoData
        // text.
        backend.on("GET /orders", new MockResponse().setResponseCode(500).setBody("{}"));
        start();

        TextView date = host.findViewById(R.id.date_of_delivery_date);
        await(() -> host.getString(R.string.Global_NoData).contentEquals(date.getText()));
    }

    @Test
    public void theOrderedVehiclesNameIsNotStoredAsItsModelCode() {
        StringBuilder stages = new StringBuilder();
        for (String key : DashboardFragmentProductionTracker.STATUS_KEYS) {
            // Here each stage's label equals its key and carries no status.
            stages.append(stages.length() == 0 ? "" : ",").append("{\"productionState\":{\"name\":\"").append(key).append("\",\"label\":\"").append(key).append("\"}}");
        }
        backend.on("GET /orders", "{\"orderContent\":[{\"orderedVehiclePage\":{\"orderNumber\":\"1234567890\",\"vehicleName\":\"Estate 300\"},"
                + "\"productionStagePages\":[" + stages + "]}]}");
        start();

        TextView name = host.findViewById(R.id.vehicle_name);
        await(() -> "Estate 300".contentEquals(name.getText()));
        // After the name is drawn, the stored VEHICLE_BAUMUSTER value must be the empty string,
        // not the vehicle name and not missing.
        assertEquals("", new SecurePreferences(OscarApplication.getInstance()).getString("VEHICLE_BAUMUSTER", null));
    }
}
