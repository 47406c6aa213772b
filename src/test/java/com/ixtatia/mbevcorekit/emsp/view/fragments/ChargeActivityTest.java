/*
 * Runs the charge flow under Robolectric: the fixture's presenter gets a location, its charge
 * button records an Intent, the test builds ChargeActivity from that Intent and clicks through it,
 * and the fixture's mock backend answers the requests. Each test builds a fresh fixture and closes
 * it afterwards. The backend answer decides by HTTP method, so one lambda serves both the start
 * request and the session poll.
 */
package com.ixtatia.mbevcorekit.emsp.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.emsp.view.EmspStartChargePresenter;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.location.evemsp.EvChargingFixture;
import com.ixtatia.mm.android.location.evemsp.EvTestBackend;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starting a charge at a public station: the details' charge button opens this screen with the
 * station's charging points, the user types the EVSE id, and the start request goes to the eMSP
 * service, whose session is then polled until it is active.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    private EvChargingFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new EvChargingFixture();
    }

    @After
    public void tearDown() throws Exception {
        fixture.close();
    }

    @Test
    public void typedEvseIdStartsTheSessionAndPollsUntilItIsActive() throws Exception {
        // POST is the start request and gets READY; every other request is the session poll and
        // already reports session SES9 as active, so polling can end on its first answer.
        fixture.answer = request -> new MockResponse().setBody("POST".equals(request.getMethod())
                ? "{\"status\":\"READY\"}"
                : "{\"responseStatus\":\"SUCCESS\",\"activeSession\":[{\"sessionId\":\"SES9\",\"status\":\"active\"}]}");
        // Two charging points, one available with a 22000 W Type 2 connector and one already
        // charging; REMOTE is the location's start capability.
        fixture.presenter.setLocation(EvChargingFixture.location("Hubject", "[\"REMOTE\"]",
                "[{\"cpoEvseId\":\"DE*1\",\"availability\":{\"status\":\"AVAILABLE\"},"
                        + "\"connectors\":[{\"connectorType\":\"IEC_62196_TYPE_2\",\"maxConnectorPowerLevel\":22000}]},"
                        + "{\"cpoEvseId\":\"DE*2\",\"availability\":{\"status\":\"CHARGING\"}}]"));

        fixture.presenter.onChargeButtonClicked();
        // Robolectric records the Intent instead of launching it, and the test builds the screen
        // under test from it.
        Intent intent = shadowOf(fixture.host).getNextStartedActivity();
        ChargeActivity chargeActivity = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
        chargeActivity.findViewById(R.id.btn_enter_evsid).performClick();
        // a charging point's connector row: the adapter joins the type's name and its power
        shadowOf(Looper.getMainLooper()).idle();
        // The 22000 from the connector JSON is expected as 22 kW, after the type's display name.
        assertEquals("Type 2, 22 kW", ((TextView) chargeActivity.findViewById(R.id.connectortitle)).getText().toString());
        ((EditText) chargeActivity.findViewById(R.id.enter_manually)).setText("de*77");
        // The id is typed in lower case while the start body below must carry DE*77, so the screen
        // is expected to upper-case it before sending.
        chargeActivity.findViewById(R.id.done).performClick();

        // Start and poll complete asynchronously; await blocks until the presenter holds the
        // session id from the poll answer.
        EvTestBackend.await(() -> "SES9".equals(fixture.presenter.getSessionId()));
        // By the time the session id is known, the charge screen must already be finishing.
        assertTrue(chargeActivity.isFinishing());
        // The first POST among the recorded requests; get() fails the test if no POST was made.
        RecordedRequest start = fixture.requests.stream().filter(r -> "POST".equals(r.getMethod())).findFirst().get();
        assertEquals("/charging/v1/vehicles/WDD1/chargingsession/start", EvTestBackend.path(start));
        // The token and the vehicle in the path come from the fixture's set-up.
        assertEquals("Bearer T0K", start.getHeader("Authorization"));
        String body = start.getBody().readUtf8();
        // providerId is the location's content provider in upper case, and ciamId comes from the
        // fixture.
        assertTrue(body, body.contains("\"evseId\":\"DE*77\"") && body.contains("\"providerId\":\"HUBJECT\"")
                && body.contains("\"ciamId\":\"C1\""));
        assertTrue(fixture.presenter.isRemoteStartEnabled());
        // The expected banner text is read from the host's resources, so the check follows the
        // active locale.
        assertEquals(fixture.host.getString(R.string.Ev_Emsp_Charging_Session_Successful_Started), fixture.bannerText());
    }

    @Test
    public void theInfoButtonOpensTheLegalPage() {
        // Two points with nothing but their ids: the screen must still open when availability and
        // connectors are absent.
        fixture.presenter.setLocation(EvChargingFixture.location("Hubject", "[\"REMOTE\"]",
                "[{\"cpoEvseId\":\"DE*1\"},{\"cpoEvseId\":\"DE*2\"}]"));
        fixture.presenter.onChargeButtonClicked();
        ChargeActivity chargeActivity = Robolectric.buildActivity(ChargeActivity.class,
                shadowOf(fixture.host).getNextStartedActivity()).setup().get();

        chargeActivity.findViewById(R.id.info).performClick();

        // Only the class name of the next started Intent is compared.
        assertEquals(LegalActivity.class.getName(), shadowOf(fixture.host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStartWithoutChargingPointsOpensTheScreenWithoutACrash() {
        // A null charging-point list goes straight to the start presenter, without any location,
        // and the screen must build and stay open.
        new EmspStartChargePresenter().startCharge(fixture.host, null);
        ChargeActivity chargeActivity = Robolectric.buildActivity(ChargeActivity.class,
                shadowOf(fixture.host).getNextStartedActivity()).setup().get();
        assertTrue(!chargeActivity.isFinishing());
    }
}
