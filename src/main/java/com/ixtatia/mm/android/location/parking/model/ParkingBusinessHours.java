/*
 * Holds opening-hours data read from JSON, combining an around-the-clock flag, an open-now flag
 * and lists of regular and annual entries. getFormattedString asks each ParkingRegularOpeningHours
 * and ParkingAnnualOpeningHours element for its own text and joins the pieces with blank lines.
 */
package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class ParkingBusinessHours implements Serializable {
    @Nullable
    public abstract List<ParkingAnnualOpeningHours> annualOpeningHours();

    @Nullable
    public abstract Boolean openAllDay();

    @Nullable
    public abstract Boolean openNow();

    @Nullable
    public abstract List<ParkingRegularOpeningHours> regularOpeningHours();

    /**
     * Jackson creator; the JSON names "annual", "open24x7" and "regular" fill the accessors with
     * different names.
     */
    @JsonCreator
    public static ParkingBusinessHours create(@JsonProperty("annual") List<ParkingAnnualOpeningHours> annualOpeningHours,
                                              @JsonProperty("open24x7") Boolean openAllDay,
                                              @JsonProperty("openNow") Boolean openNow,
                                              @JsonProperty("regular") List<ParkingRegularOpeningHours> regularOpeningHours) {
        return new AutoValue_ParkingBusinessHours(annualOpeningHours, openAllDay, openNow, regularOpeningHours);
    }

    public String getFormattedString() {
        String summary = "";
        // Boolean.TRUE.equals treats a null flag as false; when the flag is set, summary becomes
        // "24 " plus the Parking_Tariff_Hours resource text.
        if (Boolean.TRUE.equals(openAllDay()) )
            summary += "24 " + AppResources.getString(R.string.Parking_Tariff_Hours);
        // Regular hours are listed only when the all-day text was not added, so the two never
        // appear together.
        if ( summary.equals("") ) {
            List<ParkingRegularOpeningHours> parkingRegularOpeningHours = regularOpeningHours();
            if (parkingRegularOpeningHours != null) {

                for(ParkingRegularOpeningHours regularOpeningHoursElem : parkingRegularOpeningHours) {

                    if(!summary.equals(""))
                        summary += "\n\n";

                    summary += regularOpeningHoursElem.getFormattedString();
                }
            }
        }

        // Annual entries are always appended after what came before; all-day with one annual entry
        // gives "24 <hours text>\n\n<annual text>", and no flag and no lists give an empty string.
        List<ParkingAnnualOpeningHours> parkingAnnualOpeningHours = annualOpeningHours();
        if (parkingAnnualOpeningHours != null) {

            for(ParkingAnnualOpeningHours annualOpeningHoursElem : parkingAnnualOpeningHours) {

                if(!summary.equals(""))
                    summary += "\n\n";

                summary += annualOpeningHoursElem.getFormattedString();
            }
        }

        return summary;
    }
}
