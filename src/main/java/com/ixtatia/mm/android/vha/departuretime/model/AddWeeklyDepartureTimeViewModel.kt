package com.ixtatia.mm.android.vha.departuretime.model

/**
 * A departure time of the weekly profile being added or edited: the time of day in milliseconds
 * (-1 before one is chosen), the ordinals of its weekdays and how many entries the profile holds.
 */
data class AddWeeklyDepartureTimeViewModel(
        var departureTime: Long = -1L,
        var weekdays: IntArray = IntArray(0),
        var profilesCount: Int = 0,
        var isNewProfile: Boolean = false)
