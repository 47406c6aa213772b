/*
 * Receives the loaded parking transactions, or an error message when loading fails.
 */
package com.ixtatia.mbparkingkit.transactions

interface IParkingTransactions {
    fun getTransactions(parkingTransactions: ParkingTransactions)
    fun onError(message: String)
}
