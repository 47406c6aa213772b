package com.ixtatia.mbparkingkit.transactions

/**
 * Tap on a transaction row; position indexes the adapter's row list.
 */
interface OnItemClickListener {
    fun onClick(itemView: android.view.View, position: Int)
}
