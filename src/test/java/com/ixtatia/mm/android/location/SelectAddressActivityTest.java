/*
 * Tests SelectAddressActivity opened as the map opens it, with a MockWebServer per test that
 * answers only the POI list and GeocoderShadow supplying search hits. setUp points the POI and
 * back-end preferences at the server and sets the vehicle VIN1 and user state MAIN_USER. open()
 * captures the launch Intent through a host fragment, builds the screen, keeps its controller for
 * tests that tear it down later, and waits until the recent-address list has its adapter. search()
 * types and confirms text and returns the result list, and destination() reads the name of the
 * picked destination.
 */
package com.ixtatia.mm.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.onboarding.ShareTutorialActivity;
import com.ixtatia.mm.android.user.CompositeDataStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A destination is searched or picked from favourites and recent addresses. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class SelectAddressActivityTest {

    /**
     * Home favourite with a full street address.
     */
    private static final String HOME = "{\"id\":\"H1\",\"name\":\"Home Street 1\",\"type\":\"HOME\",\"latitude\":48.2,\"longitude\":9.3,"
            + "\"address\":{\"streetName\":\"Home Street\",\"streetNumber\":\"1\",\"city\":\"Springfield\"}}";
    /**
     * A saved place with an alias; one test adds a frontendId to it by string replacement.
     */
    private static final String GYM = "{\"id\":\"C1\",\"name\":\"Gym Road 3\",\"alias\":\"Gym\",\"type\":\"SAVED_LOCATION\",\"latitude\":48.3,\"longitude\":9.4}";

    private final MockWebServer server = new MockWebServer();
    private String pois = "[]";
    /**
     * Kept so a test can take the screen through pause, stop and destroy after it finishes.
     */
    private ActivityController<SelectAddressActivity> controller;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the POI list path is answered, for any method; everything else gets 404.
                if (request.getPath().equals("/api/v1/pois")) {
                    return new MockResponse().setBody(pois);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        MapTestSupport.prefs().setPoiUrl(server.url("/").toString());
        MapTestSupport.prefs().setBffService(server.url("/").toString());
        MapTestSupport.prefs().setSelectedVin("VIN1");
        MapTestSupport.prefs().setUserState("MAIN_USER");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opened from the map's search box as LocationFragment launches it; waits for the favourites. */
    private SelectAddressActivity open() {
        FragmentActivity map = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so the launch below can start an activity
        // through it.
        map.getSupportFragmentManager().beginTransaction().add(fragment, "map").commitNow();
        SelectAddressActivity.launch(fragment, null, new LatLng(48.1, 9.2), null, View.VISIBLE, View.VISIBLE, false, 0);
        // The fragment's launch is recorded on its host activity's shadow, from which the Intent
        // is taken.
        controller = Robolectric.buildActivity(SelectAddressActivity.class, shadowOf(map).getNextStartedActivity()).setup();
        SelectAddressActivity activity = controller.get();
        // The adapter is set once favourites and recent addresses have loaded.
        MapTestSupport.await(() -> activity.recentlySentList.getAdapter() != null);
        return activity;
    }

    /** The text typed and confirmed; the list of the addresses found. */
    private static ListView search(SelectAddressActivity activity, String text) {
        activity.addressField.setText(text);
        CoreTestSupport.allowClicks();
        activity.confirmButton.performClick();
        MapTestSupport.await(() -> activity.findViewById(R.id.address_list) != null);
        return activity.findViewById(R.id.address_list);
    }

    private static String destination(SelectAddressActivity activity) {
        return activity.routingRequest.getRoutingRequest().getDestination().getName();
    }

    @Test
    public void searchedAddressIsPickedAndKeptAsRecent() {
        GeocoderShadow.know(GeocoderShadow.address("Main Street 5, Springfield", 48.11, 9.21),
                GeocoderShadow.address("Main Street 7, Springfield", 48.12, 9.22));
        SelectAddressActivity activity = open();

        ListView results = search(activity, "Main Street");
        assertEquals(2, results.getCount());
        // Index 1 is "Main Street 7, Springfield", which must come back as the destination and as
        // the first recent address.
        results.performItemClick(results.getAdapter().getView(1, null, results), 1, 1);

        MapTestSupport.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Main Street 7, Springfield", destination(activity));
        assertEquals("Main Street 7, Springfield", activity.recentlySentAddresses.getRecentLocations().get(0).getName());
    }

    /** Location sharing not on, the pick goes to the car; the car answers after the screen is gone. */
    @Test
    public void aSendAnsweredAfterTheScreenIsGoneShowsAsSent() throws Exception {
        // Try-with-resources closes the backend even when an assertion fails.
        try (DashTestBackend backend = new DashTestBackend()) {
            backend.vehicle("MAIN_USER", "", "{}");
            CompositeDataStore store = CoreTestSupport.provided("compositeDataStoreProvider");
            store.loadUser();
            // The user is loaded first so a selected vehicle exists to send to.
            MapTestSupport.await(() -> store.getSelectedVehicle() != null);
            String poi = "POST /api/v1/vehicles/" + DashTestBackend.VIN + "/poi";
            // The vehicle POI answer is held back one second, so it arrives after the screen is
            // destroyed.
            backend.on(poi, new MockResponse().setBody("{}").setHeadersDelay(1, TimeUnit.SECONDS));
            GeocoderShadow.know(GeocoderShadow.address("Main Street 5, Springfield", 48.11, 9.21),
                    GeocoderShadow.address("Main Street 7, Springfield", 48.12, 9.22));
            SelectAddressActivity activity = open();

            ListView results = search(activity, "Main Street");
            // Index 0 is "Main Street 5, Springfield".
            results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
            MapTestSupport.await(activity::isFinishing);
            // The screen is destroyed while the send is still waiting for its answer.
            controller.pause().stop().destroy();

            MapTestSupport.await(() -> ShadowToast.shownToastCount() > 0);
            assertEquals("Sent to vehicle", ShadowToast.getTextOfLatestToast());
            // The toast still appears, and exactly one send reached the vehicle endpoint.
            assertEquals(1, backend.count(poi));
        }
    }

    @Test
    public void spokenDestinationIsSearched() {
        GeocoderShadow.know(GeocoderShadow.address("Main Street 5, Springfield", 48.11, 9.21),
                GeocoderShadow.address("Main Street 7, Springfield", 48.12, 9.22));
        SelectAddressActivity activity = open();

        activity.micIcon.performClick();
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> heard = new ArrayList<>(Arrays.asList("Main Street", "Main Street 5"));
        // Two hypotheses are returned; two hits match the first, "Main Street", which both known
        // lines contain, while "Main Street 5" would match one.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, new Intent().putExtra(RecognizerIntent.EXTRA_RESULTS, heard));

        MapTestSupport.await(() -> activity.findViewById(R.id.address_list) != null);
        assertEquals(2, ((ListView) activity.findViewById(R.id.address_list)).getCount());
    }

    @Test
    public void favouritesAndRecentAddressesAreOffered() {
        pois = "[" + HOME + "," + GYM + "]";
        SendToCarLocation recent = new SendToCarLocation();
        recent.setName("Old Town 9");
        recent.setLatitude(48.4);
        recent.setLongitude(9.5);
        // The same recent place is added twice and must be listed once.
        MapTestSupport.location(RecentlySentAddresses.class).addRecentLocation(recent);
        // sent twice, listed once
        MapTestSupport.location(RecentlySentAddresses.class).addRecentLocation(recent);
        SelectAddressActivity activity = open();

        assertEquals(View.VISIBLE, activity.favorite1View.getVisibility());
        assertEquals(1, activity.recentlySentList.getCount());
        assertEquals(View.VISIBLE, activity.recentlySentHeader.getVisibility());

        // Picking home finishes the screen at once, since its position is already loaded.
        activity.homeFavoriteView.findViewById(R.id.address_hit_box).performClick();

        assertTrue(activity.isFinishing());
        assertEquals("Home Street 1", destination(activity));
        // home is no recent address
        assertEquals(1, activity.recentlySentAddresses.getRecentLocations().size());
    }

    /** A saved favourite's Edit hands the editor the favourite's front-end id, by which the editor finds it. */
    @Test
    public void aFavouritesEditOpensItsEditorWithItsFrontendId() {
        // The replacement adds frontendId VIN1-42 right after the gym's id.
        pois = "[" + HOME + "," + GYM.replace("{\"id\":\"C1\",", "{\"id\":\"C1\",\"frontendId\":\"VIN1-42\",") + "]";
        SelectAddressActivity activity = open();

        activity.favorite1View.findViewById(R.id.edit).performClick();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditCustomFavoriteActivity.class.getName(), editor.getComponent().getClassName());
        // The editor must get the front-end id, not the server id C1.
        assertEquals("VIN1-42", editor.getStringExtra("frontendId"));
    }

    @Test
    public void missingHomeOpensTheHomeEditor() {
        // The POI list is empty, so there is no home to route to.
        SelectAddressActivity activity = open();

        activity.homeFavoriteView.findViewById(R.id.address_hit_box).performClick();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditHomeFavoriteActivity.class.getName(), editor.getComponent().getClassName());
    }

    @Test
    public void shareTutorialIsOpenedAndClosed() {
        SelectAddressActivity activity = open();

        activity.shareTutorialButton.performClick();

        Intent tutorial = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareTutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // The tutorial screen is built from the captured Intent, and its close button must finish
        // it.
        ShareTutorialActivity screen = Robolectric.buildActivity(ShareTutorialActivity.class, tutorial).setup().get();
        screen.findViewById(R.id.share_tutorial_close_button).performClick();
        assertTrue(screen.isFinishing());
    }
}
