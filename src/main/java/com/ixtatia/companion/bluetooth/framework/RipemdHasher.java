package com.ixtatia.companion.bluetooth.framework;

import java.nio.charset.Charset;

import org.bouncycastle.crypto.digests.RIPEMD160Digest;

/**
 * RIPEMD-160 hashes of the link, as upper-case hex: the checksum of transferred images and the
 * keys of the authentication phases.
 * <p>
 * STAND-IN: the library's real authentication key is kept outside the source tree; hashWithKey
 * uses the plain placeholder below, which is not, and does not derive from, a real key.
 */
class RipemdHasher {

    private static final String STAND_IN_KEY = "STAND-IN-AUTH-KEY";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static RipemdHasher instance;

    private RipemdHasher() {
    }

    static synchronized RipemdHasher getInstance() {
        if (instance == null) {
            instance = new RipemdHasher();
        }
        return instance;
    }

    String hashBytes(byte[] data) {
        return LibUtils.bytesToHex(digest(data));
    }

    /** The hash of the two values written one after the other. */
    String hashConcatenated(String first, String second) {
        return hashBytes((String.valueOf(first) + second).getBytes(UTF_8));
    }

    /** The hash of the value with the library's authentication key. */
    String hashWithKey(String value) {
        return hashConcatenated(value, STAND_IN_KEY);
    }

    static byte[] digest(byte[] message) {
        RIPEMD160Digest digest = new RIPEMD160Digest();
        digest.update(message, 0, message.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }
}
