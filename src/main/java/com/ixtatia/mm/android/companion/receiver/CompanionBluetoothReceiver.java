/*
 * Reacts to Bluetooth connection broadcasts by trying to start the companion connection to an HU
 * over Bluetooth. onReceive injects the preferences and companion dependencies, then hands
 * device-connect events (an ACL connect, or a connection state change to connected) to
 * handleBluetoothDevice, while disconnects are only logged. handleBluetoothDevice calls
 * connectViaBluetooth only when the device is an HU, both Bluetooth feature flags are on and no HU
 * is connected yet. It logs connection failures rather than throwing them.
 */
package com.ixtatia.mm.android.companion.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.companion.Companion;
import com.ixtatia.mm.android.companion.exception.CompanionBluetoothException;
import com.ixtatia.mm.android.companion.exception.CompanionException;
import com.ixtatia.mm.android.settings.AppPreferences;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class CompanionBluetoothReceiver extends BroadcastReceiver {

    @Inject
    AppPreferences appPreferences;
    @Inject
    Companion companion;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The fields are filled here on every broadcast, before anything reads them; the system
        // creates this receiver itself, so they cannot arrive through a constructor.
        OscarApplication.getInstance().getAppComponent().inject(this);

        String action = intent.getAction();

        // A null or empty action is ignored.
        if (!TextUtils.isEmpty(action)) {
            String state;
            switch (action) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    state = "State change ACTION_ACL_CONNECTED";
                    Logger.debug(state);
                    handleBluetoothDevice(intent);
                    break;

                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    state = "State change ACTION_ACL_DISCONNECTED";
                    Logger.debug(state);
                    break;

                case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                    // If the extra is missing, the default STATE_DISCONNECTED applies and nothing
                    // is started; other states fall through with no action.
                    int connectionState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED);
                    switch (connectionState) {
                        case BluetoothAdapter.STATE_CONNECTED:
                            state = "State change STATE_CONNECTED";
                            Logger.debug(state);
                            handleBluetoothDevice(intent);
                            break;

                        case BluetoothAdapter.STATE_DISCONNECTED:
                            state = "State change STATE_DISCONNECTED";
                            Logger.debug(state);
                            break;
                    }
            }
        }
    }

    void handleBluetoothDevice(Intent intent) {
        // The device is read from the broadcast's EXTRA_DEVICE and passed to
        // companion.isBluetoothDeviceHu.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        boolean isBluetoothDeviceHu = companion.isBluetoothDeviceHu(device);
        boolean areBluetoothFeaturesEnabledByUser = appPreferences.areBluetoothFeaturesEnabledByUser();
        boolean isHuConnected = companion.isHuConnected();
        boolean areBluetoothFeaturesEnabledByFts = appPreferences.areBluetoothFeaturesEnabledByFts();

        // Every condition must hold; the isHuConnected check skips starting a connection while one
        // is already reported as connected.
        if (isBluetoothDeviceHu && areBluetoothFeaturesEnabledByUser && areBluetoothFeaturesEnabledByFts && !isHuConnected) {
            try {
                Logger.debug("Connected BT device is a HU, Companion feature is not connected yet.");
                companion.connectViaBluetooth();
            } catch (CompanionException | CompanionBluetoothException e) {
                Logger.error("Can't connect to HU via Bluetooth: " + e.getMessage());
            }
        } else {
            Logger.debug("HU connection not started: isBluetoothDeviceHu=" + isBluetoothDeviceHu +
                    ", isHuConnected=" + isHuConnected +
                    ", areBluetoothFeaturesEnabledByUser=" + areBluetoothFeaturesEnabledByUser +
                    ", areBluetoothFeaturesEnabledByFts=" + areBluetoothFeaturesEnabledByFts);
        }
    }
}
