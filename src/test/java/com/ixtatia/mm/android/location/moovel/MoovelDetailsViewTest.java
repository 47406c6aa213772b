/*
 * Renders the route-details view in a Robolectric activity with a location model routing from
 * (48.0, 9.0) to Office at (48.1, 9.2), and points the trip service at a MockWebServer. Each test
 * queues one answer, selects the second tab through openMoovelTab and then reads the trip rows,
 * their steps and the request the view sent.
 */
package com.ixtatia.mm.android.location.moovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.MapTestSupport;
import com.ixtatia.mm.android.location.RoutingRequest;
import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.location.StreetAddress;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The moovel tab of the route details lists the trip options to the destination. */
@RunWith(RobolectricTestRunner.class)
public class MoovelDetailsViewTest {

    private final MockWebServer moovel = new MockWebServer();
    private MoovelDetailsView view;

    @Before
    public void setUp() throws Exception {
        // Fixes the locale so texts such as "1 h 05 min" and "Departs in" come out in English.
        Locale.setDefault(Locale.ENGLISH);
        moovel.start();
        MapTestSupport.prefs().setMoovelBaseUrl(moovel.url("/").toString());
        Activity activity = Robolectric.setupActivity(Activity.class);
        view = new MoovelDetailsView(activity);
        activity.setContentView(view);
        LocationMapViewModel model = MapTestSupport.location(LocationMapViewModel.class);
        model.setMyLocation(new LatLng(48.0, 9.0));
        model.setRoute(new RoutingRequest(new LatLng(48.0, 9.0),
                new SendToCarLocation("Office", 48.1, 9.2, new StreetAddress()), "Office"), null);
        view.setLocationModel(model);
    }

    @After
    public void tearDown() throws Exception {
        moovel.shutdown();
    }

    /**
     * Times are relative to now: departure lies departInMinutes ahead, negative for a trip already
     * gone, and arrival minutes later; trip(10, 65, ...) departs in ten minutes and lasts 65,
     * shown as 1 h 05 min.
     */
    private static String trip(long departInMinutes, long minutes, String steps) {
        long departure = System.currentTimeMillis() + departInMinutes * 60000;
        return "{\"origin\":\"Home\",\"destination\":\"Office\",\"departureTime\":" + departure
                + ",\"arrivalTime\":" + (departure + minutes * 60000)
                + ",\"price\":{\"amount\":2.8,\"currency\":\"EUR\"},\"steps\":[" + steps + "]}";
    }

    private ViewGroup openMoovelTab() {
        TabLayout tabs = view.findViewById(R.id.moovel_details_tab_bar);
        // Selects the second tab, then waits for its button to become visible before the rows are
        // read.
        tabs.getTabAt(1).select();
        ViewGroup trips = view.findViewById(R.id.moovel_trips_container);
        MapTestSupport.await(() -> view.findViewById(R.id.moovel_details_button_moovel).getVisibility() == View.VISIBLE);
        return trips;
    }

    @Test
    public void tripOptionsAreListed() throws Exception {
        // Two trips: one departing in 10 minutes, taking 65, with a walk and a bus step; one that
        // left 5 minutes ago.
        moovel.enqueue(new MockResponse().setBody("{\"deepLink\":\"moovel://trip/1\",\"trips\":["
                + trip(10, 65, "{\"mode\":\"WALK\",\"label\":\"Walk\"},{\"mode\":\"BUS\",\"label\":\"42\"}") + ","
                + trip(-5, 20, "{\"mode\":\"WALK\"}") + "]}"));

        ViewGroup trips = openMoovelTab();

        // the trip that already left is dropped; the disclaimer follows the trips
        assertEquals(2, trips.getChildCount());
        View first = trips.getChildAt(0);
        assertEquals("1 h 05 min", ((TextView) first.findViewById(R.id.trip_travel_time)).getText().toString());
        // The amount 2.8 is printed with two decimals before the currency.
        assertEquals("2.80 EUR", ((TextView) first.findViewById(R.id.trip_travel_price)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.trip_travel_type)).getText().toString().startsWith("Departs in"));
        // walk, arrow, bus
        assertEquals(3, ((ViewGroup) first.findViewById(R.id.trip_steps)).getChildCount());
        RecordedRequest request = moovel.takeRequest();
        // from the phone to the destination, as the presenter builds them (longitude first)
        assertEquals(request.getPath(), "9.000000,48.000000", request.getRequestUrl().queryParameter("from"));
        assertEquals(request.getPath(), "9.200000,48.100000", request.getRequestUrl().queryParameter("to"));
    }

    @Test
    public void noTripsShowsTheEmptyState() {
        moovel.enqueue(new MockResponse().setBody("{\"trips\":[]}"));

        openMoovelTab();

        assertEquals(View.VISIBLE, view.findViewById(R.id.moovel_no_results_available).getVisibility());
    }
}
