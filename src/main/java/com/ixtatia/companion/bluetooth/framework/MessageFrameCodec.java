package com.ixtatia.companion.bluetooth.framework;

import android.os.Bundle;

import com.ixtatia.companion.bluetooth.models.MessageFrameModel;

import java.util.List;

/**
 * The framing of the link under the names the connection classes use; the frames themselves are
 * built and checked by {@link MessageFrame}.
 */
class MessageFrameCodec {

    /** Start marker of frames the phone sends and of the head unit's commands. */
    static final String commandCode = MessageFrame.startOfFrameConstant;
    /** The other start marker accepted on incoming frames. */
    static final String responseCode = MessageFrame.responseStartOfFrameConstant;

    private static MessageFrameCodec instance;

    private MessageFrameCodec() {
    }

    static synchronized MessageFrameCodec getInstance() {
        if (instance == null) {
            instance = new MessageFrameCodec();
        }
        return instance;
    }

    /** The start marker and payload length of the frame at the head of the buffer, or null. */
    static MessageFrameModel parseFrame(List<Byte> buffer) {
        return MessageFrame.getTheMessageFrameDetails(buffer);
    }

    Bundle parseIncomingFrame(byte[] frame) {
        return MessageFrame.getInstance().processIncomingMessage(frame);
    }

    byte[] buildFrame(String message, int transactionId) {
        return MessageFrame.getInstance().buildOutboundMessage(message, transactionId);
    }

    Bundle wrapMessage(byte[] message) {
        return MessageFrame.getInstance().buildOutboundMessageWithNoChecksum(message);
    }

    Bundle buildBinaryFrame(byte[] binary) {
        return MessageFrame.getInstance().buildOutboundBinaryMessage(binary);
    }

    byte[] buildHeaderFrame(byte[] header, int endOfBinary, byte[] part, int offset, int length) {
        return MessageFrame.getInstance().framingBinaryDataPart(header, endOfBinary, part, offset, length);
    }

    int nextTransactionId() {
        return MessageFrame.getInstance().getNewTransactionId();
    }
}
