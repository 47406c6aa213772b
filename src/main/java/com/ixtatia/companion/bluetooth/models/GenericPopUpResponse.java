package com.ixtatia.companion.bluetooth.models;

/**
 * The head unit's answer to a generic pop-up: the pop-up's id and what happened to it (the button
 * pressed, or how it was dismissed).
 */
public class GenericPopUpResponse {

    private final String transactionId;
    private final String result;

    public GenericPopUpResponse(String transactionId, String result) {
        this.transactionId = transactionId;
        this.result = result;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getResult() {
        return result;
    }
}
