package com.ixtatia.mm.android.vha.data;

/**
 * How far a vehicle command is.
 */
public enum VehicleCommandResponseStatus {
    PENDING,
    SUCCESS,
    FAILED
}
