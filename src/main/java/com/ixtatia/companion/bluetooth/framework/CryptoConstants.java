package com.ixtatia.companion.bluetooth.framework;

/**
 * STAND-IN. The library's real key material is kept outside the source tree. These plain
 * placeholder values only let MbKeyStore encrypt and decrypt the local vehicle store (AES/CBC);
 * they are not, and do not derive from, any real key.
 */
final class CryptoConstants {

    private CryptoConstants() {
    }

    static String getAesKey() {
        return "STAND-IN-KEY-000";
    }

    static String getAesIv() {
        return "STAND-IN-IV-0000";
    }

    static String getCharset() {
        return "UTF-8";
    }

    static String getAlgorithm() {
        return "AES";
    }

    static String getCipherTransformation() {
        return "AES/CBC/PKCS5Padding";
    }
}
