/*
 * Checks each polling result for the max charging command and passes its error code to the
 * presenter when a command response is present and unsuccessful; other results are ignored.
 */
package com.ixtatia.mm.android.status.charging.presenter

import com.ixtatia.mm.android.vha.polling.PollingResponse

import rx.functions.Action1

internal class MaxSocPollingCallback(private val parent: MaxSocCommandCallback) : Action1<PollingResponse> {

    override fun call(response: PollingResponse) {
        if (response.getCommandResponse() != null && !response.isSuccessful()) {
            val command = response.getCommandResponse()
            parent.presenter.handleCommandError(parent.command, command?.errorCode)
        }
    }
}
