/*
 * Holds a saved location for JSON mapping: a frontend id, the point of interest, an alias and its
 * arrival-notification settings. Unknown JSON properties are ignored. The no-argument constructor,
 * which Jackson uses, fills in a blank notification, so JSON without "arrivalNotification" gives a
 * default value instead of null.
 */
package com.ixtatia.mm.android.location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@AllArgsConstructor
public class FavoriteLocation {
    @JsonProperty("frontendId")
    private String frontendId;
    @JsonProperty("pointOfInterest")
    private SendToCarLocation location;
    @JsonProperty("alias")
    private String alias;

    @Getter
    @JsonProperty("arrivalNotification")
    private ArrivalNotification arrivalNotification;

    // Starts with an empty arrival notification (no id, all flags off)
    public FavoriteLocation() {
        arrivalNotification = new ArrivalNotification(null, false, false, false, false, false, false, false);
    }

    /**
     * Passes the id and the seven address-part flags on to ArrivalNotification in the order given.
     * frontendId and alias stay null.
     */
    public FavoriteLocation(SendToCarLocation location,
                            Long id,
                            boolean street,
                            boolean streetNumber,
                            boolean locality,
                            boolean administrativeAreaLevel2,
                            boolean administrativeAreaLevel1,
                            boolean country,
                            boolean postcode) {

        arrivalNotification = new ArrivalNotification(id,
                street,
                streetNumber,
                locality,
                administrativeAreaLevel2,
                administrativeAreaLevel1,
                country,
                postcode
        );
        this.location = location;
    }

}
