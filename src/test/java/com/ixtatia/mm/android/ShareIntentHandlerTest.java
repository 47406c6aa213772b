/*
 * Passes intents that other apps share to ShareIntentHandler, using a plain activity as host, and
 * checks the address each one gives. Maps text is looked up by its name line through
 * GeocoderShadow. A Foursquare short link is followed through its redirect to a venue id, which is
 * then looked up on the MockWebServer set as service base. geo: queries and geo: points are
 * geocoded. Text with no address gets no result: a dialog appears, and confirming it finishes the
 * activity. The handle helper subscribes to the first result and runs the main looper until a
 * value or an error arrives.
 */
package com.ixtatia.mm.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;

import com.ixtatia.mm.android.location.GeocoderShadow;
import com.ixtatia.mm.android.location.util.AddressToSendToCarLocationTransformer;
import com.ixtatia.mm.android.location.SendToCarLocation;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import rx.Observable;
import rx.observers.TestSubscriber;

/** What another app shares (Maps text, Foursquare link, geo: link) becomes an address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class ShareIntentHandlerTest {

    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(ServiceBase.PROPERTY, server.url("/").toString());
        // A bare Activity is enough as host; the refusal test uses it for the dialog and for
        // finishing.
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceBase.PROPERTY);
        server.shutdown();
    }

    private static Intent share(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    private HandleIntentResult handle(Intent intent) {
        TestSubscriber<HandleIntentResult> subscriber = new TestSubscriber<>();
        new ShareIntentHandler().handleIntent(intent, activity).first().subscribe(subscriber);
        long end = System.currentTimeMillis() + 10000;
        while (subscriber.getOnNextEvents().isEmpty() && subscriber.getOnErrorEvents().isEmpty()
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }

    private static Address first(HandleIntentResult result) {
        // Blocks for the first address list the result emits and takes its first entry.
        return result.getAddresses().toBlocking().first().get(0);
    }

    @Test
    public void googleMapsShareGivesNameAndPosition() {
        // Two known addresses make the lookup choose: the expected latitude 48.21 belongs to the
        // first one, and the decoy sits at 48.3.
        GeocoderShadow.know(GeocoderShadow.address("Cafe Central, Herrengasse 14, Wien", 48.21, 16.36),
                GeocoderShadow.address("Other Road 1", 48.3, 9.4));

        HandleIntentResult result = handle(share("Cafe Central\nhttps://maps.app.goo.gl/abc"));

        // Only the line before the newline counts as the address text; the Maps link after it is
        // dropped.
        assertEquals("Cafe Central", result.getOriginalAddressText());
        // the link line is not looked up; the name is, and the address can go to the car
        SendToCarLocation location = AddressToSendToCarLocationTransformer.transform(first(result));
        assertEquals(48.21, location.getLatitude(), 1e-9);
    }

    @Test
    public void foursquareVenueIsLookedUp() throws Exception {
        // Three queued answers: the short link's 302 to a venue path, the empty page that path
        // serves, and the venue JSON.
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/v/cafe-central/VENUE42"));
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse().setBody("{\"response\":{\"venue\":{\"name\":\"Cafe Central\",\"location\":"
                + "{\"lat\":48.21,\"lng\":16.36,\"formattedAddress\":[\"Herrengasse 14\",\"1010 Wien\"]}}}}"));

        HandleIntentResult result = handle(share(server.url("/4sq.com/abc").toString()));

        assertEquals("Cafe Central", result.getOriginalAddressText());
        SendToCarLocation location = AddressToSendToCarLocationTransformer.transform(first(result));
        assertEquals(48.21, location.getLatitude(), 1e-9);
        // The name is the first formattedAddress line, while the venue name "Cafe Central" becomes
        // the original text.
        assertEquals("Herrengasse 14", location.getName());
        server.takeRequest();
        server.takeRequest();
        // The first two requests are the short link and its redirect target; the third is the
        // venue lookup.
        RecordedRequest lookup = server.takeRequest();
        // The lookup uses VENUE42, the last segment of the redirect Location.
        assertTrue(lookup.getPath(), lookup.getPath().startsWith("/v2/venues/VENUE42?"));
    }

    @Test
    public void aFoursquareVenueLookedUpBeforeTheShareScreenSubscribesStillReachesIt() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "/v/cafe-central/VENUE42"));
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse().setBody("{\"response\":{\"venue\":{\"name\":\"Cafe Central\",\"location\":"
                + "{\"lat\":48.21,\"lng\":16.36,\"formattedAddress\":[\"Herrengasse 14\",\"1010 Wien\"]}}}}"));
        // The handler is called but not subscribed to, yet the loop below waits for all three
        // requests, so the lookup runs before any subscriber exists.
        Observable<HandleIntentResult> shared = new ShareIntentHandler().handleIntent(share(server.url("/4sq.com/abc").toString()), activity);
        long end = System.currentTimeMillis() + 10000;
        while (server.getRequestCount() < 3 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Thread.sleep(500); // the venue's answer is read

        // as BaseSendToVehicleActivity does once its vehicles have loaded
        TestSubscriber<HandleIntentResult> late = new TestSubscriber<>();
        shared.subscribe(late);

        // Nothing runs the looper after the subscribe, so the result must reach the late
        // subscriber at once, replayed from the lookup that already ran.
        assertEquals("Cafe Central", late.getOnNextEvents().get(0).getOriginalAddressText());
    }

    @Test
    public void geoQueryIsGeocoded() {
        GeocoderShadow.know(GeocoderShadow.address("Main Street 5, Springfield", 48.1, 9.2),
                GeocoderShadow.address("Other Road 1", 48.3, 9.4));

        // The q value decodes to "Main Street 5", which matches only the first known address, so
        // exactly one is returned.
        List<Address> found = handle(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=Main%20Street%205")))
                .getAddresses().toBlocking().first();

        assertEquals(1, found.size());
        assertEquals(48.1, found.get(0).getLatitude(), 1e-9);
    }

    @Test
    public void geoPointWithAParameterAfterTheLongitudeIsLookedUp() {
        GeocoderShadow.know(GeocoderShadow.address("Main Street 5, Springfield", 48.1, 9.2),
                GeocoderShadow.address("Other Road 1", 48.3, 9.4));

        // The ";u=35" uncertainty parameter of a geo URI follows the longitude and must not stop
        // 9.2 from being read; the point then resolves to the address at 48.1.
        HandleIntentResult result = handle(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:48.1,9.2;u=35")));

        assertEquals(48.1, first(result).getLatitude(), 1e-9);
    }

    @Test
    public void textWithoutAnAddressIsRefused() {
        // No observable is returned for text without an address; instead a dialog shows, and its
        // positive button finishes the activity once the looper has run.
        assertNull(new ShareIntentHandler().handleIntent(share("just some words"), activity));

        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
