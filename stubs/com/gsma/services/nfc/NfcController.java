/*
 * Stand-in for the GSMA NFC handset API's NfcController (com.gsma.services.nfc), not the API: no
 * registry serves it and it belongs to the phone's NFC stack. This plain controller keeps the
 * off-host (secure element) services the app defines in memory and calls the callbacks; it routes
 * nothing to a real NFC controller.
 */
package com.gsma.services.nfc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NfcController {

    /** Answers of the controller. */
    public interface Callbacks {
        void onEnableNfcController(boolean success);

        void onGetDefaultController(NfcController controller);

        void onCardEmulationMode(int status);
    }

    private static NfcController defaultController;

    private final List<OffHostService> services = new ArrayList<>();

    private NfcController() {
    }

    /**
     * Hands the device's controller to callbacks.onGetDefaultController.
     */
    public static void getDefaultController(Context context, Callbacks callbacks) {
        synchronized (NfcController.class) {
            if (defaultController == null) {
                defaultController = new NfcController();
            }
        }
        callbacks.onGetDefaultController(defaultController);
    }

    /** The committed off-host services of this app. */
    public synchronized OffHostService[] getOffHostServices() {
        return services.toArray(new OffHostService[0]);
    }

    /**
     * A new service routed to the secure element seName ("SIM" or "eSE"); it takes effect on
     * commit().
     */
    public OffHostService defineOffHostService(String description, String seName) {
        if (description == null || seName == null) {
            throw new IllegalArgumentException("description and seName are required");
        }
        return new OffHostService(this, description, seName);
    }

    public synchronized void deleteOffHostService(OffHostService service) {
        services.remove(service);
    }

    synchronized void commit(OffHostService service) {
        if (!services.contains(service)) {
            services.add(service);
        }
    }
}
