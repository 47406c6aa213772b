package com.ixtatia.mm.android.configuration.json.pinning;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A domain and the certificate hashes the app accepts for it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PinningDomain {
    @JsonProperty("domain")
    private String domain;
    @JsonProperty("pins")
    private List<String> pins;
}
