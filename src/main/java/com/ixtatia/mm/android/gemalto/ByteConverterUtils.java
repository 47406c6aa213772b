package com.ixtatia.mm.android.gemalto;

public class ByteConverterUtils {

    /**
     * Converts bytes to String.
     * If bytes is null or empty, function returns "(empty)".
     *
     * @param bytes     Bytes.
     * @param separator Separator String (for example space).
     * @return Bytes as String.
     */
    public static String toHexString(byte[] bytes, String separator) {
        if ((bytes == null) || (bytes.length <= 0)) {
            return "(empty)";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF stops sign extension, so -1 prints "FF". trim() removes the
            // trailing separator only when it is whitespace.
            sb.append(String.format("%02X" + separator, b & 0xFF));
        }
        return sb.toString().trim();
    }
}
