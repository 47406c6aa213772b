/*
 * Opens ParkingTransactionActivity against the mock backend, which answers queued responses in
 * order. It checks the query the screen sends for its list, the sectioned rows (a header, then the
 * items or an empty text), cancelling an upcoming garage booking through its dialog, the contrast
 * of row texts, the empty screen and the failure path. open enqueues the list answer before setup,
 * because the activity sends its request while being set up; it also gives the window focus as a
 * phone would.
 */
package com.ixtatia.mbparkingkit.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.mbparkingkit.ParkingKitBackend;
import com.ixtatia.mbparkingkit.R;
import com.ixtatia.mbparkingkit.offstreet.ui.OffstreetCreateBookingDialog;
import com.ixtatia.mm.android.CoreTestSupport;

import java.net.URLDecoder;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParkingTransactionActivityTest {

    /**
     * An ongoing onstreet parking that has no end time, so its row's duration is expected to end
     * in " - Now".
     */
    static final String ZONE = "{\"applicationName\":\"Onstreet\",\"parkingSpace\":{\"parkingSpaceName\":\"Zone 7\","
            + "\"parkingSpaceAddress\":{\"street\":\"Ring\",\"zipCode\":\"80331\",\"city\":\"Munich\"}},"
            + "\"startTime\":\"2030-01-01T10:00:00Z\",\"duration\":30,\"priceText\":\"1.50 \u20ac\",\"transactionStatus\":\"ONGOING\"}";
    /**
     * A booked offstreet parking far in the future. Its externalBookingId B1 is the id the cancel
     * request must name.
     */
    static final String GARAGE = "{\"applicationName\":\"Offstreet\",\"parkingSpace\":{\"parkingSpaceName\":\"Garage\","
            + "\"parkingSpaceAddress\":{\"street\":\"Main\",\"city\":\"Berlin\"},\"garageId\":\"G1\"},"
            + "\"startTime\":\"2099-01-01T10:00:00Z\",\"endTime\":\"2099-01-01T12:00:00Z\",\"duration\":120,"
            + "\"externalBookingId\":\"B1\",\"transactionStatus\":\"BOOKED\",\"confirmationPDFURL\":\"https://pass.example/B1.pdf\"}";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = ParkingKitBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ParkingTransactionActivity open(String body) {
        server.enqueue(new MockResponse().setBody(body));
        ActivityController<ParkingTransactionActivity> controller =
                Robolectric.buildActivity(ParkingTransactionActivity.class).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /**
     * Measures and lays the list out into 1000 by 4000 pixels so that the RecyclerView binds view
     * holders. Without a layout pass findViewHolderForAdapterPosition gives null.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsCurrentUpcomingAndPastParkingAndCancelsABooking() throws Exception {
        ParkingTransactionActivity activity = open("{\"currentTransactions\":[" + ZONE + "],\"upcomingTransactions\":["
                + GARAGE + "],\"pastTransactions\":[]}");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        CoreTestSupport.await(() -> list.getAdapter() != null);

        RecordedRequest request = server.takeRequest();
        // The path is decoded before the prefix check, so the comparison holds whether or not the
        // commas in the query are percent-encoded.
        assertTrue(URLDecoder.decode(request.getPath(), "UTF-8").startsWith("/v1/users/CIAM1/transactions?"
                + "applicationName=OFFSTREET,ONSTREET&transactionStatus=BOOKED,ONGOING,ENDED&transactionType=PAST,CURRENT,UPCOMING"
                + "&offset=0&count=50"));
        // Six rows: the Now header, the zone, the Upcoming header, the garage, the Past header,
        // and the past section's empty text, because pastTransactions is empty.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Now", text(list, 0, R.id.text_header));
        assertEquals("Ring, 80331, Munich", text(list, 1, R.id.parking_address));
        assertTrue(text(list, 1, R.id.parking_duration).endsWith(" - Now"));
        assertEquals("Upcoming", text(list, 2, R.id.text_header));
        assertEquals("Past", text(list, 4, R.id.text_header));
        assertEquals("No parking transactions", text(list, 5, R.id.text_no_item));

        // Row 3 is the garage. Its dialog's cancel sends a DELETE, and the empty body is enqueued
        // before the click so that this call receives it.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Dialog booking = ShadowDialog.getLatestDialog();
        assertTrue(booking instanceof OffstreetCreateBookingDialog);
        server.enqueue(new MockResponse().setBody("{}"));
        booking.findViewById(R.id.btn_cancel_booking).performClick();

        CoreTestSupport.await(() -> !booking.isShowing());
        // The list request was already taken above, so this takes the cancel call that came after
        // it.
        RecordedRequest cancel = server.takeRequest();
        assertEquals("DELETE /v1/users/CIAM1/bookings/B1", cancel.getMethod() + " " + cancel.getPath());
        assertEquals("Your booking is cancelled.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRowsTextsStandOutFromTheScreenBehindThem() {
        ParkingTransactionActivity activity = open("{\"currentTransactions\":[" + ZONE + "],\"upcomingTransactions\":["
                + GARAGE + "],\"pastTransactions\":[]}");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        CoreTestSupport.await(() -> list.getAdapter() != null);
        // Called only for its measure and layout pass, so the view holders exist before the loop
        // reads them.
        text(list, 3, R.id.parking_address);

        // Rows 1 (onstreet) and 3 (offstreet) are checked. Each text is compared with the first
        // ColorDrawable background found by walking up from the text view itself, and the contrast
        // ratio must be above 3.
        for (int position : new int[] {1, 3}) {
            for (int id : new int[] {R.id.parking_address, R.id.parking_duration, R.id.parking_price}) {
                TextView view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
                View behind = view;
                while (!(behind.getBackground() instanceof ColorDrawable)) behind = (View) behind.getParent();
                int background = ((ColorDrawable) behind.getBackground()).getColor();
                assertTrue(position + " " + view.getText(), ColorUtils.calculateContrast(view.getCurrentTextColor(), background) > 3);
            }
        }
    }

    @Test
    public void withoutAnyTransactionOnlyTheEmptyTextShows() {
        // With all three lists empty, only the no-transactions text is shown and the swipe-refresh
        // layout is gone.
        ParkingTransactionActivity activity = open("{\"currentTransactions\":[],\"upcomingTransactions\":[],\"pastTransactions\":[]}");
        View empty = activity.findViewById(R.id.text_no_transactions);

        CoreTestSupport.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.simpleSwipeRefreshLayout).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndClosesTheScreen() {
        // The 500 answer is queued first, so the list request gets it; the "{}" answer that open
        // queues after it is not read by this load. The screen must finish and show the generic
        // error toast.
        server.enqueue(new MockResponse().setResponseCode(500));
        ParkingTransactionActivity activity = open("{}");

        CoreTestSupport.await(activity::isFinishing);
        assertEquals(activity.getString(R.string.Parking_Error_Something_Wrong), ShadowToast.getTextOfLatestToast());
    }
}
