package com.ixtatia.companion.bluetooth.models;

/**
 * Announces a binary image transfer: format, byte count, number of frames, RIPEMD-160 checksum
 * and the id under which the head unit acknowledges it.
 */
public class ImageTransfer {

    private final String format;
    private final int size;
    private final int parts;
    private final String checksum;
    private final String id;

    public ImageTransfer(String format, int size, int parts, String checksum, String id) {
        this.format = format;
        this.size = size;
        this.parts = parts;
        this.checksum = checksum;
        this.id = id;
    }

    public String serialize() {
        return new Xml(ModelConstants.IMAGE_TRANSFER_XMLTAG)
                .attr(ModelConstants.ID_XMLTAG, id)
                .attr(ModelConstants.FORMAT_XMLTAG, format)
                .attr(ModelConstants.SIZE_XMLTAG, size)
                .attr(ModelConstants.PARTS_XMLTAG, parts)
                .attr(ModelConstants.CHECKSUM_XMLTAG, checksum)
                .build();
    }
}
