package com.ixtatia.mm.android.qrcode.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user service's answer to a confirmed QR code: the FIN or VIN of the vehicle it added.
 * Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QrCodeSuccessResponse {

    @JsonProperty("finOrVin")
    private String finOrVin;

    public QrCodeSuccessResponse() {
    }

    public QrCodeSuccessResponse(String finOrVin) {
        this.finOrVin = finOrVin;
    }

    public String getFinOrVin() {
        return finOrVin;
    }
}
