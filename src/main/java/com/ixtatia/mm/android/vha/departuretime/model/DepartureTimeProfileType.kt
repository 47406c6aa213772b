package com.ixtatia.mm.android.vha.departuretime.model

/**
 * How the vehicle plans its departure: not at all, once at a set time, or by the weekly profile.
 */
enum class DepartureTimeProfileType {
    NONE, SINGLE, WEEKLY
}
