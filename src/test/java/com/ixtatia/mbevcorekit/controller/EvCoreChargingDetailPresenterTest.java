/*
 * Drives the presenter held by an EvChargingFixture with locations and tariffs built as JSON
 * strings, then checks which layouts of the fixture's view are visible and which texts they hold.
 * Each test gets a new fixture in setUp and closes it in tearDown, so no location or view state
 * passes from one test to the next. The builders station, category and details only join JSON
 * fragments by concatenation and do no escaping, so the ids and names passed to them must not
 * contain quotes.
 */
package com.ixtatia.mbevcorekit.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.PersonalTariffData;
import com.ixtatia.mm.android.location.evemsp.EvChargingFixture;
import com.ixtatia.mm.android.location.evemsp.EvTestBackend;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The station details of a charging location on the map: one station shows its details, several
 * the station list; the personal tariff fills the section of each price category.
 */
@RunWith(RobolectricTestRunner.class)
public class EvCoreChargingDetailPresenterTest {

    /**
     * Created anew before each test and closed after it; holds the presenter under test and the
     * view it renders into.
     */
    private EvChargingFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new EvChargingFixture();
    }

    @After
    public void tearDown() throws Exception {
        fixture.close();
    }

    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as not shown; the lookup fails with
     * a NullPointerException if the id is not in the fixture's view.
     */
    private boolean shown(int id) {
        return fixture.view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * One station with a single charging point whose id is the station id prefixed with E, so
     * station("S1", "AVAILABLE") yields point ES1 with status AVAILABLE.
     */
    private static String station(String id, String status) {
        return "{\"stationId\":\"" + id + "\",\"evses\":[{\"cpoEvseId\":\"E" + id + "\",\"availability\":{\"status\":\"" + status + "\"}}]}";
    }

    @Test
    public void oneStationShowsItsDetailsSeveralTheList() {
        // A location with one station must select the detail layout, and the operator name sent in
        // the JSON is expected among the rendered texts.
        fixture.presenter.setLocation(EvChargingFixture.location("{\"locationId\":\"L1\",\"contentProvider\":\"Hubject\","
                + "\"cpoName\":\"Ionity\",\"stations\":[" + station("S1", "AVAILABLE") + "]}"));
        assertTrue(shown(R.id.evCharging_detail_view_mainlayout));
        assertTrue(!shown(R.id.mpoi_evCharging_station_list_view_main_layout));
        assertTrue(EvTestBackend.texts(fixture.view).toString(), EvTestBackend.texts(fixture.view).contains("Ionity"));

        // setLocation is called again on the same presenter, so the second location must replace
        // the first: three stations switch to the list and hide the detail layout.
        fixture.presenter.setLocation(EvChargingFixture.location("{\"locationId\":\"L2\",\"contentProvider\":\"Hubject\","
                + "\"stations\":[" + station("S1", "AVAILABLE") + "," + station("S2", "CHARGING") + ","
                + station("S3", "AVAILABLE") + "]}"));
        assertTrue(shown(R.id.mpoi_evCharging_station_list_view_main_layout));
        assertTrue(!shown(R.id.evCharging_detail_view_mainlayout));
    }

    /**
     * Wraps one tariff object in a price category of the given name; category("Parking", x) gives
     * a category whose only tariff is x.
     */
    private static String category(String name, String tariff) {
        return "{\"priceTariffCategory\":\"" + name + "\",\"tariffDataList\":[" + tariff + "]}";
    }

    /**
     * Builds the tariffDetails field with the key spelled as the model expects; the price is a
     * double, so 5 is written as 5.0 in the JSON.
     */
    private static String details(String type, double price, String unit) {
        return "\"tariffDetails\":[{\"tariffPrcingModelType\":\"" + type + "\",\"data\":[{\"price\":" + price
                + ",\"unit\":\"" + unit + "\"}]}]";
    }

    /**
     * All texts under the section's layout, joined by List.toString so the assertions can test
     * substrings.
     */
    private String section(int id) {
        return EvTestBackend.texts(fixture.view.findViewById(id)).toString();
    }

    @Test
    public void eachTariffCategoryFillsItsOwnSection() throws Exception {
        fixture.presenter.setLocation(EvChargingFixture.location("{\"locationId\":\"L1\",\"contentProvider\":\"Hubject\","
                + "\"stations\":[" + station("S1", "AVAILABLE") + "]}"));
        // Four categories with four distinct units (charge, kWh, hour, session), so a unit showing
        // up in another section reveals a mix-up; Charging Costs uses chargingCostDetails instead
        // of tariffDetails.
        PersonalTariffData tariff = new ObjectMapper().readValue("{\"data\":[{\"currency\":\"EUR\",\"pricingModel\":["
                + category("General", "{" + details("FLAT", 5, "charge") + "}") + ","
                + category("Charging Costs", "{\"chargingCostDetails\":[{\"chargingCostData\":[{\"price\":0.35,\"unit\":\"kWh\"}]}]}") + ","
                + category("Parking", "{" + details("SESSION_TIME", 2, "hour") + "}") + ","
                + category("Service", "{" + details("SERVICE", 1, "session") + "}") + "]}]}", PersonalTariffData.class);

        fixture.presenter.handleTariffData(tariff);

        String general = section(R.id.general_price_main_layout);
        String energy = section(R.id.energy_price_main_layout);
        String parking = section(R.id.parking_price_main_layout);
        String service = section(R.id.service_price_main_layout);
        // Each check pairs the section's own unit with a unit of another category that must be
        // absent.
        assertTrue(general, general.contains("/ charge") && !general.contains("kWh"));
        assertTrue(energy, energy.contains("/ kWh") && energy.contains("0.35") && !energy.contains("hour"));
        assertTrue(parking, parking.contains("/ hour") && !parking.contains("session"));
        assertTrue(service, service.contains("/ session") && !service.contains("kWh"));
    }
}
