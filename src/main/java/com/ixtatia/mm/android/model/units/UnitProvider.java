/*
 * Chooses display units from the default locale's country. US and GB get miles and miles per hour,
 * and every other country gets kilometers. Consumption further splits US gallons from imperial
 * gallons.
 */
package com.ixtatia.mm.android.model.units;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class UnitProvider {
    /**
     * Compared exactly against the locale's country code, so only these two codes select miles.
     */
    private static final List<String> MILES_PREFERRING_COUNTRY_CODES = Arrays.asList("US", "GB");

    public Unit getDistanceUnit() {
        if (prefersMiles()) {
            return DistanceUnit.MILES;
        } else {
            return DistanceUnit.KILOMETERS;
        }
    }

    public Unit getSpeedUnit() {
        if (prefersMiles()) {
            return SpeedUnit.MILES_PER_HOUR;
        } else {
            return SpeedUnit.KM_PER_HOUR;
        }
    }

    public Unit getConsumptionUnit() {
        if (prefersMiles()) {
            // Any locale with country US, such as en_US or es_US, gets US gallons. Other
            // miles-preferring countries get imperial gallons.
            if (Locale.US.getCountry().equals(Locale.getDefault().getCountry())) {
                return ConsumptionUnit.GALLONS_PER_MI;
            } else {
                return ConsumptionUnit.IMP_GALLONS_PER_MI;
            }
        } else {
            return ConsumptionUnit.LITERS_PER_KM;
        }
    }

    /**
     * Reads the default locale on every call, so a locale change applies at the next lookup
     * without a new provider.
     */
    private boolean prefersMiles() {
        return MILES_PREFERRING_COUNTRY_CODES.contains(Locale.getDefault().getCountry());
    }
}
