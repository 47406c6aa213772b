/*
 * Serializable holder for a list of connector details. The getter returns the stored list itself,
 * or null if none was set.
 */
package com.ixtatia.mbevcorekit.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConnectorDetail implements Serializable {
    private ArrayList<EmspConnectorDetail> connectorDetails;

    public List<EmspConnectorDetail> getConnectorDetails() {
        return this.connectorDetails;
    }

    public void setConnectorDetails(ArrayList<EmspConnectorDetail> connectorDetails) {
        this.connectorDetails = connectorDetails;
    }
}
