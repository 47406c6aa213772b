/*
 * Checks BERTLV as a sequential reader: readTag, readLength and getBytes consume the buffer in
 * order, and malformed or exhausted input yields -1 or null, not an exception.
 */
package com.calnelio.tsm.common.data.structure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class BERTLVTest {

    /**
     * Taking ints lets bytes above 0x7F be written without casts at each call; the cast keeps the
     * low 8 bits.
     */
    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    @Test
    public void readsMultiByteTagShortLengthAndValue() {
        BERTLV tlv = new BERTLV(bytes(0x9F, 0x36, 0x02, 0x00, 0x2A, 0x5A, 0x01, 0x07));
        // 9F begins a two-byte tag here, so 9F 36 reads as the single tag 0x9F36.
        assertEquals(0x9F36, tlv.readTag());
        assertEquals(2, tlv.readLength());
        assertArrayEquals(bytes(0x00, 0x2A), tlv.getBytes(2));
        assertEquals(0x5A, tlv.readTag());
        assertEquals(1, tlv.readLength());
        assertArrayEquals(bytes(0x07), tlv.getBytes(1));
        assertEquals(-1, tlv.readTag());
    }

    @Test
    public void readsLongFormLengths() {
        // 81 says one length byte follows and 82 says two, so 01 02 gives 0x0102, which is 258.
        assertEquals(0x80, new BERTLV(bytes(0x81, 0x80)).readLength());
        assertEquals(0x0102, new BERTLV(bytes(0x82, 0x01, 0x02)).readLength());
    }

    @Test
    public void rejectsIndefiniteTruncatedAndOverlongForms() {
        // 80 is the indefinite form, 82 01 is one byte short, 85 asks for more length bytes than
        // accepted, and 84 FF 00 00 00 would not fit a non-negative int.
        assertEquals(-1, new BERTLV(bytes(0x80)).readLength());
        assertEquals(-1, new BERTLV(bytes(0x82, 0x01)).readLength());
        assertEquals(-1, new BERTLV(bytes(0x85, 1, 2, 3, 4, 5)).readLength());
        assertEquals(-1, new BERTLV(bytes(0x84, 0xFF, 0, 0, 0)).readLength());
        // A lone 9F lacks the second byte of its tag.
        assertEquals(-1, new BERTLV(bytes(0x9F)).readTag());
    }

    @Test
    public void valuePastTheEndIsNull() {
        BERTLV tlv = new BERTLV(bytes(0x5A, 0x05, 0x01));
        tlv.readTag();
        // Length 5 exceeds the one byte left, so getBytes gives null and no further tag is read,
        // even though that byte remains.
        assertNull(tlv.getBytes(tlv.readLength()));
        assertEquals(-1, tlv.readTag());
    }
}
