/*
 * Produces a PKCE code verifier and its SHA-256 challenge and keeps both in static fields that the
 * getters read. generateCodeChallenge must be called first, because both getters return null until
 * then. Each call replaces the pair, so a verifier and challenge read after the same call belong
 * together.
 */
package com.ixtatia.mm.android.util;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class PKCEUtil {

    private static String codeVerifier;
    private static String codeChallenge;

    public static void generateCodeChallenge() {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // The verifier is generated inside this call; if SHA-256 is unavailable, getInstance
            // throws first and the previous pair is kept.
            messageDigest.update(generateCodeVerifier().getBytes(StandardCharsets.UTF_8));
            // The 32-byte digest encodes to 43 URL-safe characters without padding or line breaks.
            codeChallenge = Base64.encodeToString(messageDigest.digest(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

        } catch (NoSuchAlgorithmException e) {
            Log.d("PKCEUtil error: ", e.getMessage());
        }
    }

    public static String getCodeChallenge() {
        return codeChallenge;
    }

    public static String getCodeVerifier() {
        return codeVerifier;
    }

    private static String generateCodeVerifier() {
        final SecureRandom secureRandom = new SecureRandom();
        // 64 random bytes encode to 86 URL-safe characters.
        final byte[] codeVerifierBytes = new byte[64];
        secureRandom.nextBytes(codeVerifierBytes);
        codeVerifier = Base64.encodeToString(codeVerifierBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return codeVerifier;
    }

}
