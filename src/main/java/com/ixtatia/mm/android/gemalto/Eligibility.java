/*
 * Serializable JSON record of four device checks: NFC, root state, embedded secure element and
 * OMAPI package. Lombok generates the accessors, and unknown JSON keys are ignored when reading.
 */
package com.ixtatia.mm.android.gemalto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Eligibility implements Serializable {
    @JsonProperty("hasNfc")
    private Boolean hasNfc;
    @JsonProperty("isRooted")
    private Boolean isRooted;
    @JsonProperty("hasEmbeddedSecureElement")
    private Boolean hasEmbeddedSecureElement;
    @JsonProperty("hasOmapiPackage")
    private Boolean hasOmapiPackage;
}
