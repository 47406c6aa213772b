/*
 * Checks the banner for the current or upcoming parking. CurrentParkingDataProvider asks the
 * backend for the current transactions and reports the result to a listener. MapView stands in for
 * the map screen: on a transaction it shows the banner and hands it the transaction; on removal it
 * hides the banner. Tests await the listener's fields because the answer arrives after the request
 * has finished.
 */
package com.ixtatia.mbparkingkit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixtatia.mbparkingkit.ParkingKitBackend;
import com.ixtatia.mbparkingkit.R;
import com.ixtatia.mbparkingkit.api.current.CurrentParkingDataProvider;
import com.ixtatia.mbparkingkit.listeners.ICurrentParkingListener;
import com.ixtatia.mbparkingkit.listeners.ILegalProfileActivityListener;
import com.ixtatia.mbparkingkit.offstreet.ui.OffstreetCreateBookingDialog;
import com.ixtatia.mbparkingkit.transactions.ParkingTransaction;
import com.ixtatia.mm.android.CoreTestSupport;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OngoingParkingBannerTest {

    /**
     * A booked offstreet parking with a full address, sent as the current transaction in the first
     * test.
     */
    static final String GARAGE = "{\"applicationName\":\"Offstreet\",\"parkingSpace\":{\"parkingSpaceName\":\"Garage\","
            + "\"parkingSpaceAddress\":{\"street\":\"Main\",\"zipCode\":\"10115\",\"city\":\"Berlin\",\"country\":\"DEU\"},\"garageId\":\"G1\"},"
            + "\"startTime\":\"2030-01-01T10:00:00Z\",\"endTime\":\"2030-01-01T12:00:00Z\",\"duration\":120,"
            + "\"externalBookingId\":\"B1\",\"transactionStatus\":\"BOOKED\",\"confirmationPDFURL\":\"https://pass.example/B1.pdf\"}";
    /**
     * An onstreet parking with only a street and a duration of 0, sent as the upcoming
     * transaction.
     */
    static final String ZONE = "{\"applicationName\":\"Onstreet\",\"parkingSpace\":{\"parkingSpaceName\":\"Zone\","
            + "\"parkingSpaceAddress\":{\"street\":\"Ring\"},\"garageId\":\"Z1\"},\"startTime\":\"2030-01-02T10:00:00Z\",\"duration\":0}";

    private MockWebServer server;
    private OngoingParkingBanner banner;
    /**
     * Created with the test object; it only uses banner inside its callbacks, and banner is
     * assigned in setUp before any request is made.
     */
    private final MapView map = new MapView();

    /** Does with the answer what the map view does: shows or hides the banner. */
    class MapView implements ICurrentParkingListener, ILegalProfileActivityListener {
        /**
         * The last transaction reported, so the tests can wait until it is set.
         */
        ParkingTransaction shown;
        /**
         * Counts removals, so the failure test can wait for exactly one.
         */
        int removed;

        @Override public void onCurrentParkingReceived(ParkingTransaction parking) {
            shown = parking;
            banner.setVisibility(View.VISIBLE);
            banner.setCurrentParking(parking, this);
        }
        @Override public void onCurrentParkingRemoved() {
            removed++;
            banner.setVisibility(View.GONE);
        }
        @Override public void launchLegalActivity() { }
        @Override public void launchProfileActivity() { }
    }

    @Before
    public void setUp() throws Exception {
        server = ParkingKitBackend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new OngoingParkingBanner(activity);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void load(MockResponse answer) {
        // Queued before the provider asks, so its request receives this answer.
        server.enqueue(answer);
        new CurrentParkingDataProvider(banner.getContext()).getCurrentParking(map);
    }

    @Test
    public void showsTheCurrentParkingBeforeTheUpcomingOne() throws Exception {
        // The current list holds the garage and the upcoming list holds the zone. The provider
        // must pick the current one and mark its type as "NOW".
        load(new MockResponse().setBody("{\"currentTransactions\":[" + GARAGE + "],\"upcomingTransactions\":[" + ZONE
                + "],\"pastTransactions\":[]}"));
        CoreTestSupport.await(() -> map.shown != null);

        // The request goes to the current-transactions path with a currentDateTime query
        // parameter.
        assertTrue(server.takeRequest().getPath().startsWith("/v1/users/CIAM1/transactions/current?currentDateTime="));
        assertEquals("NOW", map.shown.getTransactionType());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Address line: street, "zip city", then the country, where DEU is shown as Germany.
        assertEquals("Main, 10115 Berlin, Germany",
                ((TextView) banner.findViewById(R.id.tv_parking_details_address)).getText().toString());

        // Tapping the banner opens the booking dialog for the current garage. There the
        // parking-pass button is visible and the cancel button is hidden.
        banner.findViewById(R.id.lyt_current_parking_banner).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OffstreetCreateBookingDialog);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_view_parking_pass).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel_booking).getVisibility());
    }

    @Test
    public void withoutACurrentParkingTheUpcomingOneIsShown() {
        load(new MockResponse().setBody("{\"currentTransactions\":[],\"upcomingTransactions\":[" + ZONE + "],\"pastTransactions\":[]}"));
        CoreTestSupport.await(() -> map.shown != null);

        // With no current parking, the upcoming zone is shown as "UPCOMING". Its time text ends in
        // " - Now" because it has no end time.
        assertEquals("UPCOMING", map.shown.getTransactionType());
        assertTrue(((TextView) banner.findViewById(R.id.tv_parking_time)).getText().toString().endsWith(" - Now"));
    }

    @Test
    public void aFailedRequestRemovesTheBanner() {
        // A 500 answer must call onCurrentParkingRemoved once, and that hides the banner.
        load(new MockResponse().setResponseCode(500));
        CoreTestSupport.await(() -> map.removed == 1);

        assertEquals(View.GONE, banner.getVisibility());
    }
}
