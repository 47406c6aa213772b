/*
 * Drives the onstreet start-parking flow against the mock backend. setUp gives the dispatcher
 * answers for the permission, zone, start and stop calls, builds the details view with its
 * presenter, and feeds the presenter a zone parsed from ZONE. Each test clicks the view's start
 * button, which first asks the permission endpoint. A valid permission leads to
 * OnstreetStartParkingDialog; an invalid one leads to an alert or a toast that depends on the
 * cause. The permission and start fields are swapped between clicks so that one test can walk
 * several server answers in turn.
 */
package com.ixtatia.mbparkingkit.onstreet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixtatia.mbparkingkit.ParkingKitBackend;
import com.ixtatia.mbparkingkit.R;
import com.ixtatia.mbparkingkit.onstreet.OnstreetRepository;
import com.ixtatia.mbparkingkit.onstreet.OnstreetService;
import com.ixtatia.mbparkingkit.onstreet.presenter.OnstreetDetailsPresenter;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.location.parking.ParkingOnstreetDetailsView;

import java.nio.charset.StandardCharsets;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnstreetStartParkingDialogTest {

    /**
     * One space with address, opening hours, two price lines, one payment provider and a polyline.
     * The dialog assertions compare against these values, for example the price lines joined with
     * a newline.
     */
    static final String ZONE = "{\"id\":\"Z1\",\"street\":\"Ring\",\"city\":\"Munich\",\"postcode\":\"80331\",\"country\":\"DEU\","
            + "\"openinghours\":[\"Mon - Sat 8:00 - 20:00\"],\"priceschema\":{\"text\":[\"2 \u20ac per hour\",\"max 2 h\"]},"
            + "\"paymentapi\":{\"providers\":[{\"name\":\"P\"}]},"
            + "\"geometry\":{\"polyline\":[{\"latitude\":48.1,\"longitude\":11.5}]}}";

    private MockWebServer server;
    private Activity activity;
    private ParkingOnstreetDetailsView details;
    /**
     * Volatile because the dispatcher reads it on the mock server's thread while the test thread
     * replaces it between clicks.
     */
    private volatile String permission = "{\"status\":\"VALID\"}";
    /**
     * The answer to the start call, replaced by the error tests before each click. A plain 200
     * answer with a start time counts as a started parking.
     */
    private volatile MockResponse start = new MockResponse().setBody("{\"startTimeUtc\":\"2030-01-01T10:00:00Z\"}");

    @Before
    public void setUp() throws Exception {
        server = ParkingKitBackend.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matching is done on "METHOD path" by prefix, so a query string after the path
                // still matches. Any call not listed here gets a 404.
                String call = request.getMethod() + " " + request.getPath();
                if (call.startsWith("GET /v1/vehicles/WDD1/permission")) {
                    return new MockResponse().setBody(permission);
                } else if (call.startsWith("GET /oaa/v1/spaces/Z1")) {
                    return new MockResponse().setBody("{\"spaces\":[" + ZONE + "]}");
                } else if (call.startsWith("POST /v1/vehicles/WDD1/parking")) {
                    return start;
                } else if (call.startsWith("DELETE /v1/vehicles/WDD1/parking")) {
                    return new MockResponse().setBody("{\"startTimeUtc\":\"2030-01-01T10:00:00Z\","
                            + "\"stopTimeUtc\":\"2030-01-01T11:00:00Z\",\"priceText\":\"2.00 \u20ac\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        ParkingKitBackend.preferences().setParkingOnstreetPayment(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        details = new ParkingOnstreetDetailsView(activity);
        OnstreetDetailsPresenter presenter = new OnstreetDetailsPresenter(activity, details, details, details);
        details.setPresenter(presenter);
        // The zone handed to the presenter is parsed locally with fetchOnstreetSpots from the same
        // ZONE JSON, so its id Z1 matches the path the dispatcher serves. The two flags are both
        // true, and the last argument is a callback that ignores its URL.
        presenter.setData(new OnstreetRepository(new OnstreetService()).fetchOnstreetSpots(activity,
                ("{\"spaces\":[" + ZONE + "]}").getBytes(StandardCharsets.UTF_8), "prod_Ece_").get(0).getOnstreetSpot(), true, true, url -> { });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Waits first for the dialog, then for its opening-hours text, so later assertions don't read
     * a dialog whose texts are not filled in yet.
     */
    private Dialog openStartDialog() {
        details.findViewById(R.id.onstreet_parking_start_parking).performClick();
        CoreTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof OnstreetStartParkingDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView hours = dialog.findViewById(R.id.onstreet_parking_payment_hours_value);
        CoreTestSupport.await(() -> hours.getText().toString().equals("Mon - Sat 8:00 - 20:00"));
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void startsAndStopsPaidParkingAndShowsTheSummary() {
        Dialog dialog = openStartDialog();
        // The address spans three lines: the street, then "postcode city", then the country, where
        // the code DEU is shown as "Germany".
        assertEquals("Ring\n80331 Munich\nGermany", text(dialog, R.id.onstreet_parking_payment_address));
        assertEquals("2 \u20ac per hour\nmax 2 h", text(dialog, R.id.onstreet_parking_payment_prices_value));

        // Starting posts to the parking endpoint, and the stop button becomes visible once that
        // answer arrives. Stopping sends the DELETE, after which the summary dialog shows the
        // price text from the stop answer and the start dialog is closed.
        dialog.findViewById(R.id.onstreet_start_payment_button).performClick();
        View stop = dialog.findViewById(R.id.onstreet_stop_parking_transaction_button);
        CoreTestSupport.await(() -> stop.getVisibility() == View.VISIBLE);
        stop.performClick();

        CoreTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof OnstreetPaymentSummaryDialog);
        Dialog summary = ShadowDialog.getLatestDialog();
        assertEquals("2.00 \u20ac", text(summary, R.id.tv_onstreet_parking_payment_summary_costs_value));
        assertEquals("Ring\n80331 Munich\nGermany", text(summary, R.id.tv_onstreet_parking_payment_summary_location_value));
        assertTrue(!dialog.isShowing());
    }

    private String alertMessage() {
        CoreTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return text(ShadowDialog.getLatestDialog(), android.R.id.message);
    }

    @Test
    public void aPermissionThatIsNotValidTellsTheCause() {
        // INVALID with this cause leads to an alert about missing payment information.
        permission = "{\"status\":\"INVALID\",\"causes\":[\"INVALID_MERCEDESPAY_ASSET\"],\"url\":\"https://fix.example\"}";
        details.findViewById(R.id.onstreet_parking_start_parking).performClick();
        assertEquals(activity.getString(R.string.Parking_Error_No_Payment_Information), alertMessage());

        // Reset so that alertMessage waits for the new alert instead of finding the previous one.
        ShadowDialog.reset();
        // The consent cause leads to a different alert text; this case has no url field.
        permission = "{\"status\":\"INVALID\",\"causes\":[\"NO_PARKOPEDIA_ACCOUNT\"]}";
        details.findViewById(R.id.onstreet_parking_start_parking).performClick();
        assertEquals(activity.getString(R.string.Parking_Error_Consent), alertMessage());

        // INVALID without any cause shows no alert, only the generic error toast.
        permission = "{\"status\":\"INVALID\"}";
        details.findViewById(R.id.onstreet_parking_start_parking).performClick();
        CoreTestSupport.await(() -> activity.getString(R.string.Parking_Error_Something_Wrong)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startErrorsAreShownByTheirCode() {
        Dialog dialog = openStartDialog();
        View startButton = dialog.findViewById(R.id.onstreet_start_payment_button);

        // A 400 answer whose code reports a parking already in progress is shown as a toast.
        start = new MockResponse().setResponseCode(400).setBody("{\"code\":\"parking.transaction.alreadyinprogress\"}");
        startButton.performClick();
        CoreTestSupport.await(() -> activity.getString(R.string.Parking_Error_One_Parking_Allowed)
                .equals(ShadowToast.getTextOfLatestToast()));

        // An invalid licence plate leads to an alert instead, and the url from the error body is
        // stored in the preferences.
        start = new MockResponse().setResponseCode(400)
                .setBody("{\"code\":\"vehicle.licenseplate.invalid\",\"url\":\"https://plate.example\"}");
        startButton.performClick();
        assertEquals(activity.getString(R.string.Parking_Error_No_License_Plate), alertMessage());
        assertEquals("https://plate.example", ParkingKitBackend.preferences().getOnstreetLicensePlateUrl());

        ShadowDialog.reset();
        // A 401 answer carries no "code" field, so it falls back to the generic toast. Afterwards
        // the start button must be enabled again so that the user can retry.
        start = new MockResponse().setResponseCode(401).setBody("{\"error\":\"invalid_token\"}");
        startButton.performClick();
        CoreTestSupport.await(() -> activity.getString(R.string.Parking_Error_Something_Wrong)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(startButton.isEnabled());
    }
}
