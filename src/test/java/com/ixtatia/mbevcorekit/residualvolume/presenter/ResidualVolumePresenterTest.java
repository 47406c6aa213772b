/*
 * Calls ResidualVolumePresenter.update with a fresh presenter and data object for each case and
 * returns what the listener received, so each assertion pairs a unit and value with the expected
 * text.
 */
package com.ixtatia.mbevcorekit.residualvolume.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixtatia.mbevcorekit.residualvolume.IEvCoreResidualVolumeListener;
import com.ixtatia.mbevcorekit.residualvolume.model.ResidualVolumeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The remaining volume of the charging contract, by the unit it is counted in.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidualVolumePresenterTest {

    private String shown;

    private String show(String unit, double value) {
        // Reset so that a case where neither callback fires returns null instead of the previous
        // case's text.
        shown = null;
        Context context = RuntimeEnvironment.getApplication();
        ResidualVolumeData data = new ResidualVolumeData();
        data.setUnit(unit);
        data.setCurrency("EUR");
        data.setValue(value);
        new ResidualVolumePresenter(new IEvCoreResidualVolumeListener() {
            @Override public void onRemaining(String value) { shown = value; }
            @Override public void onEmpty() { shown = "EMPTY"; }
        }, context).update(data);
        return shown;
    }

    @Test
    public void eachUnitHasItsText() {
        assertEquals("€12.50 remaining", show("CURRENCY", 12.5));
        // 2.9 days is shown as 2, so day counts are cut off, not rounded.
        assertEquals("2 days remaining", show("days", 2.9));
        assertEquals("30 minutes remaining", show("minute", 30));
        assertEquals("12.5 kWh remaining", show("kWh", 12.5));
        // An unknown unit counts as energy and is shown as received.
        assertEquals("4 Wh remaining", show("Wh", 4));
    }

    @Test
    public void aZeroVolumeShowsEmpty() {
        // A zero value must call onEmpty for each unit kind, including the lower-case currency
        // spelling.
        assertEquals("EMPTY", show("currency", 0));
        assertEquals("EMPTY", show("days", 0));
        assertEquals("EMPTY", show("kWh", 0));
    }
}
