package com.ixtatia.companion.bluetooth.models;

/**
 * The header of an incoming frame: its start marker (e.g. "0xFF05") and its payload length.
 */
public class MessageFrameModel {

    private String startOfFrame;
    private int payloadLength;

    public void setIncomingStartOfFrame(String startOfFrame) {
        this.startOfFrame = startOfFrame;
    }

    public void setIncomingDatalen(int payloadLength) {
        this.payloadLength = payloadLength;
    }

    public String getStartOfFrame() {
        return startOfFrame;
    }

    public int getPayloadLength() {
        return payloadLength;
    }
}
