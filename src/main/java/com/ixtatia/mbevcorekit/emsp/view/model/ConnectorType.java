/*
 * Serializable connector type (id, name, power in kW, description, fast-charging flag) whose
 * ordering decides how a charging point lists its connectors.
 */
package com.ixtatia.mbevcorekit.emsp.view.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ConnectorType implements Serializable, Comparable<ConnectorType>{
    private final int id;
    private final String name;
    private int power;
    private String description;
    private boolean fast;

    public ConnectorType(int id, String name, int powerInKW, String description, boolean isFastCharging) {
        this.id = id;
        this.name = name;
        this.power = powerInKW;
        this.description = description;
        this.fast = isFastCharging;
    }

    @Override
    public int compareTo(@NonNull ConnectorType connectorType) {
        return connectorType.getName().compareToIgnoreCase(name);
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getPower() {
        return power;
    }

    public boolean isFast() {
        return fast;
    }
}
