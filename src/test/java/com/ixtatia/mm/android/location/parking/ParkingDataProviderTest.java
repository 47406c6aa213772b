/*
 * Runs ParkingDataProvider against one MockWebServer that answers its three sources by path:
 * garages from the off-street service, zones from the on-street one and free spots from the
 * realtime one. The Recorder stands in for the map presenter, supplying a small area and the VIN,
 * and keeps what the provider reports. With all three sources enabled, loadSpots is expected to
 * deliver garage markers, zone polylines and free spots; tests then check that failing sources
 * give the generic error and an oversized area gives a clear without any request.
 */
package com.ixtatia.mm.android.location.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtatia.mbparkingkit.onstreet.OnstreetRepository;
import com.ixtatia.mbparkingkit.onstreet.OnstreetService;
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData;
import com.ixtatia.mbparkingkit.realtime.RealtimeRepository;
import com.ixtatia.mbparkingkit.realtime.RealtimeService;
import com.ixtatia.mbparkingkit.realtime.model.RealtimeData;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.marker.IDataProviderListener;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test builds its own provider through provider(), already activated.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingDataProviderTest {

    /**
     * Two garages around a null entry; two markers are expected, so the null is skipped. G1
     * reports free spaces and G2 none, which decides isAvailable.
     */
    static final String GARAGES = "{\"items\":[{\"id\":\"G1\",\"name\":\"Garage\","
            + "\"position\":{\"coordinates\":{\"latitude\":48.105,\"longitude\":11.505}},"
            + "\"details\":{\"businessHours\":{\"openNow\":true},\"availabilities\":{\"freeSpacesAvailable\":true}}},"
            + "null,"
            + "{\"id\":\"G2\",\"position\":{\"coordinates\":{\"latitude\":48.106,\"longitude\":11.506}},"
            + "\"details\":{\"businessHours\":{\"openNow\":true},\"availabilities\":{\"freeSpacesAvailable\":false}}}]}";
    /**
     * One zone whose polyline has two points, (48.1, 11.5) and (48.101, 11.501).
     */
    static final String ZONES = "{\"spaces\":[{\"id\":\"Z1\",\"realtime\":{\"indicator\":\"high\"},"
            + "\"geometry\":{\"polyline\":[{\"latitude\":48.1,\"longitude\":11.5},{\"latitude\":48.101,\"longitude\":11.501}]}}]}";
    /**
     * One free spot, R1, inside the Recorder's area.
     */
    static final String FREE_SPOTS = "{\"spots\":[{\"id\":\"R1\",\"coordinate\":{\"latitude\":48.107,\"longitude\":11.507},"
            + "\"details\":{\"street\":\"Main St\"}}],\"eventOffset\":7,\"timestamp\":\"T1\",\"timeToLive\":30}";

    private final MockWebServer server = new MockWebServer();
    private final Recorder listener = new Recorder();
    /**
     * dispatch runs on the server's threads, so additions are synchronized on the list itself.
     */
    private final List<String> paths = new ArrayList<>();
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                }
                // The garage path carries the VIN passed to loadSpots.
                if (path.startsWith("/backend/vehicles/WDD1/parking/v1/offstreet")) {
                    return new MockResponse().setBody(GARAGES);
                } else if (path.startsWith("/oaa/v1/spaces/")) {
                    return new MockResponse().setBody(ZONES);
                } else if (path.startsWith("/search/mb/v1/free-spots")) {
                    return new MockResponse().setBody(FREE_SPOTS);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The trailing slash is removed so base plus request path matches the prefixes checked
        // above.
        String base = server.url("/").toString().replaceAll("/$", "");
        prefs = CoreTestSupport.prefs();
        prefs.setParkingServiceUrl(base);
        prefs.setParkingOnStreetServiceUrl(base);
        prefs.setParkingRealtimeServiceUrl(base);
        prefs.setParkingOffStreetEnabled(true);
        prefs.setParkingOnStreetEnabled(true);
        prefs.setParkingRealtimeEnabled(true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ParkingDataProvider provider() {
        ParkingDataProvider provider = new ParkingDataProvider(new OnstreetRepository(new OnstreetService()),
                new RealtimeRepository(new RealtimeService()), listener);
        // An inactive provider refuses to fetch, as BaseDataProviderTest shows, so every provider
        // is switched on here.
        provider.setActive(true);
        return provider;
    }

    @Test
    public void loadsGaragesZonesAndFreeSpotsOfTheVisibleArea() {
        provider().loadSpots("WDD1");
        // Each result arrives through its own callback, so the test waits for all three.
        CoreTestSupport.await(() -> listener.markers != null && listener.zones != null && listener.freeSpots != null);

        assertEquals(BaseMarker.Type.PARKING, listener.markerType);
        assertEquals(2, listener.markers.size());
        ParkingMarker open = (ParkingMarker) listener.markers.get(0);
        assertEquals("G1", open.getMarkerId());
        assertEquals(new LatLng(48.105, 11.505), open.getPosition());
        assertTrue(open.isAvailable());
        // G2 reports no free spaces, so its marker is not available.
        assertFalse(((ParkingMarker) listener.markers.get(1)).isAvailable());

        assertEquals("Z1", listener.zones.get(0).getOnstreetSpot().getSpotId());
        assertEquals(2, listener.zones.get(0).getPolylineLow().getPoints().size());
        assertEquals("R1", listener.freeSpots.get(0).getRealtimeSpot().getSpotId());
        assertTrue(listener.finished);
        assertTrue(listener.errors.isEmpty());
    }

    @Test
    public void reportsTheGenericErrorOnlyWhenEverySourceFails() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every source answers 500.
                return new MockResponse().setResponseCode(500);
            }
        });
        provider().loadSpots("WDD1");
        CoreTestSupport.await(() -> !listener.errors.isEmpty());
        // The generic title is reported once every source has failed, and no garage markers are
        // delivered.
        assertEquals("Location_GenericErrorTitle", listener.errors.get(0));
        assertEquals(null, listener.markers);
    }

    @Test
    public void anAreaTooLargeLoadsNothing() {
        // Two degrees each way, against the Recorder's 0.01 by 0.01.
        listener.bounds = new LatLngBounds(new LatLng(47.0, 10.0), new LatLng(49.0, 12.0));
        provider().loadSpots("WDD1");
        // Checked without waiting: the clear happens within loadSpots and nothing is requested.
        assertTrue(listener.cleared);
        assertEquals(0, server.getRequestCount());
    }

    /** Stands in for the map presenter the provider reports to. */
    class Recorder implements IDataProviderListener {
        /**
         * Covers 48.1 to 48.11 and 11.5 to 11.51, which holds every garage, zone point and spot in
         * the answers above.
         */
        LatLngBounds bounds = new LatLngBounds(new LatLng(48.1, 11.5), new LatLng(48.11, 11.51));
        /**
         * The result fields are volatile so the waiting test thread sees writes from the
         * provider's threads.
         */
        volatile List<BaseMarker> markers;
        BaseMarker.Type markerType;
        volatile List<OnstreetData> zones;
        volatile List<RealtimeData> freeSpots;
        boolean finished;
        boolean cleared;
        final List<String> errors = new ArrayList<>();

        @Override public void onLoadingStarted(BaseMarker.Type markerType) { }
        /**
         * finished turns true only when a PARKING load finishes.
         */
        @Override public void onLoadingFinished(BaseMarker.Type markerType) { finished = markerType == BaseMarker.Type.PARKING; }
        @Override public void onDataLoadFailed() { }
        @Override public void onProviderError(String title, String description, BaseMarker.Type markerType) { errors.add(title); }
        @Override public void onMarkersCleared(BaseMarker.Type markerType) { cleared = true; }
        @Override public void onMarkersReceived(BaseMarker.Type markerType, List<BaseMarker> data) { this.markerType = markerType; markers = data; }
        @Override public void onRealtimeMarkersReceived(List<RealtimeData> data) {
            // polling stops after the first answer
            prefs.setParkingRealtimeEnabled(false);
            freeSpots = data;
        }
        @Override public void onOnstreetDataReceived(List<OnstreetData> data) { zones = data; }
        @Override public void onRealtimeDataReceived(List<RealtimeData> data) { }
        @Override public void onRealtimeDegradedMarkerReceived(String msg, int count) { }
        @Override public void onRouteReceived(List<LatLng> parkingRoute, List<LatLng> routeDetails, BaseMarker.Type markerType) { }
        @Override public String getCurrentVin() { return "WDD1"; }
        @Override public LatLng getUserLocation() { return null; }
        @Override public LatLngBounds getCameraBounds() { return bounds; }
    }
}
