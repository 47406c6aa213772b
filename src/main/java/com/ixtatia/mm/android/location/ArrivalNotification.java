/*
 * Jackson- and Lombok-bound record of an arrival notification: an id plus one flag for each
 * address part, from street to country and postcode. @NoArgsConstructor lets Jackson build it, and
 * @AllArgsConstructor takes the fields in their declared order.
 */
package com.ixtatia.mm.android.location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Which address parts of a favorite location an arrival notification reports, and its id.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArrivalNotification {
    /**
     * The id is a boxed Long, so a missing id stays null, while the boolean flags default to false
     * when they are absent.
     */
    @JsonProperty("id")
    private Long id;
    @JsonProperty("street")
    private boolean street;
    @JsonProperty("streetNumber")
    private boolean streetNumber;
    @JsonProperty("locality")
    private boolean locality;
    @JsonProperty("administrativeAreaLevel2")
    private boolean administrativeAreaLevel2;
    @JsonProperty("administrativeAreaLevel1")
    private boolean administrativeAreaLevel1;
    @JsonProperty("country")
    private boolean country;
    @JsonProperty("postcode")
    private boolean postcode;
}
