/*
 * Callback fired when the payment summary dialog is dismissed.
 */
package com.ixtatia.mbparkingkit.listeners

interface IPaymentSummaryDialogListener {
    fun onDismissPaymentSummaryDialog()
}
