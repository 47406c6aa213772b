/*
 * Holds one departure time entry. deleteState is declared outside the constructor, so equals,
 * hashCode and copy ignore it.
 */
package com.ixtatia.mm.android.vha.data

data class DepartureTime(val backendIndex: Int, var departureTime: Int, var status: DepartureTimeStatus){
    enum class DepartureTimeStatus{SET, OFF, ADD}
    enum class DepartureTimeDeleteState{NORMAL, ANIMATE_TO_DELETE, DELETE, ANIMATE_TO_NORMAL}

    var deleteState = DepartureTimeDeleteState.NORMAL
}
