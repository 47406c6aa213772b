/*
 * Serializable model of one charging point that holds its name, connector types, availability,
 * location, and selected and flagged state. Being Serializable lets a list of these travel in the
 * start-charge fragment's arguments.
 */
package com.ixtatia.mbevcorekit.emsp.view.model;

import com.ixtatia.mbevcorekit.model.Availability;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ChargingPoint implements Serializable {
    private final Availability availability;
    private String name;
    private List<ConnectorType> connectorTypes;
    private boolean selected;
    private boolean flagged;
    private String location;
    private boolean ready;

    public ChargingPoint(String name, List<ConnectorType> connectorTypes, boolean isReady, Availability availability, String loc) {
        this.name = name;
        this.connectorTypes = connectorTypes;
        this.ready = isReady;
        this.availability = availability;
        this.location = loc;
    }

    /**
     * Sorts the stored list in place using ConnectorType's ordering and returns that same list,
     * not a copy, so callers see and can change the list this object holds.
     */
    public List<ConnectorType> getConnectorTypes() {
        List<ConnectorType> sortedTypes = connectorTypes;
        sortConnectors(sortedTypes);
        return sortedTypes;
    }

    private List<ConnectorType> sortConnectors(List<ConnectorType> connectorTypes) {
        Collections.sort(connectorTypes);
        return connectorTypes;
    }

    public Availability getAvailability() {
        return availability;
    }

    /**
     * StartChargeFragment resets this before the point list is shown.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isSelected() {
        return selected;
    }
}
