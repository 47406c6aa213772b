/*
 * Checks EvCoreChargingStationDataProvider against a MockWebServer through the repository
 * LocationRepositoryModule builds, with Recorder as the listener that supplies the vin WDD1 and
 * the camera bounds. refreshMarkers asks the server for the locations inside those bounds and
 * reports them as markers of type EVCORECHARGING, then reports loading finished. A location
 * without geolocation still yields a marker, placed at 0,0. loadLocation emits the looked-up
 * location on getItemsObservable, and after a failed lookup an item is still emitted and the next
 * lookup for the same location comes through.
 */
package com.ixtatia.mm.android.location.evcorecharging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtatia.mm.android.location.dagger.LocationRepositoryModule;
import com.ixtatia.mm.android.location.evemsp.EvTestBackend;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.marker.IDataProviderListener;
import com.ixtatia.mbparkingkit.onstreet.model.OnstreetData;
import com.ixtatia.mbparkingkit.realtime.model.RealtimeData;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvCoreChargingStationDataProviderTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Receives the provider's callbacks and answers its questions for vin and bounds.
     */
    private final Recorder listener = new Recorder();
    private EvCoreChargingStationDataProvider provider;

    @Before
    public void setUp() throws Exception {
        server.start();
        provider = new EvCoreChargingStationDataProvider(new LocationRepositoryModule()
                .evCoreChargingRepository(EvTestBackend.retrofitClientFactory(server)), listener);
        // Activated for every test before anything is loaded.
        provider.setActive(true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loadsTheStationsOfTheVisibleAreaAsMarkers() throws Exception {
        // Two locations: L1 with coordinates and one available EVSE, L2 with no geolocation and no
        // stations; both are expected as markers.
        server.enqueue(new MockResponse().setBody("{\"locations\":["
                + "{\"locationId\":\"L1\",\"addressGeoLocations\":[{\"geoLocation\":{\"latitude\":48.15,\"longitude\":11.55}}],"
                + "\"stations\":[{\"stationId\":\"S1\",\"evses\":[{\"availability\":{\"status\":\"AVAILABLE\"}}]}]},"
                + "{\"locationId\":\"L2\",\"stations\":[]}]}"));

        provider.refreshMarkers();
        EvTestBackend.await(() -> listener.markers != null);

        RecordedRequest request = server.takeRequest();
        // The bbox holds the south-west then north-east corner of Recorder's bounds, 48.1,11.5 and
        // 48.2,11.6; decoding makes the check hold whether or not the commas are percent-encoded.
        assertEquals("/vehicles/WDD1/evchargingstations/v1/locations?bbox=48.1,11.5,48.2,11.6",
                URLDecoder.decode(request.getPath(), "UTF-8"));
        // L2 counts too, so a missing geolocation does not drop its location.
        assertEquals(2, listener.markers.size());
        BaseMarker<?> first = listener.markers.get(0);
        assertEquals("L1", first.getItemId());
        assertEquals(new LatLng(48.15, 11.55), first.getPosition());
        // Recorder keeps only the latest onMarkersReceived call, so this is the type of that
        // delivery.
        assertEquals(BaseMarker.Type.EVCORECHARGING, listener.markerType);
        assertTrue(listener.finished);
    }

    @Test
    public void aStationWithoutGeolocationGetsAMarkerPosition() {
        // A bare item with a null second argument gives position 0,0 instead of failing.
        assertEquals(new LatLng(0, 0), new EvCoreChargingMarker(new EvCoreChargingItem(), null).getPosition());
    }

    @Test
    public void aFailedStationLookupLetsTheNextOneThrough() {
        List<EvCoreChargingItem> items = new ArrayList<>();
        // The error handler swallows errors, so only the items counted in the list decide the
        // test.
        provider.getItemsObservable().subscribe(items::add, error -> { });
        server.enqueue(new MockResponse().setResponseCode(500));
        // The 500 answer fails this lookup, yet one item must arrive for the await to pass.
        provider.loadLocation("WDD1", "L1");
        EvTestBackend.await(() -> items.size() == 1);

        server.enqueue(new MockResponse().setBody("{\"locationId\":\"L1\",\"stations\":[]}"));
        // The same vin and location id again; this answer must come through after the failure.
        provider.loadLocation("WDD1", "L1");
        EvTestBackend.await(() -> items.size() == 2);
        assertEquals("L1", items.get(1).getLocationId());
    }

    /** Records what the provider reports, for the area the map shows. */
    static class Recorder implements IDataProviderListener {
        /**
         * Null until onMarkersReceived runs, so tests wait on it becoming non-null.
         */
        List<BaseMarker> markers;
        BaseMarker.Type markerType;
        /**
         * True only when finished loading was reported for the EVCORECHARGING type.
         */
        boolean finished;
        /**
         * Titles of provider errors in the order reported.
         */
        List<String> errors = new ArrayList<>();

        @Override public void onLoadingStarted(BaseMarker.Type markerType) { }
        @Override public void onLoadingFinished(BaseMarker.Type markerType) { finished = markerType == BaseMarker.Type.EVCORECHARGING; }
        @Override public void onDataLoadFailed() { }
        @Override public void onProviderError(String title, String description, BaseMarker.Type markerType) { errors.add(title); }
        @Override public void onMarkersCleared(BaseMarker.Type markerType) { }
        @Override public void onMarkersReceived(BaseMarker.Type markerType, List<BaseMarker> data) { this.markerType = markerType; markers = data; }
        @Override public void onRealtimeMarkersReceived(List<RealtimeData> data) { }
        @Override public void onOnstreetDataReceived(List<OnstreetData> data) { }
        @Override public void onRealtimeDataReceived(List<RealtimeData> data) { }
        @Override public void onRealtimeDegradedMarkerReceived(String msg, int count) { }
        @Override public void onRouteReceived(List<LatLng> a, List<LatLng> b, BaseMarker.Type markerType) { }
        /**
         * The vin the provider puts into the request path.
         */
        @Override public String getCurrentVin() { return "WDD1"; }
        @Override public LatLng getUserLocation() { return null; }
        /**
         * These bounds become the bbox query of the marker refresh.
         */
        @Override public LatLngBounds getCameraBounds() { return new LatLngBounds(new LatLng(48.1, 11.5), new LatLng(48.2, 11.6)); }
    }
}
