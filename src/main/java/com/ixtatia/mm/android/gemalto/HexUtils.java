/*
 * Converts between byte arrays and uppercase two-digit hexadecimal text, with an optional
 * separator.
 */
package com.ixtatia.mm.android.gemalto;

public class HexUtils {

    public static String toHexString(final byte[] buffer) {
        return toHexString(buffer, null);
    }

    /**
     * Each byte is masked to 0-255 before formatting, so -1 becomes FF. The separator goes only
     * between bytes, and a null buffer gives an empty string.
     */
    public static String toHexString(final byte[] buffer, final String separator) {
        if (buffer == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        for (final byte b : buffer) {
            if (separator != null && sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(String.format("%02X", (int) b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Reads two characters per byte, either case, so "0aFF" gives 0A FF. Null input, odd length,
     * or a pair that parseInt rejects gives null.
     */
    public static byte[] fromHexString(final String s) {
        if (s != null && (s.length() & 0x1) == 0x0) {
            final byte[] buffer = new byte[s.length() / 2];
            for (int i = 0; i < buffer.length; ++i) {
                try {
                    buffer[i] = (byte) (Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16) & 0xFF);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            return buffer;
        }
        return null;
    }

}
