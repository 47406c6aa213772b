package com.ixtatia.mbevcorekit.emsp.network.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * A charging session of the user; energy in kWh, power in kW, range in km.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActiveSession implements Serializable {
    private String sessionId;
    private String status;
    private String providerId;
    private String evseId;
    private String startTime;
    private Double chargedEnergy;
    private Double chargingPower;
    private Double cost;
    private String currency;
    private Double range;
}
