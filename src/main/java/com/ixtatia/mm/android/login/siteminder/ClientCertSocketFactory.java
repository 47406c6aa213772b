/*
 * Builds an SSL socket factory that presents a client certificate, for builds that package one as
 * a raw resource and its password as a BuildConfig field. The PKCS12 resource is loaded into a key
 * store, which feeds an X509 key manager factory and then a TLS context. The resulting factory is
 * wrapped on older platforms. getSocketFactory returns null when either the resource or the
 * password field is absent.
 */
package com.ixtatia.mm.android.login.siteminder;

import android.os.Build;
import android.support.annotation.Nullable;

import com.ixtatia.mm.android.BuildConfig;
import com.ixtatia.mm.android.util.AndroidBuildWrapper;
import com.ixtatia.mm.android.util.AppResources;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import timber.log.Timber;

public class ClientCertSocketFactory {
    private AndroidBuildWrapper androidBuildWrapper;

    public ClientCertSocketFactory(AndroidBuildWrapper androidBuildWrapper) {
        this.androidBuildWrapper = androidBuildWrapper;
    }

    @Nullable
    public SSLSocketFactory getSocketFactory() {
        SSLSocketFactory factory = null;

        // See if a client certificate is available for this build.
        int clientCertId = AppResources.getIntegerFromR("com.ixtatia.mm.android:raw/client_cert");
        // A resource id below 1 counts as no certificate, so no key store is built and null is
        // returned.
        if (clientCertId < 1) {
            Timber.i("No client cert for this build");
        } else {
            Timber.d("Using custom SSL provider");
            // Reflection, because the field may be missing from BuildConfig.
            try {
                // The field is static, so get(null) reads it; a build without the field throws
                // NoSuchFieldException, which is caught below and leaves the result null.
                String CLIENT_CERT_KEY = (String) BuildConfig.class.getDeclaredField("CLIENT_CERT_KEY").get(null);

                try (InputStream clientCert = AppResources.openRawResource(clientCertId)) {
                    KeyStore keyStore = KeyStore.getInstance("PKCS12");
                    // The same password unlocks both the store and the private key inside it.
                    keyStore.load(clientCert, CLIENT_CERT_KEY.toCharArray());
                    KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
                    kmf.init(keyStore, CLIENT_CERT_KEY.toCharArray());
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    // Null trust managers and a null random source leave those to the platform
                    // defaults, so only the client key material is custom.
                    sslContext.init(kmf.getKeyManagers(), null, null);
                    factory = getFactoryWrapper(sslContext.getSocketFactory());
                } catch (IOException | GeneralSecurityException e) {
                    // A certificate that is present but can't be read or parsed is fatal, rather
                    // than falling back to no certificate.
                    throw new RuntimeException(e);
                }
            } catch (NoSuchFieldException e) {
                // There's no password to decrypt the client cert for this build.
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return factory;
    }

    SSLSocketFactory getFactoryWrapper(SSLSocketFactory factory) {
        // API levels up to and including KITKAT get the Fix442BugSSLSocketFactory wrapper; later
        // levels use the factory unchanged.
        if (androidBuildWrapper.getVersionSdkInt() <= Build.VERSION_CODES.KITKAT) {
            return new Fix442BugSSLSocketFactory(factory);
        } else {
            return factory;
        }
    }
}
