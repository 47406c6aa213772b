/*
 * Callbacks that ask the host to open the legal or profile screen.
 */
package com.ixtatia.mbparkingkit.listeners

interface ILegalProfileActivityListener {
    fun launchLegalActivity()
    fun launchProfileActivity()
}
