package com.ixtatia.mm.android.qrcode.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The text of a scanned vehicle QR code, sent as the JSON body of the user service's QR code
 * confirmation.
 */
public class QrCodeContent {

    @JsonProperty("qrCode")
    private final String qrCode;

    public QrCodeContent(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCode() {
        return qrCode;
    }
}
