/*
 * Stores and checks an app PIN as the uppercase hex SHA-1 of the device's ANDROID_ID string
 * followed by the PIN, with the result kept in AppPreferences. savePin and isCorrectPin both hash
 * through hashOf, so a check matches only a PIN saved under the same ANDROID_ID. When SHA-1 is
 * unavailable, hashOf throws, savePin stores null and isCorrectPin returns false.
 */
package com.ixtatia.mm.android.model;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.ixtatia.mm.android.settings.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public class PinRepository {
    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
    private final AppPreferences appPreferences;
    private final String SALT;
    /**
     * Stays null when SHA-1 cannot be obtained, and hashOf treats that as failure.
     */
    private MessageDigest messageDigest;


    public PinRepository(Context context, AppPreferences appPreferences) {
        this.appPreferences = appPreferences;

        try {
            this.messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e, "Exception raised while getting message digest object");
            messageDigest = null;
        }

        // Read once here and prepended to every PIN before hashing.
        SALT = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean hasPin() {
        return appPreferences.getHashedPin() != null;
    }

    public void savePin(@NonNull String pin) {
        try {
            appPreferences.setHashedPin(hashOf(pin));
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "Could not convert pin to byte array");
            appPreferences.setHashedPin(null);
        }
    }

    public boolean isCorrectPin(@NonNull String pin) {
        boolean isCorrect = false;
        try {
            isCorrect = hashOf(pin).equals(appPreferences.getHashedPin());
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "Could not convert pin to byte array");
        }
        return isCorrect;
    }

    private String hashOf(@NonNull String pin) throws UnsupportedEncodingException {
        if (messageDigest == null) {
            throw new UnsupportedEncodingException();
        }
        String concatenatedPin = SALT + pin;
        byte[] utf8Pin = concatenatedPin.getBytes("UTF-8");
        // digest() returns the hash and resets the shared MessageDigest, so the next call starts
        // clean.
        messageDigest.update(utf8Pin,0,utf8Pin.length);
        byte[] hash = messageDigest.digest();
        return bytesToHex(hash);
    }

    private String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking turns a signed byte into 0..255, so the shifts index HEX_ARRAY in range. For
            // byte -81, v is 175, giving "AF". A 20-byte SHA-1 digest becomes 40 characters.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }
}
