package com.ixtatia.mm.android.vha.departuretime.model

/**
 * State of the departure time settings screen. The presenter sets the fields; the screen also
 * reads them under the names of its questions (isChanged, isLoading, ...).
 */
data class DepartureTimeSettingsViewModel(
        var profileType: DepartureTimeProfileType = DepartureTimeProfileType.NONE,
        var departureTimeInMillis: Long = 0L,
        var hasChanges: Boolean = false,
        var isOnceLoading: Boolean = false,
        var isWeeklyLoading: Boolean = false,
        var isWeeklyProfileConfigurationActive: Boolean = false,
        var hasWeeklyProfiles: Boolean = false) {

    val isChanged: Boolean
        get() = hasChanges

    /** A single departure time is being sent. */
    val isLoading: Boolean
        get() = isOnceLoading

    /** The weekly profile is being sent. */
    val isWeeklySaving: Boolean
        get() = isWeeklyLoading

    val isWeeklyAvailable: Boolean
        get() = isWeeklyProfileConfigurationActive

    val hasWeeklyProfile: Boolean
        get() = hasWeeklyProfiles

    val departureTime: Long
        get() = departureTimeInMillis

    /** The departure time mode the vehicle expects for the profile type: 0 none, 1 single, 2 weekly. */
    fun toCommandValue(type: DepartureTimeProfileType): Int = type.ordinal
}
