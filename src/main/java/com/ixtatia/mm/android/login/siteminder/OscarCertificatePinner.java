/*
 * Checks in the background that a host's certificate chain matches a configured set of pins, and
 * reports the outcome as an Rx Single. verifyAsync parses the URI, opens a separate TLS connection
 * through the wrapper to fetch the host's peer certificates, and compares them with the OkHttp
 * CertificatePinner built from the hash table. The wrapper also supplies that pinner to the HTTP
 * client, so both paths share one set of pins. When pinning is off or the scheme isn't https, the
 * Single succeeds without connecting.
 */
package com.ixtatia.mm.android.login.siteminder;

import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.squareup.okhttp.CertificatePinner;

import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import rx.Single;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

public class OscarCertificatePinner {

    private final OscarCertificatePinnerWrapper certificatePinner;
    /**
     * Fixed at construction; when false, every verifyAsync succeeds at once.
     */
    private boolean sslPinningEnabled;

    public OscarCertificatePinner(OscarCertificatePinnerWrapper certificatePinnerWrapper, boolean sslPinningEnabled) {
        this.certificatePinner = certificatePinnerWrapper;
        this.sslPinningEnabled = sslPinningEnabled;
    }

    public Single<Void> verifyAsync(final String uri) {
        // A ReplaySubject keeps the outcome for subscribers that arrive after the task has
        // finished, and toSingle maps its onNext plus onCompleted, or its onError, to success or
        // failure.
        final ReplaySubject<Void> result = ReplaySubject.create();
        new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                // The exception is returned rather than thrown so that it reaches onPostExecute,
                // which runs on the main thread.
                Exception exception = null;

                if (!sslPinningEnabled) {
                    Timber.d("SSL_PINNING is off");
                } else {
                    Uri uriObject = Uri.parse(uri);

                    if ("https".equals(uriObject.getScheme())) {
                        String hostname = uriObject.getHost();
                        int port = uriObject.getPort();

                        if (port == -1) {
                            port = 443;
                        }

                        exception = verifyPinsFor(hostname, port);
                    }
                }
                return exception;
            }

            @Override
            protected void onPostExecute(Exception exception) {
                if (exception == null) {
                    // toSingle needs exactly one item before completion, and null is the only Void
                    // value.
                    result.onNext(null);
                    result.onCompleted();
                } else {
                    result.onError(exception);
                }
            }
        }.execute();

        return result.toSingle();
    }

    @Nullable
    private Exception verifyPinsFor(String hostname, int port) {
        Exception exception = null;
        // Any exception is caught and returned, including the RuntimeException from a failed
        // fetch, so network errors and pin mismatches both end in onError.
        try {
            certificatePinner.check(hostname, port);
        } catch (Exception e) {
            exception = e;
            Timber.e(e.getMessage());
        }

        return exception;
    }

    public static class OscarCertificatePinnerWrapper {

        /**
         * Each row is a pair: index 0 is the host pattern and index 1 is the pin, passed in that
         * order to CertificatePinner.Builder.add.
         */
        private final String[][] certificateHashes;
        private final CertificatePinner certificatePinner;

        public OscarCertificatePinnerWrapper(String[][] certificateHashes) {
            this.certificateHashes = certificateHashes;

            CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
            for (String[] hashString : certificateHashes) {
                certificatePinnerBuilder.add(hashString[0], hashString[1]);
            }
            this.certificatePinner = certificatePinnerBuilder.build();
        }

        public CertificatePinner getCertificatePinner() {
            return certificatePinner;
        }

        public void check(String hostname, int port) throws SSLPeerUnverifiedException {
            // Throws SSLPeerUnverifiedException when no certificate in the fetched chain matches a
            // pin for the hostname; hosts with no pins pass.
            certificatePinner.check(hostname, getCertificates(hostname, port));
        }

        private List<Certificate> getCertificates(String hostname, int port) {
            try {
                SSLContext sc = SSLContext.getInstance("SSL");
                // Platform default trust managers, so the peer chain is validated before the pins are checked
                sc.init(null, null, null);
                SSLSocketFactory factory = sc.getSocketFactory();
                // This socket is separate from any client call, so it is closed in finally whether
                // or not the handshake succeeds.
                SSLSocket socket = (SSLSocket) factory.createSocket(hostname, port);
                try {
                    socket.startHandshake();
                    SSLSession session = socket.getSession();
                    return Arrays.asList(session.getPeerCertificates());
                } finally {
                    socket.close();
                }
            } catch (Exception ex) {
                // Context, connection and handshake failures are all wrapped as unchecked
                // exceptions, and verifyPinsFor catches them.
                throw new RuntimeException("Problem while fetching peer certificates", ex);
            }
        }

        public String[][] getCertificateHashes() {
            return certificateHashes;
        }
    }
}
