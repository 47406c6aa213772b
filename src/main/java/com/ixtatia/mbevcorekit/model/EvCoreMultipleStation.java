/*
 * Mutable pairing of a location item and a station item, filled through setters.
 */
package com.ixtatia.mbevcorekit.model;

public class EvCoreMultipleStation {
    private LocationsItem location;
    private StationsItem station;

    public void setLocation(LocationsItem location) {
        this.location = location;
    }

    public void setStation(StationsItem station) {
        this.station = station;
    }
}
