package com.ixtatia.mm.android.authentication.ssl;

import okhttp3.CertificatePinner;

/**
 * Builds an OkHttp CertificatePinner from a pin table: each row is a host pattern followed by its
 * pins ("sha256/..."). No rows give a pinner that pins nothing.
 */
public final class CertificatePinnerFactory {

    private CertificatePinnerFactory() {
    }

    public static CertificatePinner create(String[][] pins) {
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        if (pins != null) {
            for (String[] row : pins) {
                for (int i = 1; i < row.length; i++) {
                    builder.add(row[0], row[i]);
                }
            }
        }
        return builder.build();
    }
}
