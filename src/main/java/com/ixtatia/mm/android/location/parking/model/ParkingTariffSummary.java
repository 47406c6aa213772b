/*
 * Immutable value, filled by Jackson, holding the days a parking tariff applies to and its price
 * groups, and turning both into display text. AutoValue generates the concrete class that create
 * returns, and unknown JSON properties are ignored. getFormattedString puts the formatted days on
 * the first line and the joined price-group strings after it.
 */
package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import com.ixtatia.mm.android.location.parking.ParkingStringUtil;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class ParkingTariffSummary implements Serializable
{
    @JsonCreator
    public static ParkingTariffSummary create(
            @JsonProperty("daysOfWeek") List<String> daysOfWeek,
            @JsonProperty("priceGroupList") List<ParkingPriceGroup> priceGroupList)
    {
        return new AutoValue_ParkingTariffSummary(daysOfWeek, priceGroupList);
    }

    public String getFormattedString()
    {
        // The newline is added even when daysOfWeek is null, so the text then starts with an empty
        // line.
        String toReturn = getFormattedDays() + "\n";

        List<ParkingPriceGroup> priceGroups = priceGroupList();
        List<String> priceGroupStrings = new ArrayList<>();

        // A null price group list leaves priceGroupStrings empty, and that empty list is still
        // passed on to getStringForJSONList.
        if (priceGroups != null) {
            for (ParkingPriceGroup pg : priceGroups) {
                priceGroupStrings.add(pg.getFormattedString());
            }
        }

        toReturn += ParkingStringUtil.getStringForJSONList(priceGroupStrings, false);

        return toReturn;
    }

    public String getFormattedDays()
    {
        // A null day list gives an empty string rather than reaching formatDaysOfWeek.
        return daysOfWeek() == null ? "" : ParkingStringUtil.formatDaysOfWeek(daysOfWeek());
    }

    @Nullable public abstract List<String> daysOfWeek();
    @Nullable public abstract List<ParkingPriceGroup> priceGroupList();
}
