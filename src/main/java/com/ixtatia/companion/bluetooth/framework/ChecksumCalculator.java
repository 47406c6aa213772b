package com.ixtatia.companion.bluetooth.framework;

/**
 * This class creates a calculated CRC checksum for a given array of bytes.
 */
class ChecksumCalculator {

    /**
     * Create a CRC checksum for a given polynomial and data, processing bits LSB first.
     * @param buf Given Data.
     * @param crcIn Initial CRC value.
     * @param polynomial Polynomial applied when the low bit is set.
     * @return The resulting CRC value.
     */
    public static int computeCrc(byte buf[], int crcIn, int polynomial) {

        int crc = crcIn;

        for (int p = 0; p < buf.length; p++) {
            crc = crc ^ (int) (buf[p] & 0xFF);
            for (int i = 0; i < 8; i++) {

                if ((crc & 0x00000001) != 0) {
                    crc = (crc >> 1) ^ polynomial;
                } else { // If the LSB bit is 0 just right shift the CRC
                    crc = crc >> 1;
                }

            }
        }
        return crc;

    }

}
