/*
 * Tests EvEmspChargingSessionProvider as an EvChargingFixture wires it, with setUp giving the
 * presenter a location whose station allows REMOTE start and has one available EVSE, DE*1. Each
 * test sets the fixture's answer function, calls a provider method, then checks the recorded
 * requests, the banner text, the latest alert dialog and the presenter's session and remote-start
 * state. Starting a charge first asks for the user's active sessions and posts a start only when
 * none runs; refusals map error codes to dialogs or banner messages. Further tests cover tariff,
 * estimated cost and remaining volume in the station details, the send-to-car service dialog and
 * stopping a session.
 */
package com.ixtatia.mm.android.location.evemsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.EmspStartCharge;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.StartCharging;
import com.ixtatia.mbevcorekit.emsp.network.model.response.EvCoreErrorResponse;
import com.ixtatia.mbevcorekit.model.EvCoreSendToCarLocationDetail;
import com.ixtatia.mbevcorekit.model.StationsItem;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EvEmspChargingSessionProviderTest {

    /**
     * A new fixture for each test; tearDown closes it, stopping monitoring and the server.
     */
    private EvChargingFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new EvChargingFixture();
        fixture.presenter.setLocation(EvChargingFixture.location("DCS", "[\"REMOTE\"]",
                "[{\"cpoEvseId\":\"DE*1\",\"availability\":{\"status\":\"AVAILABLE\"}}]"));
    }

    @After
    public void tearDown() throws Exception {
        fixture.close();
    }

    /**
     * Builds the start request for EVSE DE*1; qrFlow is passed to setCharging.
     */
    private static EmspStartCharge startCharge(String providerId, boolean qrFlow) {
        StartCharging startCharging = new StartCharging();
        startCharging.setProviderId(providerId);
        startCharging.setEvseId("DE*1");
        EmspStartCharge emspStartCharge = new EmspStartCharge();
        emspStartCharge.setStartCharging(startCharging);
        emspStartCharge.setCharging(qrFlow);
        return emspStartCharge;
    }

    private String string(int id) {
        return fixture.host.getString(id);
    }

    /**
     * Counts POSTs so a test can show that no start was sent.
     */
    private long posts() {
        return fixture.requests.stream().filter(r -> "POST".equals(r.getMethod())).count();
    }

    @Test
    public void dcsShowsTheRunningSessionInsteadOfStartingAnother() {
        // Every request gets the same answer: a running session RUN1 at EVSE DE*5 of the same
        // provider.
        fixture.answer = request -> new MockResponse().setBody("{\"responseStatus\":\"SUCCESS\",\"activeSession\":"
                + "[{\"sessionId\":\"RUN1\",\"status\":\"active\",\"providerId\":\"DCS\",\"evseId\":\"DE*5\"}]}");

        fixture.provider.onChargeStarted(startCharge("DCS", false));

        EvTestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog names the running session's EVSE, not the requested DE*1.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("DE*5"));
        // The running session's id is handed to the presenter instead of a new one.
        assertEquals("RUN1", fixture.presenter.getSessionId());
        // No POST means no second session was started.
        assertEquals(0, posts());
        // The first request is the active-session query for user C1 of vehicle WDD1.
        assertEquals("/charging/v1/vehicles/WDD1/chargingsessions/C1", EvTestBackend.path(fixture.requests.get(0)));
        assertFalse(fixture.provider.isChargingInProgress());
    }

    @Test
    public void dcsStartsWhenNoSessionRuns() throws Exception {
        // POSTs get a started session NEW7 and everything else an empty session list, so the start
        // goes ahead.
        fixture.answer = request -> new MockResponse().setBody("POST".equals(request.getMethod())
                ? "{\"message\":\"Charging started\",\"sessionId\":\"NEW7\"}"
                : "{\"responseStatus\":\"SUCCESS\",\"activeSession\":[]}");

        fixture.provider.onChargeStarted(startCharge("DCS", false));

        // The new session id reaching the presenter marks the start as done.
        EvTestBackend.await(() -> "NEW7".equals(fixture.presenter.getSessionId()));
        RecordedRequest start = fixture.requests.stream().filter(r -> "POST".equals(r.getMethod())).findFirst().get();
        assertEquals("/charging/v1/vehicles/WDD1/chargingsession/start", EvTestBackend.path(start));
        // The start body carries the user id C1 set by the fixture.
        assertTrue(start.getBody().readUtf8().contains("\"ciamId\":\"C1\""));
        // The server's message is shown as the banner text.
        assertEquals("Charging started", fixture.bannerText());
        assertTrue(fixture.presenter.isRemoteStartEnabled());
    }

    @Test
    public void aRefusedStartShowsTheDialogOfItsErrorCode() {
        // The start POST is refused with 422 and code 316; other requests succeed so the flow
        // reaches the POST.
        fixture.answer = request -> "POST".equals(request.getMethod())
                ? new MockResponse().setResponseCode(422).setBody("{\"errorCode\":\"316\",\"errorMessage\":\"no contract\"}")
                : new MockResponse().setBody("{\"responseStatus\":\"SUCCESS\"}");

        fixture.provider.onChargeStarted(startCharge("DCS", false));

        EvTestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Code 316 with status 422 gives the no-contract dialog title.
        assertEquals(string(R.string.Ev_Emsp_No_Contract_Found), shadowOf(dialog).getTitle().toString());
        assertFalse(fixture.provider.isChargingInProgress());
    }

    @Test
    public void otherFailuresShowTheCommunicationMessage() {
        // Same code 316 but status 500, where the test expects the banner instead of the dialog.
        fixture.answer = request -> "POST".equals(request.getMethod())
                ? new MockResponse().setResponseCode(500).setBody("{\"errorCode\":\"316\"}")
                : new MockResponse().setBody("{\"responseStatus\":\"SUCCESS\"}");

        fixture.provider.onChargeStarted(startCharge("DCS", false));

        EvTestBackend.await(() -> fixture.bannerText() != null);
        assertEquals(string(R.string.Ev_Emsp_Communication_Failed), fixture.bannerText());
        // With status 500 only the banner is shown, no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The message repeats the code so the fallback case can be recognized in the banner.
     */
    private static EvCoreErrorResponse error(String code) {
        EvCoreErrorResponse error = new EvCoreErrorResponse();
        error.setErrorCode(code);
        error.setErrorMessage("message " + code);
        return error;
    }

    @Test
    public void errorCodesMapToTheirMessages() {
        // The boolean picks the QR code or the charging point wording for code 306.
        fixture.provider.handleErrorResponse(true, error("306"));
        assertEquals(string(R.string.Ev_Emsp_Selected_QR_Code_Unrecognized), fixture.bannerText());
        fixture.provider.handleErrorResponse(false, error("306"));
        assertEquals(string(R.string.Ev_Emsp_Selected_Charging_Point_Unrecognized), fixture.bannerText());
        fixture.provider.handleErrorResponse(false, error("307"));
        // Code 307 maps to the charging-complete message.
        assertEquals(string(R.string.Ev_Emsp_Charging_Process_Complete), fixture.bannerText());
        // An unmapped code falls back to the response's own error message.
        fixture.provider.handleErrorResponse(false, error("999"));
        assertEquals("message 999", fixture.bannerText());

        // Code 328 opens a dialog instead of setting the banner.
        fixture.provider.handleErrorResponse(false, error("328"));
        assertEquals(string(R.string.Ev_Emsp_Remote_Stop_Not_Supported),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /**
     * Format string for a personal-tariff answer; %s becomes the price per kWh.
     */
    private static final String TARIFF = "{\"data\":[{\"currency\":\"EUR\",\"pricingModel\":[{\"priceTariffCategory\":"
            + "\"Charging Costs\",\"tariffDataList\":[{\"chargingCostDetails\":[{\"chargingCostData\":[{\"price\":%s,"
            + "\"unit\":\"kWh\"}]}]}]}]}]}";
    /**
     * Estimated-cost answer with maxSoc 80 and an AC price of 5.5, expected in the view as "AC:
     * €5.50".
     */
    private static final String COST = "{\"maxSoc\":80,\"data\":[{\"currency\":\"EUR\",\"stationdata\":"
            + "[{\"type\":\"AC\",\"price\":5.5,\"grossPrice\":0}]}]}";

    /**
     * Sets the location, answers by path, fires the three loads and waits until the remaining
     * volume and a price text are shown.
     */
    private void loadStationPrices(String location, String tariffPrice) {
        fixture.presenter.setLocation(EvChargingFixture.location(location));
        // personal-tariffs get TARIFF, estimated-costs get COST, and any other request, such as
        // the residual volume, gets 12.0 kWh.
        fixture.answer = request -> new MockResponse().setBody(request.getPath().contains("personal-tariffs")
                ? String.format(TARIFF, tariffPrice) : request.getPath().contains("estimated-costs") ? COST
                : "{\"data\":[{\"unit\":\"kWh\",\"value\":12.0}]}");
        // As LocationFragment.trackStationSelection loads them for the selected station.
        String vin = EvTestBackend.appPreferences().getVin();
        fixture.provider.loadResidualVolume(vin, fixture.provider.createResidualVolume("Hubject"));
        StationsItem station = fixture.presenter.getVisibleLocation().getStations().get(0);
        // The tariff and the cost are both asked for the first station of the visible location,
        // L1.
        fixture.provider.loadPersonalTariff(vin, fixture.provider.createPersonalTariff("Hubject", station, "L1", "Europe/Berlin"));
        // The last argument, 40, is the extra number createEstimatedCost takes for this station.
        fixture.provider.loadEstimatedCost(vin, fixture.provider.createEstimatedCost("Hubject", station, "Europe/Berlin", "L1", 40));
        // At least the three load requests must have reached the server.
        EvTestBackend.await(() -> fixture.requests.size() >= 3);
        EvTestBackend.await(() -> EvTestBackend.texts(fixture.view).stream().anyMatch(text -> text.contains("kWh " + string(R.string.Ev_Emsp_Remaining))));
        // The price section must hold some text before the tests read it.
        EvTestBackend.await(() -> EvTestBackend.texts(fixture.view.findViewById(R.id.energy_price_main_layout)).size() > 0);
    }

    @Test
    public void tariffCostAndRemainingVolumeReachTheStationDetails() throws Exception {
        // A location paid by contract, with a tariff price of 0.39.
        loadStationPrices("{\"locationId\":\"L1\",\"contentProvider\":\"Hubject\",\"paymentMethods\":[\"CONTRACT\"],"
                + "\"stations\":[{\"stationId\":\"S1\",\"evses\":[]}]}", "0.39");

        EvTestBackend.await(() -> EvTestBackend.texts(fixture.view).contains("AC: €5.50"));
        List<String> texts = EvTestBackend.texts(fixture.view);
        // 12.0 kWh is shown as "12 kWh" followed by the remaining label.
        assertTrue(texts.toString(), texts.contains("12 kWh " + string(R.string.Ev_Emsp_Remaining)));
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.contains("€0.39 / kWh")));
        RecordedRequest tariff = fixture.requests.stream().filter(r -> r.getPath().contains("personal-tariffs")).findFirst().get();
        assertEquals("/pricing/v1/vehicles/WDD1/personal-tariffs", EvTestBackend.path(tariff));
        String body = tariff.getBody().readUtf8();
        // The provider id is sent upper-cased in the tariff body, together with user C1.
        assertTrue(body, body.contains("\"providerId\":\"HUBJECT\"") && body.contains("\"ciamId\":\"C1\""));
    }

    @Test
    public void aFreeStationHidesTheEstimatedCost() {
        // A location with no payment and a tariff price of 0.
        loadStationPrices("{\"locationId\":\"L1\",\"contentProvider\":\"Hubject\",\"paymentMethods\":[\"NOPAYMENT\"],"
                + "\"stations\":[{\"stationId\":\"S1\",\"evses\":[]}]}", "0");
        TextView costTitle = fixture.view.findViewById(R.id.txv_estimated_cost_title);
        // The cost arrived (its title names the charge level) but stays hidden.
        EvTestBackend.await(() -> costTitle.getText().toString().contains("80"));

        // The texts list is the failure message, so a failure shows what was displayed.
        assertFalse(EvTestBackend.texts(fixture.view).toString(), EvTestBackend.texts(fixture.view).contains("AC: €5.50"));
        // The cost title is not VISIBLE even though its text arrived.
        assertNotEquals(View.VISIBLE, costTitle.getVisibility());
    }

    @Test
    public void sendToCarOffWithoutAMapViewShowsTheServiceDialog() {
        // Supplies the factory the provider uses to build the not-available dialog.
        fixture.provider.setDialogFactory(new ServiceDialogFactory());

        // A location detail with name and coordinates only, the last argument null.
        fixture.provider.onLocationDetailReceived(new EvCoreSendToCarLocationDetail("Station", 48.1, 9.2, null));

        assertEquals(string(R.string.ServiceDialog_NotAvailable_Title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void stopSendsTheSessionWithStatusActive() throws Exception {
        // Every request gets the stop message.
        fixture.answer = request -> new MockResponse().setBody("{\"message\":\"Charging stopped\"}");
        // A running session RUN1 with remote start enabled, the state the stop starts from.
        fixture.presenter.setSessionId("RUN1");
        fixture.presenter.updateRemoteStartState(true);
        assertTrue(fixture.presenter.isRemoteStartEnabled());

        fixture.provider.onChargeReset();

        EvTestBackend.await(() -> "Charging stopped".equals(fixture.bannerText()));
        // The most recent request is taken as the stop.
        RecordedRequest stop = fixture.requests.get(fixture.requests.size() - 1);
        assertEquals("/charging/v1/vehicles/WDD1/chargingsession/stop", EvTestBackend.path(stop));
        String body = stop.getBody().readUtf8();
        // The stop body names the session, status active and user C1.
        assertTrue(body, body.contains("\"sessionId\":\"RUN1\"") && body.contains("\"status\":\"active\"")
                && body.contains("\"ciamId\":\"C1\""));
        // Stopping turns remote start off again.
        assertFalse(fixture.presenter.isRemoteStartEnabled());
    }
}
