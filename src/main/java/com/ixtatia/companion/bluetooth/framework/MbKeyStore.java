/*
 * Encrypts and decrypts strings with a javax.crypto cipher whose key, IV, algorithm,
 * transformation and charset all come from CryptoConstants, and keeps the ciphertext as Base64
 * text. encrypt and decrypt build the same key and IV on each call, so a value from encrypt can be
 * read back by decrypt. getInstance creates the single instance on first use.
 */
package com.ixtatia.companion.bluetooth.framework;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MbKeyStore {

    private static String TAG = "MbKeyStore";
    private static MbKeyStore instance;

    public static MbKeyStore getInstance() {
        if (instance == null) instance = new MbKeyStore();
        return instance;
    }

    /**
     * Null or empty input gives null, and so does any failure in Base64 decoding or decryption,
     * with the failure message passed to MbLog.
     */
    protected String decrypt(String encrypted) {
        try {
            if (TextUtils.isEmpty(encrypted)) return null;

            IvParameterSpec iv = new IvParameterSpec(CryptoConstants.getAesIv().getBytes(CryptoConstants.getCharset()));
            SecretKeySpec skeySpec = new SecretKeySpec(CryptoConstants.getAesKey().getBytes(CryptoConstants.getCharset()), CryptoConstants.getAlgorithm());
            Cipher cipher = Cipher.getInstance(CryptoConstants.getCipherTransformation());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(original);
        } catch (Exception ex) {
            MbLog.error(TAG, ex.getMessage());
        }
        return null;
    }

    protected String encrypt(String toEncrypt) {
        String encryptedString = null;
        try {
            if (TextUtils.isEmpty(toEncrypt)) return null;
            IvParameterSpec iv = new IvParameterSpec(CryptoConstants.getAesIv().getBytes(CryptoConstants.getCharset()));
            SecretKeySpec skeySpec = new SecretKeySpec(CryptoConstants.getAesKey().getBytes(CryptoConstants.getCharset()), CryptoConstants.getAlgorithm());
            Cipher cipher = Cipher.getInstance(CryptoConstants.getCipherTransformation());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // The plaintext is encoded with the platform default charset here, and decrypt's new
            // String decodes with the same default. The key and IV bytes use the CryptoConstants
            // charset instead.
            byte[] encrypted = cipher.doFinal(toEncrypt.getBytes());
            encryptedString = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception ex) {
            MbLog.error(TAG, ex.getMessage());
        }

        return encryptedString;
    }

}
