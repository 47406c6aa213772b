/*
 * Tests RouteToController against a MockWebServer that stands in for the Google directions
 * service, reached through ServiceBase.PROPERTY. The view model and the controller both come from
 * the app's shared location component through MapTestSupport.location, so the controller writes
 * into the very view model the test reads. Each test queues the server's answers in order, starts
 * routing from FROM, and checks route visibility, destination and how many requests the server
 * got.
 */
package com.ixtatia.mm.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtatia.mm.android.ServiceBase;
import com.google.android.gms.maps.model.LatLng;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The route to a destination comes from the Google directions service into the map's view model. */
@RunWith(RobolectricTestRunner.class)
public class RouteToControllerTest {

    /**
     * Start of every route; it appears as origin=48.0,9.0 in the request.
     */
    private static final LatLng FROM = new LatLng(48.0, 9.0);

    /**
     * Answers are served in the order they are enqueued.
     */
    private final MockWebServer google = new MockWebServer();
    private LocationMapViewModel viewModel;
    private RouteToController controller;

    @Before
    public void setUp() throws Exception {
        google.start();
        // Set before the controller is fetched, so its requests go to this server.
        System.setProperty(ServiceBase.PROPERTY, google.url("/").toString());
        viewModel = MapTestSupport.location(LocationMapViewModel.class);
        controller = MapTestSupport.location(RouteToController.class);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceBase.PROPERTY);
        google.shutdown();
    }

    /**
     * A route to "Office" at the given latitude and longitude 9.2; a NaN latitude makes the
     * destination unknown.
     */
    private RoutingRequest request(double latitude) {
        return new RoutingRequest(FROM, new SendToCarLocation("Office", latitude, 9.2, new StreetAddress()), "Office");
    }

    @Test
    public void routeIsShown() throws Exception {
        // The smallest OK answer with one route and no legs.
        google.enqueue(new MockResponse().setBody("{\"status\":\"OK\",\"routes\":[{\"legs\":[]}]}"));

        controller.startRouting("Office", request(48.1), FROM);
        MapTestSupport.await(() -> viewModel.getRouteVisibility() == BaseLocationMapViewModel.RouteVisibility.FOUND);

        assertNotNull(viewModel.getRoute());
        assertEquals(new LatLng(48.1, 9.2), viewModel.getDestinationLocation());
        RecordedRequest sent = google.takeRequest();
        // The query must carry origin 48.0,9.0, destination 48.1,9.2 and driving mode.
        assertTrue(sent.getPath(), sent.getPath().startsWith("/maps/api/directions/json?origin=48.0,9.0&destination=48.1,9.2&mode=driving"));
    }

    @Test
    public void unknownDestinationClearsTheRoute() {
        // A route is set first so the test can see it cleared.
        viewModel.setRoute(request(48.1), null);

        controller.startRouting("Office", request(Double.NaN), FROM);

        // Checked at once, without waiting: with a NaN destination the route is cleared
        // synchronously and nothing is sent.
        assertEquals(BaseLocationMapViewModel.RouteVisibility.NONE, viewModel.getRouteVisibility());
        assertNull(viewModel.getDestinationLocation());
        assertEquals(0, google.getRequestCount());
    }

    @Test
    public void failureOffersARetryOfTheSameRequest() throws Exception {
        // The first answer fails with 500 and the second succeeds, so the route appears only after
        // the retry.
        google.enqueue(new MockResponse().setResponseCode(500));
        google.enqueue(new MockResponse().setBody("{\"status\":\"OK\",\"routes\":[{\"legs\":[]}]}"));

        controller.startRouting("Office", request(48.1), FROM);
        MapTestSupport.await(() -> viewModel.getLoadingState() == BaseLocationMapViewModel.LoadingState.ERROR);
        viewModel.getRetryCallback().run();
        MapTestSupport.await(() -> viewModel.getRouteVisibility() == BaseLocationMapViewModel.RouteVisibility.FOUND);

        // One request for the failed try and one for the retry.
        assertEquals(2, google.getRequestCount());
    }
}
