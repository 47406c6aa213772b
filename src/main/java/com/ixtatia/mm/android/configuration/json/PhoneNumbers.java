/*
 * Holds the two support phone numbers read from JSON, ignoring unknown fields. The static factory
 * gives both numbers the same value for use when no configuration is available.
 */
package com.ixtatia.mm.android.configuration.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneNumbers {
    @JsonProperty("cacNumber")
    private String cacNumber;
    @JsonProperty("conciergeNumber")
    private String conciergeNumber;

    public static PhoneNumbers buildConfigFromFallbackValues() {
        // The arguments map to cacNumber then conciergeNumber, following field order.
        return new PhoneNumbers("+80012345678",
                "+80012345678");
    }
}
