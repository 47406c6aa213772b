/*
 * Drives a PoiPresenter the way the map screen does and checks which marker layers it loads. setUp
 * points the car-sharing, taxi and parking services in the preferences at one MockWebServer, so
 * each test queues or dispatches JSON answers and then reads back the requests the presenter sent.
 * One Listener fills all three listener roles the presenter is built with: it supplies the visible
 * area and records the toggles, markers, cleared flags, error title and free spaces the presenter
 * reports. Loads finish asynchronously, so tests wait on MapTestSupport.await for a Listener field
 * before asserting.
 */
package com.ixtatia.mm.android.location.locationmap.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData;
import com.ixtatia.mbparkingkit.realtime.model.RealtimeData;
import com.ixtatia.mm.android.location.MapTestSupport;
import com.ixtatia.mm.android.location.car2go.model.Car2goItem;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.mytaxi.model.MyTaxiItem;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The car-sharing and taxi layers of the map load their cars for the visible area. */
@RunWith(RobolectricTestRunner.class)
public class PoiPresenterTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Passed to the presenter as its service, marker and loading listener at once, so its fields
     * show everything the presenter told the map.
     */
    private final Listener listener = new Listener();
    private AppPreferences prefs;
    private PoiPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server.start();
        prefs = MapTestSupport.prefs();
        prefs.setCgsUrl(server.url("/car2go").toString());
        prefs.setMyTaxiRadarUrl(server.url("/taxi").toString());
        // The trailing slash is stripped so that base plus request path gives paths that match the
        // prefixes the dispatchers below check, such as /search/mb/v1/free-spots.
        prefs.setParkingRealtimeServiceUrl(server.url("/").toString().replaceAll("/$", ""));
        presenter = new PoiPresenter(RuntimeEnvironment.getApplication(), listener, listener, listener);
        // Both layers are activated here because the car-sharing and taxi tests select them
        // without setting any enablements of their own.
        presenter.updateFeatureEnablements(Arrays.asList(
                new FeatureEnablement("CAR2GO", Enablement.ACTIVATED),
                new FeatureEnablement("MYTAXI", Enablement.ACTIVATED)));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds one taxi entry of the radar answer; every taxi sits at longitude 9.1, inside the
     * default area, so only the latitude and state decide whether it is kept.
     */
    private static String taxi(long id, double latitude, String state) {
        return "{\"id\":" + id + ",\"state\":\"" + state + "\",\"type\":\"TAXI\",\"coordinate\":{\"latitude\":"
                + latitude + ",\"longitude\":9.1}}";
    }

    @Test
    public void car2goLayerShowsTheCarsOfTheArea() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"vehicles\":[{\"id\":\"C1\",\"address\":\"Main Street 5\","
                + "\"license\":\"S-CG 1\",\"latitude\":48.05,\"longitude\":9.05}]}"));

        // Selecting the layer checks its preference and fetches the area the Listener reports,
        // (48.0, 9.0) to (48.1, 9.2).
        presenter.onMarkerTypeSelected(BaseMarker.Type.CAR2GO);
        MapTestSupport.await(() -> listener.markers != null);

        assertTrue(prefs.isCar2goChecked());
        assertEquals(BaseMarker.Type.CAR2GO, listener.markerType);
        Car2goItem car = (Car2goItem) listener.markers.get(0).getItem();
        assertEquals("S-CG 1", car.getLicense());
        assertEquals(new LatLng(48.05, 9.05), listener.markers.get(0).getPosition());
        // north-west and south-east corners of the visible area
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/car2go/vehicles", url.encodedPath());
        // With bounds (48.0, 9.0) to (48.1, 9.2), the upper-left pair is the north edge 48.1 with
        // the west edge 9.0, and the lower-right pair is 48.0 with 9.2.
        assertEquals("48.1", url.queryParameter("upperLeftLatitude"));
        assertEquals("9.0", url.queryParameter("upperLeftLongitude"));
        assertEquals("48.0", url.queryParameter("lowerRightLatitude"));
        assertEquals("9.2", url.queryParameter("lowerRightLongitude"));
    }

    @Test
    public void taxiLayerShowsActiveTaxisInsideTheArea() throws Exception {
        // Three taxis: 1 is ACTIVE at 48.05, inside the area; 2 is inside but INACTIVE; 3 is
        // ACTIVE but at 49.5, north of the 48.1 edge. Only taxi 1 is expected to become a marker.
        server.enqueue(new MockResponse().setBody("{\"poiList\":[" + taxi(1, 48.05, "ACTIVE") + ","
                + taxi(2, 48.06, "INACTIVE") + "," + taxi(3, 49.5, "ACTIVE") + "]}"));

        presenter.onMarkerTypeSelected(BaseMarker.Type.MYTAXI);
        MapTestSupport.await(() -> listener.markers != null);

        assertEquals(1, listener.markers.size());
        assertEquals("1", ((MyTaxiItem) listener.markers.get(0).getItem()).getId());
        HttpUrl url = server.takeRequest().getRequestUrl();
        // The taxi request names its first corner p1, here the north-west one, 48.1 and 9.0.
        assertEquals("48.1", url.queryParameter("p1Lat"));
        assertEquals("9.0", url.queryParameter("p1Lon"));
    }

    @Test
    public void theCarsOnTheirWayStayWhenTheMapLandsOnTheSameArea() {
        // the map's camera finishes framing the same points again (a model update) while the cars load
        server.enqueue(new MockResponse().setBody("{\"vehicles\":[{\"id\":\"C1\",\"latitude\":48.05,\"longitude\":9.05}]}"));

        presenter.onMarkerTypeSelected(BaseMarker.Type.CAR2GO);
        // Called with unchanged bounds before the first answer is awaited; a single request in
        // total shows the repeated area is not fetched again, the shouldFetch rule
        // BaseDataProviderTest checks.
        presenter.refreshActiveProvider();
        MapTestSupport.await(() -> listener.markers != null);

        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void theTaxisOnTheirWayStayWhenTheMapLandsOnTheSameArea() {
        server.enqueue(new MockResponse().setBody("{\"poiList\":[" + taxi(1, 48.05, "ACTIVE") + "]}"));

        presenter.onMarkerTypeSelected(BaseMarker.Type.MYTAXI);
        // Same check for the taxi layer: one queued answer, one request.
        presenter.refreshActiveProvider();
        MapTestSupport.await(() -> listener.markers != null);

        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void fiftyTaxisOrMoreAreNotShown() throws Exception {
        StringBuilder taxis = new StringBuilder();
        // Fifty ACTIVE taxis, ids 0 to 49, all at 48.05 inside the area.
        for (int i = 0; i < 50; i++) {
            taxis.append(i == 0 ? "" : ",").append(taxi(i, 48.05, "ACTIVE"));
        }
        server.enqueue(new MockResponse().setBody("{\"poiList\":[" + taxis + "]}"));

        presenter.onMarkerTypeSelected(BaseMarker.Type.MYTAXI);
        // With fifty taxis no markers are delivered, so the test waits for the selection to be
        // cleared instead and then expects markers still null.
        MapTestSupport.await(() -> listener.selectionCleared);

        assertNull(listener.markers);
    }

    @Test
    public void switchingLayersKeepsOnlyOneOn() {
        // One answer is queued per layer, since each selection may fetch.
        server.enqueue(new MockResponse().setBody("{\"vehicles\":[]}"));
        server.enqueue(new MockResponse().setBody("{\"poiList\":[]}"));

        presenter.onMarkerTypeSelected(BaseMarker.Type.CAR2GO);
        presenter.onMarkerTypeSelected(BaseMarker.Type.MYTAXI);

        assertTrue(prefs.isMyTaxiChecked());
        assertFalse(prefs.isCar2goChecked());
        // The newest toggle the presenter reported carries false, a layer being switched off as
        // the other is checked.
        assertEquals(Boolean.FALSE, listener.toggles.get(listener.toggles.size() - 1).second);
    }

    @Test
    public void failingServiceTurnsTheLayerOffWithAnError() {
        // A 500 answer makes the car-sharing load fail.
        server.enqueue(new MockResponse().setResponseCode(500));

        presenter.onMarkerTypeSelected(BaseMarker.Type.CAR2GO);
        MapTestSupport.await(() -> listener.errorTitle != null);

        // The Listener takes errorTitle from onPoiLoadingStarted, so the error reaches the map
        // through that callback with the generic title key.
        assertEquals("Location_GenericErrorTitle", listener.errorTitle);
        // A failed load also leaves the layer's preference unchecked.
        assertFalse(prefs.isCar2goChecked());
    }

    @Test
    public void tooLargeAreaLoadsNothing() {
        // A two-by-two-degree area, (47, 8) to (49, 10), against the 0.1 by 0.2 degrees of the
        // default.
        listener.bounds = new LatLngBounds(new LatLng(47.0, 8.0), new LatLng(49.0, 10.0));

        presenter.onMarkerTypeSelected(BaseMarker.Type.CAR2GO);

        // Both asserts follow the call with no waiting: the markers are cleared and no request
        // reaches the server.
        assertTrue(listener.markersCleared);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void theChargingStationLayerStaysOnWhenTheEnablementsUpdateAfterTheTap() throws Exception {
        // The vehicle's enablements are cached; the tap's fetch emits them, then the fresh ones
        String vin = "WDD2221231A000001";
        // Paths under /api/v1/dashboarddata/ get the charging-station layer ACTIVATED; every other
        // path gets an empty locations list.
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/api/v1/dashboarddata/")
                        ? "{\"metaData\":{\"featureEnablements\":[{\"name\":\"EV_CORE_CHARGING_STATION_PROVIDER\","
                        + "\"enablement\":\"ACTIVATED\"}]}}" : "{\"locations\":[]}");
            }
        });
        String base = server.url("/").toString().replaceAll("/$", "");
        prefs.setBffService(base);
        prefs.setEvCoreChargingStationProviderUrl(base);
        prefs.setSelectedVin(vin);
        // Blocks on the first emission so the enablements for this VIN have been fetched once
        // before the tap.
        presenter.gatewayRepository.getFeatureEnablements(vin).first().toBlocking().single();
        // Requests counted from here on are caused by the tap.
        int before = server.getRequestCount();

        presenter.onMarkerTypeSelected(BaseMarker.Type.EVCORECHARGING);
        // Waits until the tap has caused at least two requests beyond the primed ones.
        MapTestSupport.await(() -> server.getRequestCount() >= before + 2);
        // the fresh enablements land on the main looper after their answer
        Thread.sleep(500);
        MapTestSupport.await(() -> true);

        // The layer must still be enabled once the fresh enablements have been applied.
        assertTrue(prefs.isEvEnabled());
    }

    /** The gateway's enablements with the charging-station layer on, and one station for every area. */
    private void serveOneChargingStation() {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // Location L1 sits at 48.05, 9.1, inside the default area and the dragged-to area
                // the tests use.
                return new MockResponse().setBody(request.getPath().startsWith("/api/v1/dashboarddata/")
                        ? "{\"metaData\":{\"featureEnablements\":[{\"name\":\"EV_CORE_CHARGING_STATION_PROVIDER\","
                        + "\"enablement\":\"ACTIVATED\"}]}}"
                        : "{\"locations\":[{\"locationId\":\"L1\",\"addressGeoLocations\":[{\"geoLocation\":"
                        + "{\"latitude\":48.05,\"longitude\":9.1}}],\"stations\":[]}]}");
            }
        });
        // The gateway and the charging-station provider share this server; the trailing slash is
        // stripped as in setUp.
        String base = server.url("/").toString().replaceAll("/$", "");
        prefs.setBffService(base);
        prefs.setEvCoreChargingStationProviderUrl(base);
        prefs.setSelectedVin("WDD2221231A000001");
    }

    @Test
    public void theLayerTheDashboardCheckedLoadsTheAreaTheMapIsDraggedTo() {
        // The dashboard's tile checks the layer; the map opens on the whole world
        serveOneChargingStation();
        // Set before the presenter is built, so the new presenter starts with the charging-station
        // layer on.
        prefs.setChargingStationSelected(true);
        // The world-spanning bounds are too large to load, so construction ends in markersCleared,
        // which the next await waits for.
        listener.bounds = new LatLngBounds(new LatLng(-56.8, -56.25), new LatLng(60.3, 56.25));
        PoiPresenter opened = new PoiPresenter(RuntimeEnvironment.getApplication(), listener, listener, listener);
        MapTestSupport.await(() -> listener.markersCleared);
        // The map now shows the default small area, which holds L1.
        listener.bounds = new LatLngBounds(new LatLng(48.0, 9.0), new LatLng(48.1, 9.2));

        // the map's touch end, a second after the drag
        opened.refreshActiveProvider();
        MapTestSupport.await(() -> listener.markers != null);

        assertEquals(BaseMarker.Type.EVCORECHARGING, listener.markerType);
        assertEquals("L1", listener.markers.get(0).getItemId());
    }

    @Test
    public void theLayerTheDashboardCheckedCanBeSwitchedOffAndOnAgain() throws Exception {
        serveOneChargingStation();
        prefs.setChargingStationSelected(true);
        // Built with the default small area, this presenter loads L1 on its own; the await below
        // waits for that load.
        PoiPresenter opened = new PoiPresenter(RuntimeEnvironment.getApplication(), listener, listener, listener);
        MapTestSupport.await(() -> listener.markers != null);
        int before = server.getRequestCount();

        // The first tap switches the layer the presenter opened with off.
        opened.onMarkerTypeSelected(BaseMarker.Type.EVCORECHARGING);
        // the tap's fetch brings fresh enablements, which land on the main looper after their answer
        MapTestSupport.await(() -> server.getRequestCount() > before);
        Thread.sleep(500);
        MapTestSupport.await(() -> true);
        // Reset so the next await waits for the second tap's markers and not the first load's.
        listener.markers = null;
        // The second tap switches the layer back on and loads L1 again.
        opened.onMarkerTypeSelected(BaseMarker.Type.EVCORECHARGING);
        MapTestSupport.await(() -> listener.markers != null);

        assertTrue(prefs.isEvCoreChargingChecked());
        assertEquals("L1", listener.markers.get(0).getItemId());
    }

    @Test
    public void theParkingLayerDrawsTheFreeSpacesItIsSent() {
        // The free-spaces service answers one space inside the visible area
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                // Only the free-spots path answers; every other parking path gets 404, so the
                // drawn spot can come only from the free-spaces service.
                return request.getPath().startsWith("/search/mb/v1/free-spots")
                        ? new MockResponse().setBody("{\"spots\":[{\"id\":\"R1\",\"coordinate\":{\"latitude\":48.05,"
                        + "\"longitude\":9.1},\"details\":{}}],\"eventOffset\":1,\"timestamp\":\"T1\",\"timeToLive\":300}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        // The parking layer needs its own enablements, PARKING and PARKING_REALTIME, before it is
        // selected.
        presenter.updateFeatureEnablements(Arrays.asList(new FeatureEnablement("PARKING", Enablement.ACTIVATED),
                new FeatureEnablement("PARKING_REALTIME", Enablement.ACTIVATED)));

        presenter.onMarkerTypeSelected(BaseMarker.Type.PARKING);
        MapTestSupport.await(() -> listener.drawnFreeSpaces != null);

        assertEquals("R1", listener.drawnFreeSpaces.get(0).getRealtimeSpot().getSpotId());
    }

    /** The map's toggles, markers and loading view as the presenter drives them. */
    private static class Listener implements IPoiServiceListener, IPoiMarkerListener, IPoiLoadingListener {
        /**
         * The visible area, 0.1 degrees of latitude by 0.2 of longitude; tests reassign it to
         * stand for a larger or moved map.
         */
        LatLngBounds bounds = new LatLngBounds(new LatLng(48.0, 9.0), new LatLng(48.1, 9.2));
        /**
         * Every toggle in the order the presenter reported it.
         */
        final List<android.util.Pair<BaseMarker.Type, Boolean>> toggles = new ArrayList<>();
        BaseMarker.Type markerType;
        List<BaseMarker> markers;
        boolean selectionCleared;
        boolean markersCleared;
        String errorTitle;
        /**
         * volatile so the waiting test thread sees the spots whichever thread delivers them.
         */
        volatile List<RealtimeData> drawnFreeSpaces;

        @Override public void onToggle(BaseMarker.Type type, boolean state) {
            toggles.add(new android.util.Pair<>(type, state));
        }
        @Override public void updateButtonVisibility(BaseMarker.Type type, boolean show) { }
        @Override public void showDisabledIcon(BaseMarker.Type type) { }
        @Override public void onMarkerLoadingStarted() { }
        @Override public void onMarkerLoadingFinished() { }
        @Override public LatLngBounds getCameraBound() {
            return bounds;
        }
        @Override public void onMarkersLoaded(BaseMarker.Type type, List<BaseMarker> loaded) {
            markerType = type;
            markers = loaded;
        }
        @Override public void onMarkersRefreshed() { }
        @Override public void onMarkerTypeSelected(BaseMarker.Type type) { }
        @Override public void onMarkersCleared() {
            markersCleared = true;
        }
        @Override public void onMarkerSelectionCleared() {
            selectionCleared = true;
        }
        /**
         * A fixed position inside the default area.
         */
        @Override public LatLng getMyLocation() {
            return new LatLng(48.05, 9.1);
        }
        @Override public void onRouteBoundsChanged(List<LatLng> route, List<LatLng> points) { }
        @Override public void onRealtimeDataLoaded(List<RealtimeData> realtimeData) { }
        @Override public void onOnstreetDataLoaded(List<OnstreetData> onstreetData) { }
        @Override public String getCurrentVin() {
            return "VIN1";
        }
        @Override public void onRealtimeMarkersUpdated(List<RealtimeData> realtimeData) {
            // drawn as markers; the polling stops here
            MapTestSupport.prefs().setParkingRealtimeEnabled(false);
            drawnFreeSpaces = realtimeData;
        }
        @Override public void onRealtimeDegradedMarkerReceived(String vin, int degradedFlags) { }
        @Override public void clearRealtimeData() { }
        /**
         * Keeps the title, so the generic error of a failed load can be checked here.
         */
        @Override public void onPoiLoadingStarted(String title, String message, BaseMarker.Type type) {
            errorTitle = title;
        }
        @Override public void onPoiLoadingFinished(boolean loading, BaseMarker.Type type) { }
        @Override public void onPoiLoadingFailed() { }
    }
}
