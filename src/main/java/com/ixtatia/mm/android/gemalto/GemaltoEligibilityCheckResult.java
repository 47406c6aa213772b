/*
 * Serializable JSON payload posted as the outcome of an eligibility check. It holds the device
 * UUID, the app package name, two secure element ids and a nested Eligibility. Unknown keys are
 * ignored.
 */
package com.ixtatia.mm.android.gemalto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GemaltoEligibilityCheckResult implements Serializable {
    @JsonProperty("deviceUuid")
    private String deviceUuid;
    @JsonProperty("eligibility")
    private Eligibility eligibility;
    @JsonProperty("appPackageName")
    private String appPackageName;
    @JsonProperty("eseId")
    private String eseId;
    @JsonProperty("seId")
    private String seId;
}
