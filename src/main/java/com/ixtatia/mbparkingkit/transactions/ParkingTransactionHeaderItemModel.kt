package com.ixtatia.mbparkingkit.transactions

/**
 * One row of the transactions list: a section header (NOW, UPCOMING, PAST), a transaction, or the
 * "no items" row of an empty section.
 */
class ParkingTransactionHeaderItemModel {
    var header: String? = null
    var transactionItem: ParkingTransaction? = null
    var viewType: ParkingTransactionActivity.ViewType? = null
}
