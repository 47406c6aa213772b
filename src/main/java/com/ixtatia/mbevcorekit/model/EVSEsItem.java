/*
 * Jackson data holder for one EVSE: its availability, its connectors and two IDs, cpoEvseId and
 * emspEvseId, all read by Jackson.
 */
package com.ixtatia.mbevcorekit.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * One charging point (EVSE) of a station.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EVSEsItem implements Serializable {
    private Availability availability;
    /**
     * Stays null when the JSON has no connectors field.
     */
    private List<ConnectorsItem> connectors;
    private String cpoEvseId;
    private String emspEvseId;
}
