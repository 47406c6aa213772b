/*
 * Tests EditHomeFavoriteActivity with a MockWebServer per test, standing in for the POI and
 * back-end services, and GeocoderShadow for address searches. The dispatcher serves the pois field
 * on a POI list GET, answers any other POI request with the id P1, and gives an empty list of
 * feature enablements. setUp also grants fine location and gives GPS a last known position, so the
 * screen has a current place. Tests open the editor the way the address picker does, then use
 * request(method) to pull out what the screen sent while letting its main-thread work go on.
 */
package com.ixtatia.mm.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The home address is set, found by a search, stored and removed through the POI service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class EditHomeFavoriteActivityTest {

    /**
     * A fresh server per test, started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Served on GET /api/v1/pois; a test sets it before open() to give the editor a stored home.
     */
    private String pois = "[]";

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The GET check comes before the prefix check, so POSTs and DELETEs, including
                // /api/v1/pois/H1, fall to the next branch.
                if (path.equals("/api/v1/pois") && request.getMethod().equals("GET")) {
                    return new MockResponse().setBody(pois);
                } else if (path.startsWith("/api/v1/pois")) {
                    // Creates and removals both get the id P1 back.
                    return new MockResponse().setBody("{\"id\":\"P1\"}");
                } else if (path.startsWith("/api/v1/appdata/featureenablements")) {
                    return new MockResponse().setBody("[]");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        MapTestSupport.prefs().setPoiUrl(server.url("/").toString());
        MapTestSupport.prefs().setBffService(server.url("/").toString());
        MapTestSupport.prefs().setSelectedVin("VIN1");
        // Fine-location permission, an enabled GPS provider and a last known fix at 48.1, 9.2 let
        // the screen read a current position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.1);
        here.setLongitude(9.2);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The next request of that method, the main looper running meanwhile (at most 10 s). */
    private RecordedRequest request(String method) throws InterruptedException {
        // Deadline ten seconds from now.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Waits up to 20 ms and returns null on timeout; requests of other methods, such as
            // the POI list GET, are taken and dropped.
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null && request.getMethod().equals(method)) {
                return request;
            }
            // Idling between polls lets the screen's main-thread work go on and issue the request
            // being waited for.
            ShadowLooper.idleMainLooper();
        }
        // Reached only when no request of that method arrived before the deadline.
        throw new AssertionError("no " + method + " request");
    }

    private ActivityController<EditHomeFavoriteActivity> open() {
        // as SelectAddressActivity.openHomeEditor starts it
        Activity caller = Robolectric.setupActivity(Activity.class);
        // The editor's start Intent is captured from the caller's shadow and built into the real
        // screen, so it gets the extras the app passes.
        EditFavoriteActivity.startEditor(caller, EditHomeFavoriteActivity.class, null, "Add home", false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // setup() takes the screen through create, start and resume.
        return Robolectric.buildActivity(EditHomeFavoriteActivity.class, intent).setup();
    }

    @Test
    public void foundAddressIsStoredAsHome() throws Exception {
        // Both known lines contain "Main Street", so the search below finds two.
        GeocoderShadow.know(GeocoderShadow.address("Main Street 5, Springfield", 48.11, 9.21),
                GeocoderShadow.address("Main Street 7, Springfield", 48.12, 9.22));
        ActivityController<EditHomeFavoriteActivity> controller = open();
        EditHomeFavoriteActivity activity = controller.get();

        activity.addressField.setText("Main Street");
        CoreTestSupport.allowClicks();
        activity.confirmButton.performClick();
        // The result list exists only after the search has run.
        MapTestSupport.await(() -> activity.findViewById(R.id.address_list) != null);
        ListView results = activity.findViewById(R.id.address_list);
        assertEquals(2, results.getCount());
        // Index 1 is "Main Street 7, Springfield", the second known address.
        results.performItemClick(results.getAdapter().getView(1, null, results), 1, 1);

        // request() skips the earlier GETs, so this is the create body.
        JSONObject created = new JSONObject(request("POST").getBody().readUtf8());
        assertEquals("HOME", created.getString("type"));
        assertEquals("Main Street 7, Springfield", created.getString("name"));
        // Compared within 1e-4 since the value passes through JSON as a double.
        assertEquals(48.12, created.getDouble("latitude"), 1e-4);
        // The result code is set once the create has been answered.
        MapTestSupport.await(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        assertEquals(View.VISIBLE, activity.detailsContainer.getVisibility());
    }

    @Test
    public void storedHomeIsRemoved() throws Exception {
        // A stored home and a work place; the editor must pick the HOME entry.
        pois = "[{\"id\":\"H1\",\"name\":\"Main Street 5\",\"type\":\"HOME\",\"latitude\":48.1,\"longitude\":9.2},"
                + "{\"id\":\"W1\",\"name\":\"Office\",\"type\":\"WORK\"}]";
        ActivityController<EditHomeFavoriteActivity> controller = open();
        EditHomeFavoriteActivity activity = controller.get();
        // The remove button shows once the stored home has loaded.
        MapTestSupport.await(() -> activity.removeAddress.getVisibility() == View.VISIBLE);
        assertEquals("Main Street 5", activity.addressField.getText().toString());

        activity.removeAddress.performClick();

        // The delete goes to the path of the stored home's id, H1.
        assertEquals("/api/v1/pois/H1", request("DELETE").getPath());
        MapTestSupport.await(activity::isFinishing);
    }

    /** A speech input that the user cancels comes back without results and changes nothing. */
    @Test
    public void cancelledSpeechInputKeepsTheStoredAddress() {
        pois = "[{\"id\":\"H1\",\"name\":\"Main Street 5\",\"type\":\"HOME\",\"latitude\":48.1,\"longitude\":9.2}]";
        EditHomeFavoriteActivity activity = open().get();
        // The mic gets its click listener only after setup work on the main looper.
        MapTestSupport.await(activity.micIcon::hasOnClickListeners);

        activity.micIcon.performClick();
        Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result with an empty Intent carries no recognised text.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_CANCELED, new Intent());

        assertEquals("Main Street 5", activity.addressField.getText().toString());
    }
}
