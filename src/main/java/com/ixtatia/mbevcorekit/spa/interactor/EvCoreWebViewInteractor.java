/*
 * Lazily created, synchronized singleton holding the listeners that wait for a payment page to
 * close. addPaymentListener ignores null and listeners already held, so each listener is stored
 * once and a single removePaymentListener call drops it.
 */
package com.ixtatia.mbevcorekit.spa.interactor;

import com.ixtatia.mbevcorekit.spa.notifiers.IEvWebViewPaymentListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners waiting for an eMSP payment page to close.
 */
public final class EvCoreWebViewInteractor {

    private static EvCoreWebViewInteractor instance;

    private final List<IEvWebViewPaymentListener> paymentListeners = new ArrayList<>();

    private EvCoreWebViewInteractor() {
    }

    /**
     * Synchronized so that two threads calling this for the first time cannot each create their
     * own instance.
     */
    public static synchronized EvCoreWebViewInteractor getInstance() {
        if (instance == null) {
            instance = new EvCoreWebViewInteractor();
        }
        return instance;
    }

    public void addPaymentListener(IEvWebViewPaymentListener listener) {
        if (listener != null && !paymentListeners.contains(listener)) {
            paymentListeners.add(listener);
        }
    }

    public void removePaymentListener(IEvWebViewPaymentListener listener) {
        paymentListeners.remove(listener);
    }
}
