/*
 * Callback telling the host that the shown parking data has changed.
 */
package com.ixtatia.mbparkingkit.listeners

interface IParkingDetailsListener {
    fun onDataUpdated()
}
