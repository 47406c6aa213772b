package com.ixtatia.mm.android.companion;

import android.bluetooth.BluetoothDevice;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.companion.bluetooth.framework.IHuStatusChangeListener;
import com.ixtatia.companion.bluetooth.framework.LibFramework;
import com.ixtatia.companion.bluetooth.framework.MbConnectionManager;
import com.ixtatia.companion.bluetooth.models.VehicleModel;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.companion.exception.CompanionBluetoothException;
import com.ixtatia.mm.android.companion.exception.CompanionException;
import com.ixtatia.mm.android.companion.util.BluetoothFeaturesStatusHelper;
import com.ixtatia.mm.android.companion.util.CompanionBluetoothUtils;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.OscarToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

/**
 * The app's Bluetooth connection to the head unit (HU) through the companion library. A
 * connection needs Bluetooth on and a signed-in user. The listeners are shared by all instances
 * and hear about the connection; text the HU sends is shown as a toast.
 */
public class Companion implements IHuStatusChangeListener {

    /** Told about the HU connection; each callback is optional. */
    public interface CompanionBluetoothConnectionListener {

        default void onBluetoothStateChanged(boolean enabled) {
        }

        default void onConnected(VehicleModel vehicle) {
        }

        default void onDisconnected() {
        }
    }

    private static final List<CompanionBluetoothConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile boolean connectionStarted;

    @Inject AppPreferences appPreferences;
    @Inject BluetoothFeaturesStatusHelper bluetoothFeaturesStatusHelper;
    @Inject OAuthService oAuthService;
    @Inject OscarToast oscarToast;

    /** Errors of the Bluetooth features are not logged until a HU connection was started. */
    public static boolean isLogSuppressed() {
        return !connectionStarted;
    }

    public void addConnectionListener(CompanionBluetoothConnectionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConnectionListener(CompanionBluetoothConnectionListener listener) {
        listeners.remove(listener);
    }

    public void connect() throws CompanionException, CompanionBluetoothException {
        connect(null);
    }

    /** Starts the connection to the paired HU; the listener is added to the shared ones. */
    public void connect(CompanionBluetoothConnectionListener listener) throws CompanionException, CompanionBluetoothException {
        CompanionBluetoothUtils.BluetoothStatus status = CompanionBluetoothUtils.getBluetoothStatus();
        if (status != CompanionBluetoothUtils.BluetoothStatus.BLUETOOTH_ENABLED) {
            if (listener != null) {
                listener.onBluetoothStateChanged(false);
            }
            throw new CompanionBluetoothException(status);
        }
        if (oAuthService == null || !oAuthService.isAuthenticated()) {
            throw new CompanionException("No user is signed in");
        }
        addConnectionListener(listener);

        MbConnectionManager connectionManager = MbConnectionManager.getInstance();
        if (LibFramework.getContext() == null) {
            String country = appPreferences != null ? appPreferences.getCountryCode() : null;
            LibFramework.initialize(OscarApplication.getInstance(),
                    "US".equalsIgnoreCase(country) ? MbEnums.SupportedMarket.MMA_USA : MbEnums.SupportedMarket.GLOBAL);
        }
        connectionManager.setHuStatusChangeListener(this);
        connectionStarted = true;
        connectionManager.connectToHu();
    }

    /** A HU was seen on Bluetooth: connects to it. */
    public void connectViaBluetooth() throws CompanionException, CompanionBluetoothException {
        connect();
    }

    public void disconnect() {
        MbConnectionManager.getInstance().disconnect();
        for (CompanionBluetoothConnectionListener listener : listeners) {
            listener.onDisconnected();
        }
    }

    /** True while a connection session to the HU is open. */
    public boolean isConnected() {
        return MbConnectionManager.getInstance().isSessionActive();
    }

    /** True when the app is connected to the HU and accepted by it. */
    public boolean isHuConnected() {
        return MbConnectionManager.getInstance().isAuthenticated();
    }

    public boolean isBluetoothDeviceHu(BluetoothDevice device) {
        return MbConnectionManager.getInstance().isSupportedDevice(device);
    }

    @Override
    public void onHuStatusChanged() {
        if (!isHuConnected()) {
            for (CompanionBluetoothConnectionListener listener : listeners) {
                listener.onDisconnected();
            }
        }
    }

    @Override
    /** The HU accepted (authorized) or denied the app; a denial is followed by a disconnect. */
    public void onVehicleDataChanged(VehicleModel vehicle, boolean authorized, boolean newVehicle) {
        if (!authorized) {
            return;
        }
        for (CompanionBluetoothConnectionListener listener : listeners) {
            listener.onConnected(vehicle);
        }
    }

    @Override
    public void onTextReceived(String text) {
        Logger.debug("Text from HU: " + text);
        if (oscarToast != null && text != null) {
            oscarToast.show(text);
        }
    }
}
