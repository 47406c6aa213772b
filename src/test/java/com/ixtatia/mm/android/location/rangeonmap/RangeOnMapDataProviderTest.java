/*
 * Robolectric tests that let RangeOnMapDataProvider load the car's range map from a MockWebServer
 * through the repository that LocationRepositoryModule builds on EvTestBackend's Retrofit factory.
 * The provider reports back through Recorder, which supplies the VIN and stores the two point
 * lists of a drawn route, its marker type, and the title of any error. Loading runs
 * asynchronously, so each test polls the recorder with EvTestBackend.await before asserting.
 */
package com.ixtatia.mm.android.location.rangeonmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData;
import com.ixtatia.mbparkingkit.realtime.model.RealtimeData;
import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule;
import com.ixtatia.mm.android.location.evemsp.EvTestBackend;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.marker.IDataProviderListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reachable range of the car is drawn on the map, or the error the service reports is shown. */
@RunWith(RobolectricTestRunner.class)
public class RangeOnMapDataProviderTest {

    /**
     * A fresh server per test instance; it is started in setUp before the Retrofit factory takes
     * its address.
     */
    private final MockWebServer server = new MockWebServer();
    private final Recorder listener = new Recorder();
    private RangeOnMapDataProvider provider;

    @Before
    public void setUp() throws Exception {
        server.start();
        provider = new RangeOnMapDataProvider(new LocationRepositoryModule()
                .rangeOnMapRepository(EvTestBackend.retrofitClientFactory(server)), listener);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds one polygon with the given factor and two points at the given latitude, at longitudes
     * 9.1 and 9.2.
     */
    private static String polygon(int factor, double lat) {
        return "{\"factor\":" + factor + ",\"shapePoints\":[{\"lat\":" + lat + ",\"lng\":9.1},{\"lat\":" + lat
                + ",\"lng\":9.2}]}";
    }

    @Test
    public void theTwoInnermostPolygonsAreDrawn() throws Exception {
        // Factors arrive out of order (3, 1, 2); the provider must pick factor 1 (latitude 48) as
        // the first list and factor 2 (latitude 49) as the second, leaving factor 3 undrawn.
        server.enqueue(new MockResponse().setBody("{\"polygons\":[" + polygon(3, 50.0) + "," + polygon(1, 48.0) + ","
                + polygon(2, 49.0) + "]}"));

        provider.loadData();
        EvTestBackend.await(() -> listener.first != null);

        // The request path carries the VIN that Recorder.getCurrentVin returns.
        assertEquals("/api/v1/vehicles/WDD1/rangemap", EvTestBackend.path(server.takeRequest()));
        // First point of the factor-1 polygon: latitude 48.0 at longitude 9.1.
        assertEquals(new LatLng(48.0, 9.1), listener.first.get(0));
        // Second point of the factor-2 polygon: latitude 49.0 at longitude 9.2.
        assertEquals(new LatLng(49.0, 9.2), listener.second.get(1));
        assertEquals(BaseMarker.Type.RANGE_ON_MAP, listener.type);
        assertNull(listener.error);
    }

    @Test
    public void errorsShowTheKeysOfTheirCause() {
        // A body with an error code yields a title key built from it, so code 42 gives
        // ROM_Error_Title_42.
        server.enqueue(new MockResponse().setBody("{\"errorCode\":42}"));
        provider.loadData();
        EvTestBackend.await(() -> listener.error != null);
        assertEquals("ROM_Error_Title_42", listener.error);

        // Clearing the recorded title makes the next await wait for a fresh error instead of
        // passing at once.
        listener.error = null;
        // A bare HTTP 500 carries no error code and falls back to the general title key.
        server.enqueue(new MockResponse().setResponseCode(500));
        provider.loadData();
        EvTestBackend.await(() -> listener.error != null);
        assertEquals("ROM_Error_General_Title", listener.error);
        // Neither failed load drew a route, so no point list was ever recorded.
        assertNull(listener.first);
    }

    /** The map side of the provider: what it is asked to draw or show. */
    static class Recorder implements IDataProviderListener {
        List<LatLng> first;
        List<LatLng> second;
        BaseMarker.Type type;
        String error;

        @Override public void onLoadingStarted(BaseMarker.Type markerType) { }
        @Override public void onLoadingFinished(BaseMarker.Type markerType) { }
        @Override public void onDataLoadFailed() { }
        /**
         * Only the title is kept; the description is ignored by these tests.
         */
        @Override public void onProviderError(String title, String description, BaseMarker.Type markerType) { error = title; }
        @Override public void onMarkersCleared(BaseMarker.Type markerType) { }
        @Override public void onMarkersReceived(BaseMarker.Type markerType, List<BaseMarker> data) { }
        @Override public void onRealtimeMarkersReceived(List<RealtimeData> data) { }
        @Override public void onOnstreetDataReceived(List<OnstreetData> data) { }
        @Override public void onRealtimeDataReceived(List<RealtimeData> data) { }
        @Override public void onRealtimeDegradedMarkerReceived(String msg, int count) { }
        /**
         * Stores the two point lists and the marker type so the assertions can read them after the
         * await.
         */
        @Override public void onRouteReceived(List<LatLng> a, List<LatLng> b, BaseMarker.Type markerType) {
            first = a;
            second = b;
            type = markerType;
        }
        /**
         * The VIN the provider puts into the request path.
         */
        @Override public String getCurrentVin() { return "WDD1"; }
        /**
         * No user location or camera bounds are needed for loading a range map.
         */
        @Override public LatLng getUserLocation() { return null; }
        @Override public LatLngBounds getCameraBounds() { return null; }
    }
}
