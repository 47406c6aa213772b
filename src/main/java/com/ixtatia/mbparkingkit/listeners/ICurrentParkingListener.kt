/*
 * Callbacks for a current parking transaction arriving or being removed.
 */
package com.ixtatia.mbparkingkit.listeners

import com.ixtatia.mbparkingkit.transactions.ParkingTransaction

interface ICurrentParkingListener {
    fun onCurrentParkingReceived(parking: ParkingTransaction)
    fun onCurrentParkingRemoved()
}
