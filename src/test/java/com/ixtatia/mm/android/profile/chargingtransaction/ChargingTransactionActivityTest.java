/*
 * Tests the charging-transactions screen against a MockWebServer that EvTestBackend wires into the
 * app's retrofit client. Every request is recorded, and the answer depends on the noContract flag
 * and on the HTTP method. A GET answers the available months and a provider id; any other method
 * answers one month's statistics and transaction history. With noContract set, every request gets
 * 422 with contractError as its body. Tests build the activity, poll with EvTestBackend.await
 * until views show the loaded data, then check request paths, bodies and rendered texts.
 */
package com.ixtatia.mm.android.profile.chargingtransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.location.evemsp.EvTestBackend;
import com.ixtatia.mm.android.settings.UrlStorageHelper;

import java.lang.reflect.Field;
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
import org.robolectric.RuntimeEnvironment;

/**
 * My public-charging transactions: the months with transactions are listed, a picked month
 * shows its totals and its transactions by day, and the invoice page opens in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingTransactionActivityTest {

    /**
     * One server per test: started in setUp, shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    private List<RecordedRequest> requests;
    /**
     * Volatile because the dispatcher reads these on the server's thread while tests set them on
     * the test thread. They are set before the activity is built, so the first request already
     * sees them.
     */
    private volatile boolean noContract;
    /**
     * Default 422 body. One test sets it to an empty string to check that the error still shows
     * without a body.
     */
    private volatile String contractError = "{\"errorCode\":\"316\"}";

    @Before
    public void setUp() throws Exception {
        // The providerId in the GET answer comes back in the later POST body, which the first test
        // checks.
        requests = EvTestBackend.serve(server, request -> noContract
                ? new MockResponse().setResponseCode(422).setBody(contractError)
                : new MockResponse().setBody("GET".equals(request.getMethod())
                ? "{\"availableMonths\":[\"2024-01\",\"2024-02\"],\"providerId\":\"DCS\"}"
                : "{\"responseStatus\":\"SUCCESS\",\"chargingStatsticsDetails\":[{\"data\":{\"totalPower\":42.6,"
                + "\"totalCost\":17.9,\"currency\":\"EUR\",\"sumOfSessionDurationInHours\":3,\"sumOfSessionDurationInMinutes\":5}}],"
                + "\"transactionHistoryDetails\":[{\"date\":\"2024-02-03\",\"data\":[{\"totalEnergy\":20.1,\"totalCost\":8.4,"
                + "\"currency\":\"EUR\",\"location\":{\"address\":\"Marienplatz 8\",\"city\":\"Munich\"}}]}]}"));
        server.start();
        // The VIN and ciam id end up in the request paths, e.g.
        // vehicles/WDD1/transactions/months/C1.
        EvTestBackend.appPreferences().setCurrentVin("WDD1");
        EvTestBackend.appPreferences().setCiamId("C1");
        // Done after start(), so the client is pointed at the running server.
        EvTestBackend.retrofitClientFactory(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aPickedMonthShowsItsTotalsAndTransactions() throws Exception {
        ChargingTransactionActivity activity = Robolectric.buildActivity(ChargingTransactionActivity.class).setup().get();
        // The month list gets its adapter only once the months answer has arrived. The first
        // recorded request is that GET.
        EvTestBackend.await(() -> activity.availableMothsRecyclerView.getAdapter() != null);
        assertEquals("/charging/v1/vehicles/WDD1/transactions/months/C1", EvTestBackend.path(requests.get(0)));

        // Picking an item sends the POST for that month. The wait ends when totalCost 17.9 EUR is
        // rendered as €17.90.
        activity.onItemClick(2);
        EvTestBackend.await(() -> EvTestBackend.texts(activity.findViewById(android.R.id.content)).contains("€17.90"));

        // The first POST is the month request. Its body must carry the provider id from the months
        // answer and the ciam id.
        RecordedRequest month = requests.stream().filter(r -> "POST".equals(r.getMethod())).findFirst().get();
        assertEquals("/charging/v1/vehicles/WDD1/transactions", EvTestBackend.path(month));
        String body = month.getBody().readUtf8();
        assertTrue(body, body.contains("\"providerId\":\"DCS\"") && body.contains("\"ciamId\":\"C1\""));
        List<String> texts = EvTestBackend.texts(activity.findViewById(android.R.id.content));
        // totalPower 42.6 is shown rounded to 43 kWh.
        assertTrue(texts.toString(), texts.contains("43 kWh"));
        // the month strip leaves the totals and rows their room below it
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.ev_charging_transaction_details_scroller).getHeight() > 0);
    }

    @Test
    public void withoutAChargingContractTheErrorSaysSo() {
        // Every request now gets 422 with the default error body.
        noContract = true;
        ChargingTransactionActivity activity = Robolectric.buildActivity(ChargingTransactionActivity.class).setup().get();
        EvTestBackend.await(() -> activity.errorLayout.getVisibility() == View.VISIBLE);
        // The shown message is the contract error string resource.
        assertEquals(activity.getString(R.string.Ev_Emsp_Error_Contract_Found_Message), activity.errorLayoutMessage.getText().toString());
    }

    @Test
    public void aContractErrorWithoutABodyStillShowsTheError() {
        noContract = true;
        // With an empty 422 body, the test passes only if the error layout still becomes visible.
        contractError = "";
        ChargingTransactionActivity activity = Robolectric.buildActivity(ChargingTransactionActivity.class).setup().get();
        EvTestBackend.await(() -> activity.errorLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void showInvoiceOpensTheConfiguredInvoicePageInTheBrowser() throws Exception {
        // The configuration sets the provider URL to this server and the auth URL to the web host
        // whose invoice page is expected.
        new UrlStorageHelper().applyConfiguration(new ObjectMapper().readValue("{\"urls\":{\"eMobilityServiceProviderUrl\":\""
                + EvTestBackend.base(server) + "\",\"emspAuthUrl\":\"https://emsp-web.example/\"},\"services\":{}}", Configuration.class));
        // The kit as the app starts it, filled by the map as LocationFragment.configureEvEmspPreferences does.
        Field instance = EvEmspPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the kit's static singleton by reflection. getInstance then builds a new one for
        // this application with this test's auth URL rather than reusing an earlier one.
        instance.set(null, null);
        EvEmspPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setEmspAuthUrl(EvTestBackend.appPreferences().getEmspAuthUrl());

        ChargingTransactionActivity activity = Robolectric.buildActivity(ChargingTransactionActivity.class).setup().get();
        activity.findViewById(R.id.invoice_button).performClick();
        // the click listener's debounce is lifted on the main looper
        shadowOf(Looper.getMainLooper()).idle();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The expected address is the auth URL set above, followed by invoice and the lang query.
        assertEquals("https://emsp-web.example/invoice?lang=en", browser.getDataString());
    }
}
