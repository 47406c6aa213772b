/*
 * Robolectric tests of the range assist route request against a MockWebServer that stands in for
 * the EV services. Setup points the app's EV service addresses at the server, then takes the app's
 * location view model and route controller and records every header text the model emits. Each
 * test queues a canned answer, asks for a route from 48.0,9.0 to an office in Berlin at a charge
 * of 80, and runs the main looper until the model shows the outcome. The first test checks the
 * sent body and the parsed route and stop. The second checks the header messages for an empty
 * route list and for a server error.
 */
package com.ixtatia.mm.android.location.evrangeassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.SeekBar;

import com.ixtatia.mbrangeassistkit.routing.model.ChargeStationData;
import com.ixtatia.mbrangeassistkit.settings.view.EvRangeAssistRouteSettingsActivity;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.BaseLocationMapViewModel;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.MapTestSupport;
import com.ixtatia.mm.android.location.RouteToController;
import com.ixtatia.mm.android.location.RoutingRequest;
import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.location.StreetAddress;
import com.ixtatia.mm.android.location.evemsp.EvTestBackend;
import com.ixtatia.mm.android.util.AppResources;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A route to the destination with the charging stops on the way, planned with the lowest
 * arrival charge set in the range assist settings.
 */
@RunWith(RobolectricTestRunner.class)
public class EvRangeAssistDataProviderTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> headers = new ArrayList<>();
    private LocationMapViewModel viewModel;
    private RouteToController controller;

    @Before
    public void setUp() throws Exception {
        server.start();
        // This runs before the view model and controller are fetched, so the clients they use see
        // the server's address.
        EvTestBackend.retrofitClientFactory(server);
        viewModel = MapTestSupport.location(LocationMapViewModel.class);
        // The list keeps every header text in order; the second test reads it and clears it
        // between its two requests.
        viewModel.getHeaderTextObservable().subscribe(headers::add);
        controller = MapTestSupport.location(RouteToController.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void requestRoute() {
        // The "80" passed here is the current charge the first test expects as "currentSoc":80 in
        // the request body.
        controller.requestRangeAssistRoute("WDD1", new RoutingRequest(new LatLng(48.0, 9.0),
                new SendToCarLocation("Office", 52.5, 13.4, new StreetAddress("Main Street", "5", "Berlin", "10115")),
                "Office"), new LatLng(48.0, 9.0), "80");
    }

    @Test
    public void routeWithChargingStopsUsesTheArrivalChargeSetting() throws Exception {
        EvRangeAssistRouteSettingsActivity settings = Robolectric.buildActivity(EvRangeAssistRouteSettingsActivity.class).setup().get();
        SeekBar arrivalSoc = settings.findViewById(R.id.range_assist_arrival_soc);
        int before = arrivalSoc.getProgress();
        // One right-arrow press raises the seek bar's progress; the asserted larger value must
        // then be sent as minimumArrivalSoc.
        arrivalSoc.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        int chosen = arrivalSoc.getProgress();
        assertTrue(chosen > before);
        // One route with two points and one charging stop at 49.8,9.9, which the checks below read
        // back from the model.
        server.enqueue(new MockResponse().setBody("{\"routingResponse\":{\"routes\":[{\"points\":[{\"lat\":48.0,\"lon\":9.0},"
                + "{\"lat\":52.5,\"lon\":13.4}],\"chargingStops\":[{\"locationId\":\"L7\",\"name\":\"Ionity Wuerzburg\","
                + "\"position\":{\"lat\":49.8,\"lon\":9.9},\"arrivalSoc\":15}]}]}}"));

        requestRoute();
        EvTestBackend.await(() -> viewModel.getEvRangeAssistResponse() != null);

        // This is the first request the server received, here the single routing call.
        RecordedRequest sent = server.takeRequest();
        assertEquals("/routing/v1/evroutes", EvTestBackend.path(sent));
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"vin\":\"WDD1\"") && body.contains("\"currentSoc\":80")
                && body.contains("\"minimumArrivalSoc\":" + chosen) && body.contains("\"city\":\"Berlin\""));
        assertEquals(BaseLocationMapViewModel.RouteVisibility.FOUND, viewModel.getRouteVisibility());
        assertEquals(2, viewModel.getEvRangeAssistResponse().getRoute().size());
        ChargeStationData stop = viewModel.getEvRangeAssistResponse().getChargingStations().get(0);
        assertEquals("Ionity Wuerzburg", stop.getName());
        assertEquals(new LatLng(49.8, 9.9), stop.getLatLng());
    }

    @Test
    public void noRouteTellsWhetherChargingStationsWereMissing() {
        server.enqueue(new MockResponse().setBody("{\"routingResponse\":{\"routes\":[]}}"));
        requestRoute();
        EvTestBackend.await(() -> !headers.isEmpty() && viewModel.getEvRangeAssistRequest() != null);
        assertTrue(headers.toString(), headers.contains(AppResources.getString(R.string.Ev_Range_Assist_no_charge_station_message)));

        // Without this clear, the earlier message would still be in the list and could hide a
        // missing error message.
        headers.clear();
        // A 500 status with no body stands for a failed request, which yields a different header
        // message than an empty route list.
        server.enqueue(new MockResponse().setResponseCode(500));
        requestRoute();
        EvTestBackend.await(() -> headers.contains(AppResources.getString(R.string.Ev_Range_Assist_route_request_messsage)));
    }
}
