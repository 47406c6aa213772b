/*
 * Robolectric tests that parse a garage JSON item through OffstreetRepository into an
 * OffstreetSpot, hand it to an OffstreetDetailsPresenter bound to a ParkingOffstreetDetailsView,
 * and then read the rendered texts and the send-to-car button. setUp wires presenter and view both
 * ways and subscribes to the send-to-car location subject, so a button click lands in the sent
 * list. Every test of the offstreet view goes through show, which sets the S2C feature enablement
 * before reading the visible and active flags it passes to setData. Variants of the garage are
 * made by plain string replacement on GARAGE, so the replaced JSON fragments must keep their exact
 * spelling. One test instead rebinds a ParkingDetailsView card with two items.
 */
package com.ixtatia.mm.android.location.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatia.mbparkingkit.ParkingKitBackend;
import com.ixtatia.mbparkingkit.R;
import com.ixtatia.mbparkingkit.offstreet.OffstreetRepository;
import com.ixtatia.mbparkingkit.offstreet.model.OffstreetSpot;
import com.ixtatia.mbparkingkit.offstreet.presenter.OffstreetDetailsPresenter;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.location.parking.model.ParkingItem;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkingOffstreetDetailsViewTest {

    /**
     * Address fragment shared by GARAGE and by the card test's position; the sent-to-car name and
     * the three-line address text are both derived from it.
     */
    static final String ADDRESS = "\"address\":{\"street\":\"Main\",\"streetNo\":\"5\",\"postalCode\":\"10115\",\"city\":\"Berlin\",\"countryCode\":\"DEU\"}";
    /**
     * Garage open around the clock with 5 of 20 spaces free and two weekday tariffs: 60 minutes
     * for 2 € and 1440 minutes for 10 €, which the view renders as "1 hour" and "1 day".
     */
    static final String GARAGE = "{\"id\":\"G1\",\"name\":\"Garage\",\"position\":{" + ADDRESS
            + ",\"coordinates\":{\"latitude\":48.1,\"longitude\":11.5}},"
            + "\"details\":{\"businessHours\":{\"open24x7\":true,\"openNow\":true},"
            + "\"availabilities\":{\"freeSpaces\":5,\"totalSpaces\":20},"
            + "\"payment\":{\"tariffSummaries\":[{\"daysOfWeek\":[\"MON\",\"TUE\",\"WED\",\"THU\",\"FRI\"],\"priceGroupList\":["
            + "{\"tariffType\":\"hourly\",\"minutes\":60,\"formattedPriceMin\":\"2 \u20ac\"},"
            + "{\"tariffType\":\"daily\",\"minutes\":1440,\"formattedPriceMin\":\"10 \u20ac\"}]}]}}}";

    private Activity activity;
    private ParkingOffstreetDetailsView view;
    private OffstreetDetailsPresenter presenter;
    /**
     * Collects every location the send-to-car subject emits; JUnit makes a new instance per test,
     * so it starts empty each time.
     */
    private final List<SendToCarLocation> sent = new ArrayList<>();
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Before
    public void setUp() throws Exception {
        // The returned mock server is kept only so tearDown can shut it down.
        server = ParkingKitBackend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ParkingOffstreetDetailsView(activity);
        // The same view is passed for all three of the presenter's view roles.
        presenter = new OffstreetDetailsPresenter(activity, view, view, view);
        view.setPresenter(presenter);
        // Subscribing here, before any test clicks, is what lets the click assertions see the
        // emitted location.
        view.send2Car.getLocationSubject().subscribe(sent::add);
    }

    /**
     * The given item is wrapped in an items array and parsed from UTF-8 bytes; only the first
     * parsed spot is returned, so the argument must hold exactly one item.
     */
    private OffstreetSpot spot(String json) {
        return new OffstreetRepository().fetchOffstreetSpots(activity, ("{\"items\":[" + json + "]}")
                .getBytes(StandardCharsets.UTF_8)).get(0);
    }

    /** Shows the spot as the map does: send-to-car flags from the S2C feature. */
    private void show(String json, Enablement sendToCar) {
        // The enablement list holds only the S2C_RIF feature; it must be set before the next line
        // reads isVisible and isActive, or setData would get stale flags.
        view.send2Car.setFeatureEnablements(Collections.singletonList(
                new FeatureEnablement(Feature.FeatureName.S2C_RIF.name(), sendToCar)), null);
        // The URL callback does nothing, as these tests never follow a link.
        presenter.setData(spot(json), view.send2Car.isVisible(), view.send2Car.isActive(), url -> { });
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Scans the rows of the details container for one whose title equals the given text and
     * returns its entries text; rows without a title view are skipped, and null comes back when no
     * row matches, so a missing row fails the assertEquals instead of throwing.
     */
    private String row(String title) {
        ViewGroup rows = view.findViewById(R.id.parking_details_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView rowTitle = row.findViewById(R.id.parking_details_title);
            if (rowTitle != null && rowTitle.getText().toString().equals(title)) {
                return ((TextView) row.findViewById(R.id.parking_details_entries)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void showsTheGarageAndSendsItsAddressToTheCar() {
        show(GARAGE, Enablement.ACTIVATED);

        assertEquals("Garage", text(R.id.tv_parking_garage_name));
        // The country code DEU comes out as "Germany" on a third line, after "street number" and
        // "postal code city".
        assertEquals("Main 5\n10115 Berlin\nGermany", text(R.id.tv_parking_details_address));
        assertEquals("24 hours", row("Opening hours"));
        assertEquals("5 of 20 available", row("Parking spaces"));
        // The cost line shows only the first price of the first tariff group, prefixed by its day
        // range.
        assertEquals("Mon - Fri: 1 hour 2 \u20ac", text(R.id.tv_parking_details_cost));
        assertEquals("Open", text(R.id.tv_parking_availability_status));

        view.findViewById(R.id.send_address_button_parking).performClick();

        assertEquals(1, sent.size());
        // The sent name joins the garage name, street with number, and postal code with city,
        // without the country.
        assertEquals("Garage, Main 5, 10115 Berlin", sent.get(0).getName());
        assertEquals(48.1, sent.get(0).getLatitude(), 0);
    }

    @Test
    public void tariffsListTheDaysThenEachPriceThenTheNotice() {
        show(GARAGE, Enablement.ACTIVATED);

        // The full tariff text lists the day range, then each price on its own line, then a blank
        // line and the arrival notice.
        assertEquals("Mon - Fri\n1 hour 2 \u20ac\n1 day 10 \u20ac\n\nThe price depends on the time of arrival.",
                presenter.getFormattedTariffs());
    }

    @Test
    public void openingHoursFromMidnightToMidnightReadAsAllDay() {
        // A single Monday slot from 00:00 to 24:00 replaces open24x7 and is still shown as "24
        // hours" under the day.
        show(GARAGE.replace("\"open24x7\":true", "\"regular\":[{\"daysOfWeek\":[\"MON\"],\"time\":{\"from\":\"00:00:00\",\"to\":\"24:00:00\"}}]"),
                Enablement.ACTIVATED);

        assertEquals("Mon:\n24 hours", row("Opening hours"));
    }

    @Test
    public void openingHoursFromMidnightToTheMorningShowTheirTimes() {
        // Only a full-day span collapses to "24 hours"; 00:00 to 08:00 keeps both times.
        show(GARAGE.replace("\"open24x7\":true", "\"regular\":[{\"daysOfWeek\":[\"MON\"],\"time\":{\"from\":\"00:00:00\",\"to\":\"08:00:00\"}}]"),
                Enablement.ACTIVATED);

        assertEquals("Mon:\n00:00 - 08:00", row("Opening hours"));
    }

    @Test
    public void sendToCarIsShownWhenVisibleButNotActive() {
        // A deactivated feature still makes the button visible but not enabled, and the button
        // stays VISIBLE.
        show(GARAGE, Enablement.DEACTIVATED);

        assertTrue(presenter.isSend2CarVisible());
        assertFalse(presenter.isSend2CarEnabled());
        assertEquals(View.VISIBLE, view.findViewById(R.id.send_address_button_parking).getVisibility());
    }

    @Test
    public void aCardShownAgainForAPlaceWithoutDetailsTakesNoTap() throws Exception {
        ParkingDetailsView card = new ParkingDetailsView(activity);
        String position = "\"position\":{" + ADDRESS + ",\"coordinates\":{\"latitude\":48.1,\"longitude\":11.5}}";
        // The first item has an empty details object, which is enough for the send button to take
        // taps.
        card.setData(new ObjectMapper().readValue("{\"id\":\"G1\"," + position + ",\"details\":{}}", ParkingItem.class));
        assertTrue(card.sendAddressButton.isClickable());

        // The second item has no details key at all, and rebinding the same card must drop the
        // clickable state left from the first item.
        card.setData(new ObjectMapper().readValue("{\"id\":\"G2\"," + position + "}", ParkingItem.class));

        assertFalse(card.sendAddressButton.isClickable());
    }

    @Test
    public void sendToCarNeedsTheFullAddress() {
        // Removing only the postal code hides the button (GONE) even though the feature is
        // activated.
        show(GARAGE.replace("\"postalCode\":\"10115\",", ""), Enablement.ACTIVATED);

        assertFalse(presenter.isSend2CarVisible());
        assertEquals(View.GONE, view.findViewById(R.id.send_address_button_parking).getVisibility());
    }
}
