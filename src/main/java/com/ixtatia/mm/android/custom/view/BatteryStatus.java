/*
 * Six charging states with no data or behaviour of their own.
 */
package com.ixtatia.mm.android.custom.view;

public enum BatteryStatus {
    CHARGE_BREAK, CHARGE_CABLE_UNPLUGGED, CHARGE_FAILURE, END_OF_CHARGE, NOT_INITIALIZED, VEHICLE_CHARGING
}
