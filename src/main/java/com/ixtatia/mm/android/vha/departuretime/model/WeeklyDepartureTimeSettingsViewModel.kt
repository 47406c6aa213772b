package com.ixtatia.mm.android.vha.departuretime.model

import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData

/**
 * State of the weekly departure profile screen: the weekdays of each departure time (keyed by the
 * time of day in milliseconds), how many (time, weekday) entries there are, whether the limit is
 * reached, whether there are unsaved edits and whether a command is running.
 */
data class WeeklyDepartureTimeSettingsViewModel(
        var weekdaysByTime: MutableMap<Long, MutableList<DynamicVehicleData.Weekday>> = mutableMapOf(),
        var numberOfProfiles: Int = 0,
        var limitReached: Boolean = false,
        var saveable: Boolean = false,
        var commandPending: Boolean = false) {

    fun profiles(): Map<Long, List<DynamicVehicleData.Weekday>> = weekdaysByTime

    fun profilesCount(): Int = numberOfProfiles

    fun hasChanges(): Boolean = saveable

    fun isLoading(): Boolean = commandPending

    fun isLimitReached(): Boolean = limitReached
}
