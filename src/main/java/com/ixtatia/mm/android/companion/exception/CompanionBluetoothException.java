/*
 * Checked exception that carries a Bluetooth status instead of a message text.
 */
package com.ixtatia.mm.android.companion.exception;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.companion.util.CompanionBluetoothUtils;

public class CompanionBluetoothException extends Exception {

    @NonNull
    private final CompanionBluetoothUtils.BluetoothStatus status;

    public CompanionBluetoothException(@NonNull CompanionBluetoothUtils.BluetoothStatus status) {
        super();
        this.status = status;
    }

    /**
     * super() stores no message, so the status's name, e.g. BLUETOOTH_DISABLED, is reported as the
     * message instead.
     */
    @Override
    public String getMessage() {
        return status.toString();
    }
}
