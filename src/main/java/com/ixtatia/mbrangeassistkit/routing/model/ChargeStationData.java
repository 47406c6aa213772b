package com.ixtatia.mbrangeassistkit.routing.model;

import com.google.android.gms.maps.model.LatLng;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A charging stop on a range assist route: the station's id, name and position, and the state of
 * charge (percent) expected on arrival.
 */
@Getter
@AllArgsConstructor
public class ChargeStationData {
    private final String locationId;
    private final String name;
    private final LatLng latLng;
    private final Integer arrivalSoc;
}
