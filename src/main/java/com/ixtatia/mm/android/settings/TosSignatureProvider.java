package com.ixtatia.mm.android.settings;

/**
 * Turns digests (of the terms of use, of the device id) into the text form they are stored and
 * compared in.
 */
public final class TosSignatureProvider {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private TosSignatureProvider() {
    }

    /**
     * Two lower-case hex digits per byte, most significant first: {0x0f, (byte) 0xa0} gives
     * "0fa0".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
        }
        return hex.toString();
    }
}
