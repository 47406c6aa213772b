package com.ixtatia.mm.android.authentication.http;

import com.ixtatia.mm.android.authentication.ssl.CertificatePinnerFactory;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Assembles an OkHttp 3 client of the app: timeouts, certificate pins, the client certificate when
 * the build has one, and application interceptors in the order given.
 */
public class OscarOkClientBuilder {

    public static final int NETWORK_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(60);

    private ClientCertSocketFactory clientCertSocketFactory;

    private String[][] pinningCertificates;

    private List<Interceptor> interceptors = new ArrayList<>();

    public void setClientCertSocketFactory(ClientCertSocketFactory clientCertSocketFactory) {
        this.clientCertSocketFactory = clientCertSocketFactory;
    }

    public void setPinningCertificates(String[][] pinningCertificates) {
        this.pinningCertificates = pinningCertificates;
    }

    public void setInterceptors(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    public OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(NETWORK_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(NETWORK_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .certificatePinner(CertificatePinnerFactory.create(pinningCertificates));

        SSLSocketFactory socketFactory = clientCertSocketFactory == null ? null : clientCertSocketFactory.getSocketFactory();
        if (socketFactory != null) {
            builder.sslSocketFactory(socketFactory, defaultTrustManager());
        }

        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    /**
     * The client certificate factory trusts the platform's authorities, so the client checks the
     * server chain with the same ones.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
            throw new IllegalStateException("No X509 trust manager");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
