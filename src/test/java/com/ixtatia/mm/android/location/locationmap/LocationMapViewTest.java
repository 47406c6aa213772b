package com.ixtatia.mm.android.location.locationmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.ixtatia.mm.android.AppDriver;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.GeocoderShadow;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.MapTestSupport;
import com.ixtatia.mm.android.location.OscarMapView;
import com.ixtatia.mm.android.location.SelectAddressActivity;
import com.ixtatia.mm.android.location.fragment.presenter.ILocationFragmentListener;
import com.ixtatia.mm.android.location.fragment.presenter.LocationFragmentPresenter;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.maps.internal.MapRendererStandIn;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import rx.Subscription;

/** The map screen from the drawer, on the map renderer's stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppDriver.UnrootedDevice.class, AppDriver.PlayServicesPresent.class, GeocoderShadow.class})
public class LocationMapViewTest {

    private static final String TO_THE_MAP = "click:Select country and language;click:Germany;click:English;"
            + "click:id/countryselection_continue_button;click:id/accept_tos_checkbox;click:id/continue_button;"
            + "click:id/coaching_login_button;signin;click:Not now;drawer;click:Location;allow;click:OK;click:Enable location";

    private static void walk(AppDriver driver, String steps) throws Exception {
        for (String step : steps.split(";")) {
            driver.step(step);
        }
    }

    @Test
    public void theMapIsInItsContainerAndATapOnTheCarShowsItsDetails() throws Exception {
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            // the data file's car stands at 48.7791,9.1764 (its address a step away), its phone at 48.7758,9.1829
            GeocoderShadow.know(GeocoderShadow.address("Car Street 1", 48.7792, 9.1765),
                    GeocoderShadow.address("Phone Street 2", 48.7758, 9.1829));
            driver.launch();
            walk(driver, TO_THE_MAP);
            FrameLayout container = driver.current().findViewById(R.id.map_container);
            assertTrue(container.getChildAt(0) instanceof OscarMapView);

            // the car's marker is the first the map holds
            assertTrue(MapRendererStandIn.shown().tapMarker("#1"));
            driver.settle();
            TextView address = driver.current().findViewById(R.id.carlocation_details_address);
            assertEquals(View.VISIBLE, address.getVisibility());
            assertEquals("Car Street 1", address.getText().toString());
            assertEquals(Color.BLACK, address.getCurrentTextColor());

            CoreTestSupport.allowClicks();
            driver.current().findViewById(R.id.carlocation_details_button).performClick();
            Intent navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            driver.settle();
            assertTrue(navigation.getDataString(), navigation.getDataString().startsWith("google.navigation:q=48.7791,9.1764&"));
        }
    }

    @Test
    public void theRouteToADestinationFromTheSearchIsDrawnOnTheMapShownAfterIt() throws Exception {
        // The search screen stops the map; the route is found once the map is back
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            driver.launch();
            // the map opened once, after "Use your location?" is allowed on a later visit
            walk(driver, TO_THE_MAP.replace(";click:Enable location", ";restart;drawer;click:Location;click:Allow")
                    + ";click:id/location_searchbox_textview;type:id/address_input=Hauptbahnhof;click:id/confirm;"
                    + "click:Hauptbahnhof, Arnulf-Klett-Platz 2, 70173 Stuttgart;idle:2000");
            List<String> map = MapRendererStandIn.shown().describe();
            assertTrue(map.toString(), map.contains("polyline 11 points"));
        }
    }

    @Test
    public void theDestinationFromTheSearchIsSentToTheCarFromThePanel() throws Exception {
        // The search screen stopped the map; the panel's "Send to car" still reaches the car,
        // for the next destination too (the first one's route is still on the model when it is picked)
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            driver.launch();
            walk(driver, TO_THE_MAP + ";click:id/location_searchbox_textview;type:id/address_input=Mercedes;"
                    + "click:id/confirm;click:Mercedesstraße 100, 70372 Stuttgart;idle:2000;click:Send to car");
            assertTrue(driver.texts(), driver.texts().contains("\"Sent to vehicle\""));
            walk(driver, "idle:2000;click:id/location_searchbox_textview;type:id/address_input=Hauptbahnhof;"
                    + "click:id/confirm;click:Hauptbahnhof, Arnulf-Klett-Platz 2, 70173 Stuttgart;idle:2000");
            // the panel shows (the collapse asked for when the search stopped the expanded map ends)
            assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED,
                    ((SlidingUpPanelLayout) driver.current().findViewById(R.id.sliding_layout)).getPanelState());
            walk(driver, "click:Send to car");
            assertTrue(driver.texts(), driver.texts().contains("\"Sent to vehicle\""));
        }
    }

    @Test
    public void anEarlierDestinationIsNotRoutedAgainWhenTheFeaturesAreLoadedAgain() throws Exception {
        // Two destinations picked in a row; the first one's route request ends with its answer
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            driver.launch();
            walk(driver, TO_THE_MAP
                    + ";click:id/location_searchbox_textview;type:id/address_input=Königstraße;click:id/confirm;"
                    + "click:Königstraße 1, 70173 Stuttgart;idle:2000"
                    + ";click:id/location_searchbox_textview;type:id/address_input=Hauptbahnhof;click:id/confirm;"
                    + "click:Hauptbahnhof, Arnulf-Klett-Platz 2, 70173 Stuttgart;idle:2000");
            List<String> routed = new CopyOnWriteArrayList<>();
            Subscription states = MapTestSupport.location(LocationMapViewModel.class).getLocationSubject()
                    .subscribe(model -> routed.add(model.getRoutingRequest() == null ? "" : model.getRoutingRequest().getDestinationLabel()));
            // the features are loaded again (the drawer and the dashboard do so on each start)
            MapTestSupport.location(GatewayRepository.class)
                    .getFeatureEnablements(MapTestSupport.prefs().getSelectedVin()).first().subscribe();
            driver.step("idle:2000");
            states.unsubscribe();
            assertFalse(routed.toString(), routed.isEmpty() || routed.stream().anyMatch(label -> label.startsWith("Königstraße")));
        }
    }

    @Test
    public void theMapViewDroppedBeforeLocationIsEnabledRendersTheModelNoMore() throws Exception {
        // "Enable location" builds a new map view; the dropped one framed its camera on each state and
        // published the state again when done, so the model was published on and on, the map stopped or not
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            driver.launch();
            walk(driver, TO_THE_MAP.substring(0, TO_THE_MAP.indexOf(";allow")));
            View dropped = driver.current().findViewById(R.id.map_container);
            while (!(dropped instanceof LocationMapView)) {
                dropped = (View) dropped.getParent();
            }
            walk(driver, TO_THE_MAP.substring(TO_THE_MAP.indexOf(";allow") + 1) + ";click:id/location_searchbox_textview");
            // its vehicle stream ends too (it published each vehicle update into the new map's buffer)
            Field vehicle = com.ixtatia.mm.android.location.fragment.presenter.BaseLocationMapPresenter.class
                    .getDeclaredField("vehicleSubscription");
            vehicle.setAccessible(true);
            assertTrue(((Subscription) vehicle.get(((LocationMapView) dropped).getPresenter())).isUnsubscribed());
            AtomicInteger published = new AtomicInteger();
            Subscription states = MapTestSupport.location(LocationMapViewModel.class).getLocationSubject().skip(1)
                    .subscribe(model -> published.incrementAndGet());
            driver.step("idle:2000");
            states.unsubscribe();
            assertEquals(0, published.get());
        }
    }

    @Test
    public void theFeatureMessagesOfTheMapAreShownOnce() throws Exception {
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            driver.launch();
            walk(driver, TO_THE_MAP.substring(0, TO_THE_MAP.indexOf(";drawer")));
            AtomicInteger shown = new AtomicInteger();
            ILocationFragmentListener listener = (ILocationFragmentListener) Proxy.newProxyInstance(
                    ILocationFragmentListener.class.getClassLoader(), new Class<?>[]{ILocationFragmentListener.class},
                    (proxy, method, args) -> method.getName().equals("showFeatureMessages") ? shown.incrementAndGet() : null);
            // the features and the app sections each come as stored, then as loaded again
            new LocationFragmentPresenter(driver.current(), listener).loadFeatureMessages();
            driver.step("idle:2000");
            assertEquals(1, shown.get());
        }
    }

    @Test
    public void theCommutePushOpensTheMapOnTheRouteToWork() throws Exception {
        // "Leave now" with a work address saved: the map frames the route from the car to work
        ObjectNode data = (ObjectNode) new ObjectMapper().readTree(new File("stubs/standin/data.json"));
        ((ArrayNode) data.path("pois").path("driver@example.com")).addObject()
                .put("id", "poi-work").put("name", "Work").put("latitude", 48.784).put("longitude", 9.1817)
                .put("type", "WORK").put("group", "PERSONAL");
        File copy = File.createTempFile("data", ".json");
        copy.deleteOnExit();
        new ObjectMapper().writeValue(copy, data);
        try (AppDriver driver = new AppDriver(copy, null, false)) {
            driver.launch();
            walk(driver, TO_THE_MAP.replace("click:Not now", "click:Allow") + ";drawer;click:Home;push:{\"type\":"
                    + "\"commute_leave_now\",\"title\":\"Commute\",\"message\":\"Leave now\"};notification;idle:2000");
            List<String> map = MapRendererStandIn.shown().describe();
            assertTrue(map.toString(), map.contains("polyline 11 points"));
            // between the car (48.7791,9.1764) and work
            assertTrue(map.toString(), map.get(0).startsWith("camera 48.78"));
        }
    }

    @Test
    public void aTappedCar2goCarShowsItsDetails() throws Exception {
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            driver.launch();
            walk(driver, TO_THE_MAP + ";click:id/toggle_car2go_button;idle:2000");
            // the data file's car2go cars in the area come after the car's own marker
            assertTrue(MapRendererStandIn.shown().tapMarker("#2"));
            driver.settle();
            TextView license = driver.current().findViewById(R.id.car2go_license);
            assertEquals(View.VISIBLE, license.getVisibility());
            // dark on the light panel
            assertEquals(Color.BLACK, license.getCurrentTextColor());
        }
    }

    @Test
    public void theRangeBannerShowsOnlyWithTheRangeOnTheMap() throws Exception {
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            driver.launch();
            walk(driver, TO_THE_MAP.replace("drawer;click:Location", "drawer;click:id/show_vehicle_list_toggle;"
                    + "click:Compact EV;drawer;click:Location"));
            View banner = driver.current().findViewById(R.id.rom_info_popup_view);
            assertEquals(View.GONE, banner.getVisibility());

            walk(driver, "click:id/rangeonmap_button;idle:1000");
            assertEquals(View.VISIBLE, banner.getVisibility());
            // the range switched off takes its banner along
            walk(driver, "click:id/rangeonmap_button");
            assertEquals(View.GONE, banner.getVisibility());
        }
    }

    @Test
    public void aCombustionCarLeavesNoEvValuesAndItsMapOpensTheSearch() throws Exception {
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            // a value an electric car left before
            EvEmspPreferences.getInstance(RuntimeEnvironment.getApplication()).setMaxSoc(80);
            driver.launch();
            walk(driver, TO_THE_MAP);
            // no range on this car's map, so no range banner
            assertEquals(View.GONE, driver.current().findViewById(R.id.rom_info_popup_view).getVisibility());
            walk(driver, "click:id/location_searchbox_textview");
            assertEquals(-1, EvEmspPreferences.getInstance(RuntimeEnvironment.getApplication()).getMaxSoc());
            assertTrue(driver.current() instanceof SelectAddressActivity);
        }
    }

    @Test
    public void theParkingLayerShowsTheOngoingParkingInItsBanner() throws Exception {
        // The EV parks in a paid zone (its payment service), then its map's parking layer is switched on
        // the parking kit builds its clients once a process, with the addresses of that time
        Field kitClients = com.ixtatia.mbparkingkit.api.RetrofitClientFactory.class.getDeclaredField("mInstance");
        kitClients.setAccessible(true);
        kitClients.set(null, null);
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            HttpURLConnection start = (HttpURLConnection) new URL(System.getProperty("services.base")
                    + "/parkingPaymentServiceUrl/v1/vehicles/TESTVEH1CLE000002/parking").openConnection();
            start.setRequestMethod("POST");
            start.setDoOutput(true);
            start.getOutputStream().write("{\"spotId\":\"Z-STR-7\"}".getBytes(StandardCharsets.UTF_8));
            assertEquals(200, start.getResponseCode());
            driver.launch();
            walk(driver, TO_THE_MAP.replace("drawer;click:Location", "drawer;click:id/show_vehicle_list_toggle;"
                    + "click:Compact EV;drawer;click:Location") + ";click:id/centralize_map_button;click:id/toggle_parking_button");

            assertEquals(View.VISIBLE, driver.current().findViewById(R.id.ongoing_parking_banner).getVisibility());
            String address = ((TextView) driver.current().findViewById(R.id.tv_parking_details_address)).getText().toString();
            assertTrue(address, address.startsWith("Kronprinzstraße") && address.contains("Stuttgart"));
        }
    }

    @Test
    public void eachToggleLayerHoldsItsButtonsOnce() {
        android.app.Activity activity = Robolectric.setupActivity(android.app.Activity.class);
        assertEquals(1, new ToggleLayerLeft(activity).getChildCount());
        assertEquals(1, new ToggleLayerRight(activity).getChildCount());
    }
}
