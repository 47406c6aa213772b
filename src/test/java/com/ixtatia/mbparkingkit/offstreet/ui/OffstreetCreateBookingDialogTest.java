/*
 * Exercises the off-street booking dialog of a garage details view under Robolectric, against a
 * MockWebServer prepared by ParkingKitBackend. setUp builds the details view and its presenter for
 * the garage parsed from BOOKABLE_GARAGE; each test installs its answers through answer(), which
 * routes by path to the prerequisites, quotes and bookings endpoints. The booking flow runs in
 * that order: the book button asks for prerequisites, then a quote that fills the dialog, then
 * confirm posts the booking. The last tests open the dialog directly on ready-made bookings to
 * check which buttons it offers.
 */
package com.ixtatia.mbparkingkit.offstreet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ixtatia.mbparkingkit.ParkingKitBackend;
import com.ixtatia.mbparkingkit.R;
import com.ixtatia.mbparkingkit.offstreet.OffstreetRepository;
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetBookingData;
import com.ixtatia.mbparkingkit.offstreet.presenter.OffstreetDetailsPresenter;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.location.parking.ParkingOffstreetDetailsView;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OffstreetCreateBookingDialogTest {

    /**
     * One garage with an address, coordinates and a single booking provider, parsed by
     * OffstreetRepository in setUp.
     */
    static final String BOOKABLE_GARAGE = "{\"items\":[{\"id\":\"G1\",\"name\":\"Garage\",\"position\":{\"address\":"
            + "{\"street\":\"Main\",\"postalCode\":\"10115\",\"city\":\"Berlin\",\"countryCode\":\"DEU\"},"
            + "\"coordinates\":{\"latitude\":48.1,\"longitude\":11.5}},"
            + "\"bookingapi\":{\"providers\":[{\"name\":\"P\",\"cancellationNotice\":\"30\"}]}}]}";
    /**
     * The quote answer: price_text is the text the dialog is expected to show, and quote_reference
     * Q1 must come back in the booking request.
     */
    static final String QUOTE = "{\"location_id\":\"G1\",\"start_time_utc\":\"S\",\"start_time_local\":\"SL\","
            + "\"stop_time_utc\":\"E\",\"stop_time_local\":\"EL\",\"quote_reference\":\"Q1\",\"currency\":\"EUR\","
            + "\"price\":4.0,\"price_text\":\"4.00 \u20ac\"}";

    private MockWebServer server;
    private Activity activity;
    private ParkingOffstreetDetailsView details;
    /**
     * Status of the quotes answer; a test changes it before answer(), and the dispatcher reads it
     * on each request.
     */
    private int quoteCode = 200;

    @Before
    public void setUp() throws Exception {
        server = ParkingKitBackend.start();
        ParkingKitBackend.preferences().setParkingOffstreetBooking(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        details = new ParkingOffstreetDetailsView(activity);
        OffstreetDetailsPresenter presenter = new OffstreetDetailsPresenter(activity, details, details, details);
        details.setPresenter(presenter);
        presenter.setData(new OffstreetRepository().fetchOffstreetSpots(activity,
                BOOKABLE_GARAGE.getBytes(StandardCharsets.UTF_8)).get(0), true, true, url -> { });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * A prerequisites value starting with 4 is sent as status 400 with its first three characters
     * cut off, so answer("400{...}") returns the JSON with that error status.
     */
    private void answer(String prerequisites) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/v1/users/CIAM1/vehicles/WDD1/prerequisites")) {
                    return prerequisites.startsWith("4")
                            ? new MockResponse().setResponseCode(400).setBody(prerequisites.substring(3))
                            : new MockResponse().setBody(prerequisites);
                } else if (path.equals("/v1/users/CIAM1/vehicles/WDD1/quotes")) {
                    return new MockResponse().setResponseCode(quoteCode).setBody(QUOTE);
                } else if (path.equals("/v1/users/CIAM1/vehicles/WDD1/bookings")) {
                    return new MockResponse().setBody("{}");
                }
                // Any other path gets 404.
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @Test
    public void booksTheGarageForTheQuotedPrice() throws Exception {
        answer("{\"provider\":\"P\",\"linkToC\":\"https://toc.example\",\"restrictionDays\":0,\"restrictionText\":\"\"}");

        details.findViewById(R.id.parking_book_space_button).performClick();
        // Requests and dialogs complete asynchronously, so the test waits for each visible result
        // instead of asserting at once.
        CoreTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof OffstreetCreateBookingDialog);
        Dialog booking = ShadowDialog.getLatestDialog();
        TextView price = booking.findViewById(R.id.parking_price_value);
        CoreTestSupport.await(() -> price.getText().toString().equals("4.00 \u20ac"));

        // The country code from the garage JSON is expected as a country name on the last address
        // line.
        assertEquals("Main\n10115 Berlin\nGermany",
                ((TextView) booking.findViewById(R.id.offstreet_parking_booking_address)).getText().toString());
        // Requests are taken in order: first the prerequisites, then the quote, whose body carries
        // the garage id.
        assertEquals("/v1/users/CIAM1/vehicles/WDD1/prerequisites", server.takeRequest().getPath());
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"location_id\":\"G1\""));

        booking.findViewById(R.id.btn_confirm_pay_button).performClick();
        CoreTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The third request is the booking; it must carry the quote reference and the application
        // name.
        String sent = server.takeRequest().getBody().readUtf8();
        assertTrue(sent.contains("\"quote_reference\":\"Q1\"") && sent.contains("\"application_name\":\"MMA\""));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the alert must close the booking dialog.
        CoreTestSupport.await(() -> !booking.isShowing());
    }

    @Test
    public void confirmAfterAFailedQuoteBooksNothing() throws Exception {
        // The quote fails, so the dialog has no quote reference to book with.
        quoteCode = 500;
        answer("{\"provider\":\"P\",\"linkToC\":\"https://toc.example\",\"restrictionDays\":0,\"restrictionText\":\"\"}");

        details.findViewById(R.id.parking_book_space_button).performClick();
        CoreTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof OffstreetCreateBookingDialog);
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_pay_button);
        // Waits until confirm is enabled, so the click below reaches its handler.
        CoreTestSupport.await(confirm::isEnabled);
        confirm.performClick();

        // Only prerequisites and quote reach the server; confirm must not send a booking.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void aMissingPortalAccountOpensThePortalAlert() {
        // A 400 with this error code, which the app must answer with the consent alert.
        answer("400{\"code\":\"NO_PARKOPEDIA_ACCOUNT\"}");

        details.findViewById(R.id.parking_book_space_button).performClick();
        CoreTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertEquals(activity.getString(R.string.Parking_Error_Consent),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // After the alert the book button must still be enabled.
        assertTrue(details.findViewById(R.id.parking_book_space_button).isEnabled());
    }

    /**
     * Builds a dialog straight from booking data for the transaction-list view, with no network;
     * only type, status and cancel-by time vary between calls.
     */
    private Dialog existingBooking(String type, String status, String cancelByUtc) {
        OffstreetBookingData booking = new OffstreetBookingData("normal", "Garage", "Main", "Berlin", "10115", "DEU",
                "2030-01-01T10:00:00Z", "2030-01-01T12:00:00Z", 120, "4.00 \u20ac", "G1", "30", cancelByUtc, "B1",
                status, type, "https://pass.example/B1.pdf", "P", "https://toc.example", 0, "");
        OffstreetCreateBookingDialog dialog = new OffstreetCreateBookingDialog(activity, booking, details,
                OffstreetCreateBookingDialog.ClassType.TRANSACTION_LIST_VIEW, details);
        dialog.show();
        return dialog;
    }

    private static int visibility(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void anUpcomingBookingCanBeCancelledUntilItsCancelByTime() {
        // A cancel-by time far in the future keeps cancel shown and enabled, and the
        // confirm-and-pay button is gone because the booking already exists.
        Dialog upcoming = existingBooking("UPCOMING", "CONFIRMED", "2099-01-01T09:30:00Z");
        assertEquals(View.VISIBLE, visibility(upcoming, R.id.btn_cancel_booking));
        assertTrue(upcoming.findViewById(R.id.btn_cancel_booking).isEnabled());
        assertEquals(View.VISIBLE, visibility(upcoming, R.id.btn_view_parking_pass));
        assertEquals(View.GONE, visibility(upcoming, R.id.btn_confirm_pay_button));

        // A cancel-by time already past hides the cancel button.
        Dialog late = existingBooking("UPCOMING", "CONFIRMED", "2000-01-01T09:30:00Z");
        assertEquals(View.GONE, visibility(late, R.id.btn_cancel_booking));
    }

    @Test
    public void anOngoingBookingShowsOnlyThePassAndACancelledOneNeither() {
        // An ongoing booking with an empty cancel-by time offers the pass but no cancel.
        Dialog ongoing = existingBooking("NOW", "CONFIRMED", "");
        assertEquals(View.GONE, visibility(ongoing, R.id.btn_cancel_booking));
        assertEquals(View.VISIBLE, visibility(ongoing, R.id.btn_view_parking_pass));

        // The status is compared with the localized string resource, so the test passes that same
        // text.
        Dialog cancelled = existingBooking("UPCOMING", activity.getString(R.string.parking_booking_cancelled), "");
        assertEquals(View.GONE, visibility(cancelled, R.id.btn_cancel_booking));
        assertEquals(View.GONE, visibility(cancelled, R.id.btn_view_parking_pass));
        // isShown is false when the view or any ancestor is not visible, so this also covers the
        // dialog's hierarchy.
        assertFalse(cancelled.findViewById(R.id.btn_view_parking_pass).isShown());
    }
}
