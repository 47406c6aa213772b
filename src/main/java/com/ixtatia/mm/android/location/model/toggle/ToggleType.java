package com.ixtatia.mm.android.location.model.toggle;

/**
 * The map layers the ToggleLayer buttons switch on and off.
 */
public enum ToggleType {
    PARKING,
    CAR2GO,
    MYTAXI,
    EVCHARGING
}
