package com.ixtatia.mbevcorekit.util;

import com.ixtatia.mbevcorekit.model.Availability;
import com.ixtatia.mbevcorekit.model.EVSEsItem;
import com.ixtatia.mbevcorekit.model.LocationsItem;
import com.ixtatia.mbevcorekit.model.StationsItem;

/**
 * Map state of a charging location.
 */
public final class PoiUtils {

    /**
     * ENABLE: at least one charging point is available. DISABLE: charging points are known and
     * none is available. UNKNOWN: no charging point reports a state.
     */
    public enum Status {
        ENABLE,
        DISABLE,
        UNKNOWN
    }

    /**
     * Location type of the address entry that describes the location itself.
     */
    public enum Type {
        POI
    }

    private PoiUtils() {
    }

    public static Status getStatus(LocationsItem location) {
        if (location == null || location.getStations() == null) {
            return Status.UNKNOWN;
        }
        boolean known = false;
        for (StationsItem station : location.getStations()) {
            if (station == null || station.getEVSEs() == null) {
                continue;
            }
            for (EVSEsItem evse : station.getEVSEs()) {
                if (evse == null || evse.getAvailability() == null) {
                    continue;
                }
                String status = evse.getAvailability().getStatus();
                if (Availability.AvailabilityEnum.AVAILABLE.toString().equalsIgnoreCase(status)) {
                    return Status.ENABLE;
                }
                if (status != null
                        && !Availability.AvailabilityEnum.UNKNOWN.toString().equalsIgnoreCase(status)) {
                    known = true;
                }
            }
        }
        return known ? Status.DISABLE : Status.UNKNOWN;
    }
}
