package com.ixtatia.companion.bluetooth.parser;

import com.ixtatia.companion.bluetooth.models.ImageTransferAck;

/**
 * Parses an image-transfer-ack: {@code <image-transfer-ack id="0A1B2C3D" result="TRUE" />}.
 */
public class ImageTransferAckParser extends XmlMessageParser {

    public ImageTransferAckParser(String xmlMessage) {
        super(xmlMessage);
    }

    /** Null when the message has no id. */
    public ImageTransferAck parse() {
        String id = rootAttribute("id");
        return id == null ? null : new ImageTransferAck(id, "TRUE".equalsIgnoreCase(rootAttribute("result")));
    }
}
