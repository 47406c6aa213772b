package com.ixtatia.mm.android.location.moovel.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;

import lombok.Data;

/**
 * The price of a trip; shown as amount and currency, e.g. "2.80 EUR".
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Price {

    @JsonProperty("amount")
    private double amount;

    @JsonProperty("currency")
    private String currency;

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "%.2f %s", amount, currency != null ? currency : "").trim();
    }
}
