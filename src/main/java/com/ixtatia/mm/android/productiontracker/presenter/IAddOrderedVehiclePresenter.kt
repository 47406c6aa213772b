/*
 * Declares the order-connection and info-text calls that AddOrderedVehiclePresenter implements for
 * its view.
 */
package com.ixtatia.mm.android.productiontracker.presenter

interface IAddOrderedVehiclePresenter {

    fun sendOrderToOMS(orderNumber: Long, dateOfOrder: String, orderedModelName : String)

    fun fetchOrderConnectionInfoText(deviceLanguage: String)
}
