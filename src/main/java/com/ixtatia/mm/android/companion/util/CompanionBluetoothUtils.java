/*
 * Maps the device's default Bluetooth adapter to one of three statuses: not supported when there
 * is no adapter, otherwise enabled or disabled by the adapter's current state.
 */
package com.ixtatia.mm.android.companion.util;

import android.bluetooth.BluetoothAdapter;

import androidx.annotation.NonNull;

public class CompanionBluetoothUtils {

    @NonNull
    public static BluetoothStatus getBluetoothStatus() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return BluetoothStatus.BLUETOOTH_NOT_SUPPORTED;
        }

        return adapter.isEnabled()
                ? BluetoothStatus.BLUETOOTH_ENABLED
                : BluetoothStatus.BLUETOOTH_DISABLED;
    }

    public enum BluetoothStatus {
        BLUETOOTH_ENABLED,
        BLUETOOTH_DISABLED,
        BLUETOOTH_NOT_SUPPORTED
    }
}
