/*
 * Turns a raw transaction response string into a CallStatusResponse with CallStatusResponseParser
 * and hands it to the stored CallStatusListener, so callers receive call status already parsed.
 */
package com.ixtatia.companion.bluetooth.framework;

import com.ixtatia.companion.bluetooth.models.CallStatusResponse;
import com.ixtatia.companion.bluetooth.parser.CallStatusResponseParser;

/**
 * The type Call status transaction listener.
 */
class CallStatusTransactionListener implements MbConnectionManager.TransactionResponseListener {
    /**
     * Must be set before a response arrives, because onTransactionResponse calls it with no null
     * check.
     */
    MbConnectionManager.CallStatusListener listener;

    @Override
    public void onTransactionResponse(String response) {
        final CallStatusResponseParser parser = new CallStatusResponseParser(response);
        final CallStatusResponse callStatusObj = parser.parse();
        listener.onCallStatus(callStatusObj);
    }
}
