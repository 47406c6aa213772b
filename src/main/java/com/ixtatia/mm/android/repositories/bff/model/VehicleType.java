package com.ixtatia.mm.android.repositories.bff.model;

/**
 * The kind of a vehicle in the user's list.
 */
public enum VehicleType {
    STANDARD, CONNECT_VEHICLE, ORDERED
}
