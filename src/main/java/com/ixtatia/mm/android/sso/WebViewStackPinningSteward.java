/*
 * Keeps a list of hosts already sent for certificate pinning, so a host is checked only once until
 * clearCheckedHosts starts a new list. Pinning failures are reported asynchronously to the
 * listener passed with each request.
 */
package com.ixtatia.mm.android.sso;

import android.net.Uri;

import com.annimon.stream.Stream;
import com.ixtatia.mm.android.authentication.util.OscarWebviewCertificatePinner;

import java.util.ArrayList;
import java.util.Collection;

import org.pmw.tinylog.Logger;

public class WebViewStackPinningSteward {

    private OscarWebviewCertificatePinner certificatePinner;
    private Collection<String> checkedHosts;

    public WebViewStackPinningSteward(OscarWebviewCertificatePinner certificatePinner) {
        this.certificatePinner = certificatePinner;

        checkedHosts = new ArrayList<>();
    }

    void clearCheckedHosts() {
        checkedHosts = new ArrayList<>();
    }

    void verifyHost(Uri uri, IWebViewPinningFailureListener pinningFailureListener) {

        final String host = uri.getHost();

        // A null host matches as soon as the list has any entry, so it is skipped then. With an
        // empty list, a null host is recorded and checked.
        if (Stream.of(checkedHosts).anyMatch(foundValue -> host == null || host.equals(foundValue))) {
            // Do nothing. We have already checked this host.
        } else {
            // The host is recorded before the asynchronous check finishes, so a failing host is
            // not checked again until the list is cleared.
            checkedHosts.add(host);

            certificatePinner
                    .verifyPinning(uri.toString())
                    .subscribe(
                            ignored -> Logger.debug("SSL Pinning successful for: " + host),
                            error -> pinningFailureListener.onPinningFailure(host));
        }
    }
}
