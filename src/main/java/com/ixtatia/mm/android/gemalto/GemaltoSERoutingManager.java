/*
 * Keeps one manager per process that gets the device's default NFC controller through the GSMA NFC
 * API and registers off-host card emulation routing, so that one fixed AID goes either to the SIM
 * or to the embedded secure element. The constructor asks for the controller asynchronously. The
 * callback stores it, sets the initialized flag and, if the controller lists no off-host services
 * at all, calls updateRouting. updateRouting reads the routing setting, deletes the existing SIM
 * and eSE services, and then defines and commits one new service for the chosen location. Every
 * method that touches the controller depends on that callback having run first.
 */
package com.ixtatia.mm.android.gemalto;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixtatia.mm.android.GemaltoFacade;
import com.ixtatia.mm.android.R;
import com.gsma.services.nfc.NfcController;
import com.gsma.services.nfc.OffHostService;

import org.pmw.tinylog.Logger;

public class GemaltoSERoutingManager {

    /**
     * Stays null until onGetDefaultController fires, and each private routing method dereferences
     * it, so those methods only work after that callback.
     */
    private NfcController nfcController;
    private static GemaltoSERoutingManager instance;
    /**
     * Set only inside the controller callback, right after nfcController is assigned, so a true
     * value means the controller is available.
     */
    private boolean initialized = false;
    /**
     * Loaded once in the constructor and attached to each service defined later.
     */
    private Drawable banner;
    private NfcController.Callbacks callbacks;

    private GemaltoSERoutingManager(Context context) {
        banner = context.getResources().getDrawable(R.drawable.mercedes_me_logo_loading);
        callbacks = new NfcController.Callbacks() {
            @Override
            public void onEnableNfcController(boolean enabled) {}

            @Override
            public void onGetDefaultController(NfcController controller) {
                nfcController = controller;
                initialized = true;
                Logger.debug("SERoutingManager is Initialized!");

                // A service at any location counts as routing already defined, so an existing
                // setup is left alone here and a changed setting is applied only by calling
                // updateRouting explicitly.
                if (!hasRoutingDefined()) {
                    Logger.debug("App - no routing defined -> define now!");
                    updateRouting();
                } else {
                    Logger.debug("App - there is already a routing defined");
                }
            }

            @Override
            public void onCardEmulationMode(int state) {}
        };

        // The controller arrives later through the callbacks. A missing API class on the device is
        // caught too, which leaves the manager as a usable object that never becomes initialized.
        try {
            NfcController.getDefaultController(context, callbacks);
        } catch (UnsupportedOperationException unsupportedOperationException) {
            Logger.error("This device does not support GSMA API", unsupportedOperationException);
        } catch (Exception | NoClassDefFoundError exception) {
            Logger.error("Unexpected error while trying to get default NFC controller.", exception);
        }
    }

    /**
     * Creates the single instance lazily; only the context from the first call is used.
     */
    public static GemaltoSERoutingManager getInstance(Context context) {
        Logger.debug("initializing Gemalto SE Routing Manager");
        if (instance == null) {
            instance = new GemaltoSERoutingManager(context);
        }
        return instance;
    }

    /**
     * Deletes every off-host service whose location is SIM or eSE, ignoring case, and leaves other
     * locations in place. A null list means nothing to delete, and an exception partway through
     * ends the loop with the rest untouched.
     */
    private void disableRouting() {
        try {
            OffHostService[] services = nfcController.getOffHostServices();
            if (services != null) {
                for (OffHostService service : services) {
                    if ("SIM".equalsIgnoreCase(service.getLocation()) || "eSE".equalsIgnoreCase(service.getLocation())) {
                        nfcController.deleteOffHostService(service);
                    }
                }
            }
        } catch (Exception exception) {
            Logger.error("Unexpected error while trying to disable relevant routing services.", exception);
        }
    }

    private void defineEseService() {
        try {
            // Both service definitions register the same AID in a group of category "other". The
            // commit is what applies the definition, so a failure before it leaves nothing new
            // registered for this location.
            OffHostService service = nfcController.defineOffHostService("ESE_service", "eSE");
            service.setBanner(banner);
            service.defineAidGroup("ESE group description", "other").addNewAid("D27600015901140001");
            service.commit();
        } catch (Exception exception) {
            Logger.error("Unexpected error while trying to enable eSE routing.", exception);
        }
    }

    private void defineSimService() {
        try {
            OffHostService service = nfcController.defineOffHostService("SIM_service", "SIM");
            service.setBanner(banner);
            service.defineAidGroup("SIM group description", "other").addNewAid("D27600015901140001");
            service.commit();
        } catch (Exception exception) {
            Logger.error("Unexpected error while trying to enable SIM routing.", exception);
        }
    }

    /**
     * Returns true when the controller lists at least one off-host service of any location,
     * logging each one; a null list, an empty list or a thrown exception all give false.
     */
    private boolean hasRoutingDefined() {
        try {
            OffHostService[] services = nfcController.getOffHostServices();
            if (services != null && services.length > 0) {
                Logger.debug("SERoutingManager:: hasRoutingDefined - true");

                for (OffHostService service : services) {
                    Logger.debug(service.getDescription() + " :: " + service.getLocation());
                }
                return true;
            }
            Logger.debug("SERoutingManager:: hasRoutingDefined - false");
        } catch (Exception exception) {
            Logger.error("Unexpected error while trying to get off host services.", exception);
        }

        return false;
    }

    private void switchToEseRouting() {
        Logger.debug("SERoutingManager:: Switching to ESE-Routing");

        // Existing SIM and eSE services are removed before the new one is defined, so afterwards
        // only the eSE service holds the AID among those two locations.
        disableRouting();
        defineEseService();
    }

    private void switchToSimRouting() {
        Logger.debug("SERoutingManager:: Switching to SIM-Routing");

        disableRouting();
        defineSimService();
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Public entry point for re-applying routing. Before the controller callback has run, the
     * controller calls fail inside the caught blocks and are only logged.
     */
    public void updateRouting()
    {
        // Only "ese" in any letter case selects the embedded element; every other value, including
        // an empty or null setting, selects the SIM.
        final String routing = GemaltoFacade.getInstance().getSettings().getSecureElementRouting();

        Logger.debug("Update routing: " + routing);
        if ("ese".equalsIgnoreCase(routing)) {
            switchToEseRouting();
        } else {
            switchToSimRouting();
        }

    }

}
