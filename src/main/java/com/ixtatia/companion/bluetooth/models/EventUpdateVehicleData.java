package com.ixtatia.companion.bluetooth.models;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The last vehicle data event of the head unit, as attribute name to value. Serializable, so it
 * can be handed on in the ignition broadcasts.
 */
public class EventUpdateVehicleData implements Serializable {

    private final HashMap<String, String> values;

    public EventUpdateVehicleData(Map<String, String> values) {
        this.values = new HashMap<>(values);
    }

    public Map<String, String> getValues() {
        return Collections.unmodifiableMap(values);
    }

}
