/*
 * Holds the configuration document deserialized by Jackson, with unknown JSON fields ignored and
 * Lombok generating accessors, equality and both constructors. When pollingIntervals is missing,
 * reading it returns defaults. buildConfigFromFallbackValues assembles a complete instance from
 * each nested type's fallback factory, for use when loading fails.
 */
package com.ixtatia.mm.android.configuration.json;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class Configuration {
    @JsonProperty("urls")
    private Urls urls;
    @JsonProperty("services")
    private Services services;
    @JsonProperty("phoneNumbers")
    private PhoneNumbers phoneNumbers;
    @JsonProperty("pollingIntervals")
    private PollingIntervals pollingIntervals;
    /**
     * An absent key leaves this at 0, the int default. The 4320 default below is applied only by
     * buildConfigFromFallbackValues.
     */
    @JsonProperty("phase1ScreenDisplayFrequencyInMinutes")
    private int phase1ScreenDisplayFrequencyInMinutes;

    // These are the default values that will be used if we encounter
    // a configuration where no values for these items are available
    // for some reason.
    public static int defaultPhase1ScreenDisplayFrequencyInMinutes = 4320;
    /**
     * Fifteen and five seconds, stored as 15000 and 5000 milliseconds.
     */
    private static PollingIntervals defaultPollingIntervals =
            new PollingIntervals(
                    TimeUnit.SECONDS.toMillis(15),
                    TimeUnit.SECONDS.toMillis(5));

    /**
     * Replaces the Lombok getter so that a null field, such as JSON with no pollingIntervals key,
     * reads as the shared default instance. Serialization through this getter also writes the
     * default.
     */
    @JsonGetter
    public PollingIntervals getPollingIntervals() {
        if (pollingIntervals == null) {
            return defaultPollingIntervals;
        }

        return pollingIntervals;
    }

    public static Configuration buildConfigFromFallbackValues() {
        // Arguments follow the field declaration order that @AllArgsConstructor requires.
        return new Configuration(Urls.urlsFromFallbackValues(),
                Services.Companion.servicesFromFallbackValues(), PhoneNumbers.buildConfigFromFallbackValues(),
                defaultPollingIntervals, defaultPhase1ScreenDisplayFrequencyInMinutes);
    }
}
