/*
 * Checks how VehicleLocationController fetches the car's position from the vehicle service and
 * hands it to LocationMapViewModel. setUp points the service URL at a MockWebServer, gives the
 * view model and the controller the same vehicle VIN1 and sets the user's position to 48.0, 9.0.
 * Whether anything is fetched follows the view model's feature enablements, which each test sets
 * through updateFeatures before calling fetchLocation. A SUCCESS answer sets the car location, a
 * LOCATION_UNKNOWN answer clears it, and with tracking deactivated and no locator no request
 * reaches the server.
 */
package com.ixtatia.mm.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The car's position comes from the vehicle service into the map's view model. */
@RunWith(RobolectricTestRunner.class)
public class VehicleLocationControllerTest {

    private final MockWebServer vhs = new MockWebServer();
    private LocationMapViewModel viewModel;
    private VehicleLocationController controller;

    @Before
    public void setUp() throws Exception {
        vhs.start();
        MapTestSupport.prefs().setVhsUrl(vhs.url("/").toString());
        viewModel = MapTestSupport.location(LocationMapViewModel.class);
        controller = MapTestSupport.location(VehicleLocationController.class);
        CompositeVehicle vehicle = new CompositeVehicle();
        vehicle.setVin("VIN1");
        // The view model and the controller share one vehicle object; the view model also gets the
        // VIN as a separate argument.
        viewModel.setVehicle(vehicle, "VIN1");
        controller.setVehicle(vehicle);
        // The user's own position, expected both in the request query and unchanged in the view
        // model.
        controller.setLocation(new LatLng(48.0, 9.0));
    }

    @After
    public void tearDown() throws Exception {
        vhs.shutdown();
    }

    private void activate(Feature.FeatureName feature) {
        // Hands the view model a single enablement, ACTIVATED, for the given feature.
        viewModel.updateFeatures(Collections.singletonList(new FeatureEnablement(feature.name(), Enablement.ACTIVATED)));
    }

    @Test
    public void carPositionReachesTheViewModel() throws Exception {
        activate(Feature.FeatureName.VEHICLE_TRACKING);
        vhs.enqueue(new MockResponse().setBody("{\"code\":\"SUCCESS\",\"latitude\":48.1,\"longitude\":9.2}"));

        controller.fetchLocation();
        // The car location is awaited rather than read right after fetchLocation returns.
        MapTestSupport.await(() -> viewModel.getCarLocation() != null);

        // The coordinates of the SUCCESS answer become the car location.
        assertEquals(new LatLng(48.1, 9.2), viewModel.getCarLocation());
        assertEquals(new LatLng(48.0, 9.0), viewModel.getMyLocation());
        RecordedRequest request = vhs.takeRequest();
        // The path is the failure message, so a mismatch shows the request actually sent.
        assertTrue(request.getPath(), request.getPath().startsWith("/api/v1/vehicles/VIN1/location?"));
        // The user's latitude 48.0 travels as a query parameter.
        assertTrue(request.getPath(), request.getPath().contains("latitude=48.0"));
    }

    @Test
    public void unknownPositionHidesTheCar() throws Exception {
        activate(Feature.FeatureName.VEHICLE_LOCATOR);
        // Seeds a car location first so that its clearing can be seen.
        viewModel.updateLocations(new LatLng(48.0, 9.0), new LatLng(48.1, 9.2));
        assertEquals(new LatLng(48.1, 9.2), viewModel.getCarLocation());
        vhs.enqueue(new MockResponse().setBody("{\"code\":\"LOCATION_UNKNOWN\"}"));

        controller.fetchLocation();
        // Passes once the LOCATION_UNKNOWN answer has cleared the seeded car location.
        MapTestSupport.await(() -> viewModel.getCarLocation() == null);
    }

    @Test
    public void nothingIsAskedWithoutTrackerOrLocator() throws Exception {
        viewModel.updateFeatures(Collections.singletonList(
                new FeatureEnablement(Feature.FeatureName.VEHICLE_TRACKING.name(), Enablement.DEACTIVATED)));

        controller.fetchLocation();

        // No request reached the server and no car location was set.
        assertEquals(0, vhs.getRequestCount());
        assertNull(viewModel.getCarLocation());
    }
}
