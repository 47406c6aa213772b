package com.ixtatia.mm.android.location.thirdparty.model.details.evcharging;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * One outlet of a charging station, named by its connector (e.g. "IEC 62196-2 type 2 (Mennekes)").
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvChargingOutlets implements Serializable {
    private String connector;
}
