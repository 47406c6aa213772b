package com.ixtatia.mbevcorekit.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * One connector of an EVSE; the power level is in watts.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConnectorsItem implements Serializable {
    private String connectorType;
    private String connectorFormat;
    private Integer maxConnectorPowerLevel;
    private boolean matchesVehicleSocket;
}
