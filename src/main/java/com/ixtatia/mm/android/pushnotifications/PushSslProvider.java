/*
 * Supplies the socket factory and hostname check for push registration connections. With pinning
 * enabled, verifyPinning requires both the standard hostname match and a match against the pin
 * set. It takes custom pins from PinningConfig when present and the built-in AppConfig pins
 * otherwise.
 */
package com.ixtatia.mm.android.pushnotifications;

import android.support.annotation.Nullable;

import com.ixtatia.mm.android.AppConfig;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.authentication.ssl.CertificatePinnerFactory;
import com.ixtatia.mm.android.authentication.ssl.SocketFactoryHelper;
import com.ixtatia.mm.android.util.PinningConfig;

import io.pivotal.android.push.receiver.CustomSslProvider;

import java.util.Arrays;

import javax.inject.Inject;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.CertificatePinner;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.pmw.tinylog.Logger;

public class PushSslProvider implements CustomSslProvider {

    @Inject PinningConfig pinningConfig;

    private final SocketFactoryHelper socketFactoryHelper = new SocketFactoryHelper();

    {
        // Without an application instance, injection is skipped, pinningConfig stays null and the
        // built-in pins are used.
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    @Nullable
    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return socketFactoryHelper.getSocketFactory();
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return AppConfig.PINNING_ENABLED ? this::verifyPinning : OkHostnameVerifier.INSTANCE;
    }

    boolean verifyPinning(String hostname, SSLSession sslSession) {
        String[][] pins = AppConfig.CERTIFICATE_PINS;

        if (pinningConfig != null && pinningConfig.hasCustomPins()) {
            pins = pinningConfig.getPins();
        }

        // Pins are read and a pinner is built afresh on each call, so the current pin
        // configuration applies to every verification.
        CertificatePinner pinner = CertificatePinnerFactory.create(pins);
        boolean valid = OkHostnameVerifier.INSTANCE.verify(hostname, sslSession);
        try {

            // The pin check runs even after a hostname mismatch. A failed pin check, or a session
            // with no verified peer, throws SSLPeerUnverifiedException, and the result becomes
            // false.
            pinner.check(hostname, Arrays.asList(sslSession.getPeerCertificates()));

        } catch (SSLPeerUnverifiedException e) {
            valid = false;
            Logger.error("SSL pinning for PNS (PCF Push) registration failed", e);
        }

        return valid;
    }
}
