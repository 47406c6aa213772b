/*
 * Connects to the device's secure element service, finds which reader types exist, and resolves a
 * reader name, session and unique ID for the embedded element and for the UICC. initialize first
 * tears down earlier state. It then requests the service and blocks the calling thread up to 30
 * seconds for the reader list. Next it reads each reader's details and reports through a
 * BehaviorSubject that emits either true or an error. The shared singleton hands callers the eSE
 * or UICC reader and session according to the routing setting, and shutdown closes the sessions,
 * releases the service and resets that state.
 */
package com.ixtatia.mm.android.gemalto;

import android.content.Context;

import com.ixtatia.mm.android.GemaltoFacade;
import com.ixtatia.mm.android.util.HashMapUtil;
import com.calnelio.tsm.secureElementLayer.manager.SEConnectionManager;
import com.calnelio.tsm.secureElementLayer.manager.SESession;
import com.calnelio.tsm.secureElementLayer.protocol.ISEServiceListener;
import com.calnelio.tsm.secureElementLayer.protocol.SEConcurrentException;
import com.calnelio.tsm.secureElementLayer.protocol.SEConfiguration;
import com.calnelio.tsm.secureElementLayer.protocol.SEConnectionTimeoutException;
import com.calnelio.tsm.secureElementLayer.protocol.SEException;
import com.calnelio.tsm.secureElementLayer.protocol.SESecurityException;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class GemaltoServiceManager {

    /**
     * Reader type codes from the last service-ready callback; read only after the latch in
     * requestReaders has been released.
     */
    private int[] availableReaders;
    private SEConnectionManager connectionManager;

    private static GemaltoServiceManager instance;
    private String uiccReader;
    private String eseReader;
    /**
     * Static map from the reader name returned by the connection manager to its reader type, so a
     * reader added once is found again instead of being re-added; replaced when the manager
     * reports no connections.
     */
    private static HashMap<String, Integer> readerTypes = new HashMap<>();

    private SESession uiccSession;
    private SESession eseSession;

    private String uiccId;
    private String eseId;

    private GemaltoServiceManager() {
        clearState();
    }

    /**
     * Returns the name of an existing connection of this type, or else adds a new one. Any
     * exception, including a failed add, yields an empty string rather than null.
     */
    private String resolveReaderName(int readerType) {
        try {
            clearStaleConnections();
            for (final String connection : connectionManager.getAllConnections()) {
                if (readerTypes.containsKey(connection) && (readerType == readerTypes.get(connection))) {
                    return HashMapUtil.getKeyForValue(readerTypes, readerType);
                }
            }

            return addSeConnection(readerType);
        } catch (Exception exception) {
            Logger.warn("Adding SE configuration to manager failed because there is already a SEConnection with the same name. Proceeding with getting the secure element ID's.");
            return "";
        }
    }

    /**
     * Builds a configuration of the given type, has the manager add the connection, and records
     * the returned name so later lookups find it.
     */
    private String addSeConnection(int readerType) throws SEException {
        SEConfiguration config = new SEConfiguration();
        config.setType(readerType);
        final String reader = connectionManager.addSEConnection(config);
        readerTypes.put(reader, readerType);
        return reader;
    }

    /**
     * Runs synchronously on the caller's thread and can block for up to 30 seconds. The subject
     * has already emitted by the time it is returned, and a BehaviorSubject still delivers that
     * value or error to a later subscriber.
     */
    private Observable requestReaders(Context context) {
        final BehaviorSubject subject = BehaviorSubject.create();
        // Closes earlier sessions and releases any earlier service before asking again, which also
        // clears the reader names, sessions and manager reference.
        this.shutdown();
        // Counted down by the service-ready callback; a count of one means the first notification
        // ends the wait.
        final CountDownLatch latch = new CountDownLatch(1);

        connectionManager = SEConnectionManager.getInstance();
        try {
            connectionManager.requestService(context, new ISEServiceListener() {

                @Override
                public void notifyServiceReady(final int[] readers) {
                    availableReaders = readers;
                    for (final int reader : readers) {
                        Logger.debug("AVAILABLE READER: " + reader);
                    }
                    latch.countDown();
                }
            });
        } catch (final Exception exception) {
            Logger.debug("Request SE service failed");
            subject.onError(exception);
            return subject;
        }

        try {
            // await returns false on timeout, and that is reported as a connection timeout error;
            // the stored IDs keep their earlier values.
            if (!latch.await(30, TimeUnit.SECONDS)) {
                Logger.debug("Request SE service timeout");
                subject.onError(new SEConnectionTimeoutException());
                return subject;
            }
        } catch (InterruptedException exception) {
            Logger.debug("Request SE service interrupted");
            subject.onError(exception);
            return subject;
        }

        // Types other than eSE and UICC are skipped; a type listed twice is read twice and the
        // later result wins.
        for (int readerType : availableReaders) {
            switch (readerType) {
                case SEConfiguration.TYPE_ESE:     // ese reader
                    eseId = readElementId(SEConfiguration.TYPE_ESE);
                    break;

                case SEConfiguration.TYPE_UICC:     // sim reader
                    uiccId = readElementId(SEConfiguration.TYPE_UICC);
                    break;
            }
        }

        // true is emitted even when reading an ID failed, because readElementId only logs such
        // errors and returns an empty string or null.
        subject.onNext(true);
        return subject;
    }

    /**
     * Creates the single shared instance lazily; it needs initialize before its readers and
     * sessions are set.
     */
    public static GemaltoServiceManager getInstance() {
        Logger.debug("initializing Gemalto Service Manager");
        if (instance == null) {
            instance = new GemaltoServiceManager();
        }
        return instance;
    }

    /**
     * Resolves or creates the reader connection, asks its session for the unique ID, and stores
     * the reader name and session in the eSE or UICC fields. If fetching the ID throws, the error
     * is logged and an empty ID is returned while the session is still stored. A null reader name
     * returns null and stores nothing.
     */
    private String readElementId(final int readerType) {
        final String readerName = resolveReaderName(readerType);
        final SESession session = connectionManager.getSESession(readerName);
        String elementId = "";

        try {
            elementId = session.getUniqueId();
            Logger.debug("Element ID: " + readerName + " " + elementId);
        } catch (final SEConcurrentException seConcurrentException) {
            Logger.error("Error while retrieving SE ID: SEConcurrentException", seConcurrentException);
        } catch (final SESecurityException seSecurityException) {
            Logger.error("Error while retrieving SE ID: SESecurityException", seSecurityException);
        } catch (SEConnectionTimeoutException seConnectionTimeoutException) {
            Logger.error("Error while retrieving SE ID: SEConnectionTimeoutException", seConnectionTimeoutException);
        } catch (SEException seException) {
            Logger.error("Error while retrieving SE ID: SEException", seException);
        }

        if (readerName == null) {
            Logger.error("Reader name invalid");
            return null;
        }

        Logger.debug("Reader name: " + readerName);
        switch (readerType) {
            case SEConfiguration.TYPE_ESE:     // ese reader
                eseReader = readerName;
                eseSession = session;
                break;

            case SEConfiguration.TYPE_UICC:     // sim reader
                uiccReader = readerName;
                uiccSession = session;
                break;
        }

        Logger.debug("SE ID for reader: " + readerName + " - " + elementId);
        return elementId;
    }

    /**
     * When the manager lists no connections the static map is replaced, so names from an earlier,
     * released service cannot match.
     */
    private void clearStaleConnections() {
        if (connectionManager.getAllConnections().length == 0) {
            readerTypes = new HashMap<>();
        }

    }

    /**
     * Blocks the calling thread in the same way as requestReaders, so callers run it off the main
     * thread.
     */
    public Observable<Boolean> initialize(Context p_context) {
        return requestReaders(p_context);
    }

    /**
     * Failures while closing are swallowed so that a broken session does not stop the service
     * release and state reset that follow.
     */
    public void shutdown() {

        // de-initialize Secure element
        if (uiccSession != null) {
            Logger.debug(this + ": Secure element will de-initialize");
            try {
                uiccSession.closeConnection();
            } catch (Exception ignore) {
            }
        }

        // de-initialize Embedded Secure element
        if (eseSession != null) {
            Logger.debug(this + ": Embedded Secure element will de-initialize");
            try {
                eseSession.closeConnection();
            } catch (Exception ignore) {
            }
        }

        // release secure element service
        if (connectionManager != null) {
            connectionManager.releaseService();
        }

        clearState();
    }

    public String getEseId() {
        return eseId;
    }

    /**
     * Uses the same case-insensitive "ese" choice as the routing manager; any other value gives
     * the UICC reader, which is an empty string until initialize has resolved it.
     */
    public String getActiveReaderName() {
        final String routing = GemaltoFacade.getInstance().getSettings().getSecureElementRouting();

        if (routing.equalsIgnoreCase("ese")) {
            Logger.debug("Using embedded secure element reader.");
            return eseReader;
        }

        Logger.debug("Using UICC secure element reader.");

        return uiccReader;
    }

    /**
     * Chooses like getActiveReaderName, and returns null before initialize or after shutdown.
     */
    public SESession getActiveSession() {
        final String routing = GemaltoFacade.getInstance().getSettings().getSecureElementRouting();

        if (routing.equalsIgnoreCase("ese")) {
            Logger.debug("Using embedded secure element session.");
            return eseSession;
        }

        Logger.debug("Using UICC secure element session.");

        return uiccSession;
    }

    public SEConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public String getUiccId() {
        return uiccId;
    }

    /**
     * Resets reader names to empty strings and sessions and manager to null; the element IDs and
     * the static reader map are kept.
     */
    public void clearState() {
        uiccReader = "";
        eseReader = "";
        uiccSession = null;
        eseSession = null;
        connectionManager = null;
    }

}
