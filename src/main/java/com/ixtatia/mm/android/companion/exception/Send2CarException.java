/*
 * Checked exception tagged with one fixed failure reason, whose enum constant name also becomes
 * the message, so callers can branch on getFailReason instead of parsing text.
 */
package com.ixtatia.mm.android.companion.exception;

import androidx.annotation.NonNull;

public class Send2CarException extends Exception {

    @NonNull
    private final Send2CarFailReason failReason;

    public Send2CarException(@NonNull Send2CarFailReason failReason) {
        super(failReason.name());
        this.failReason = failReason;
    }

    @NonNull
    public Send2CarFailReason getFailReason() {
        return failReason;
    }

    public enum Send2CarFailReason {
        VIN_MISMATCH,
        NO_BLUETOOTH_NO_BACKEND_AVAILABLE,
        INSUFFICIENT_POI_DETAILS,
        INSUFFICIENT_HU_INFO,
        UNKNOWN
    }
}
