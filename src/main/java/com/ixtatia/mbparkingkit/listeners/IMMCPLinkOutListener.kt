package com.ixtatia.mbparkingkit.listeners

/**
 * Opens a portal page (license plate, payment data, consent) outside the kit.
 */
interface IMMCPLinkOutListener {
    fun onClickLinkOut(url: String?)
}
