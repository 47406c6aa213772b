/*
 * Feeds EstimatedCostResponse objects parsed from JSON into EstimatedCostPresenter and records
 * what the listener receives: the row types, the shown charge level and whether the cost was
 * hidden. setUp stores a maximum charge level of 90 in the preferences, the value the fallback
 * test expects when the response's own level is unusable.
 */
package com.ixtatia.mbevcorekit.estimatedcost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixtatia.mbevcorekit.estimatedcost.model.response.EstimatedCostResponse;
import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EstimatedCostPresenterTest {

    /**
     * showCostDetails adds each row's type text, so this list holds the labels the presenter
     * builds, in order.
     */
    private final List<String> rows = new ArrayList<>();
    /**
     * Stays null unless showSoc is called, which lets a test prove the level was never shown.
     */
    private String soc;
    private boolean hidden;
    private EstimatedCostPresenter presenter;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        EvEmspPreferences.getInstance(context).setMaxSoc(90);
        presenter = new EstimatedCostPresenter(context, new IEvCoreEstimatedCostListener() {
            @Override public void hideEstimatedCost() { hidden = true; }
            @Override public void showSoc(String socValue) { soc = socValue; }
            @Override public void showCostDetails(List<EstimatedCostTypePrice> details) {
                details.forEach(detail -> rows.add(detail.getType()));
            }
        });
    }

    /**
     * Wraps the station entries into one EUR datum with the given maxSoc.
     */
    private static EstimatedCostResponse response(int maxSoc, String stationData) throws Exception {
        return new ObjectMapper().readValue("{\"maxSoc\":" + maxSoc + ",\"data\":[{\"currency\":\"EUR\",\"stationdata\":["
                + stationData + "]}]}", EstimatedCostResponse.class);
    }

    @Test
    public void grossPriceIsShownAndNetOnlyWithoutIt() throws Exception {
        // AC has a gross price and shows it; DC has a gross price of 0, so its net 9.5 is shown
        // instead, padded to two decimals.
        presenter.publishEstimatedCost(response(80, "{\"type\":\"AC\",\"price\":5.0,\"grossPrice\":5.95},"
                + "{\"type\":\"DC\",\"price\":9.5,\"grossPrice\":0}"));

        assertEquals("[AC: €5.95, DC: €9.50]", rows.toString());
        assertEquals("80", soc);
    }

    @Test
    public void anUnusableChargeLevelFallsBackToTheVehicles() throws Exception {
        // A level of 120 is treated as unusable, and the stored 90 is shown instead.
        presenter.publishEstimatedCost(response(120, "{\"type\":\"AC\",\"price\":5.0}"));
        assertEquals("90", soc);
    }

    @Test
    public void anEntryWithoutTypeHidesTheWholeCost() throws Exception {
        // One entry without a type is enough to hide everything, even though the AC entry is
        // complete; no row and no level reach the listener.
        presenter.publishEstimatedCost(response(80, "{\"type\":\"AC\",\"price\":5.0},{\"price\":7.0}"));

        assertTrue(hidden);
        assertTrue(rows.isEmpty());
        assertNull(soc);
    }

    @Test
    public void aDatumWithoutCurrencyHidesTheCost() throws Exception {
        // The same shape as a valid response, but the datum has no currency field.
        presenter.publishEstimatedCost(new ObjectMapper().readValue(
                "{\"maxSoc\":80,\"data\":[{\"stationdata\":[{\"type\":\"AC\",\"price\":5.0}]}]}", EstimatedCostResponse.class));

        assertTrue(hidden);
        assertTrue(rows.isEmpty());
    }
}
