package com.ixtatia.mbevcorekit.spa.notifiers;

/**
 * Told when an eMSP payment page has been closed.
 */
public interface IEvWebViewPaymentListener {
    void onPaymentClosed();
}
