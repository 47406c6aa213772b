/*
 * Holds the head unit's acknowledgement of an image transfer: the transaction id it reported, as a
 * string, and whether the transfer succeeded.
 */
package com.ixtatia.companion.bluetooth.models;

/**
 * The head unit's acknowledgement of an image transfer.
 */
public class ImageTransferAck {

    private final String transactionId;
    private final boolean success;

    public ImageTransferAck(String transactionId, boolean success) {
        this.transactionId = transactionId;
        this.success = success;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public boolean isSuccess() {
        return success;
    }
}
