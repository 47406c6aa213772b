/*
 * Callback that passes a SendToCar value on to its receiver.
 */
package com.ixtatia.mbparkingkit.listeners

import com.ixtatia.mbparkingkit.util.SendToCar

interface ISendToCarListener {
    fun onSendToCar(sendToCar: SendToCar)
}
