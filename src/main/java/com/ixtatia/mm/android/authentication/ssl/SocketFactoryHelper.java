package com.ixtatia.mm.android.authentication.ssl;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.authentication.http.ClientCertSocketFactory;

import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory for connections that must present the app's client certificate; null when the
 * build has none, so the caller keeps the platform default.
 */
public class SocketFactoryHelper {

    @Nullable
    public SSLSocketFactory getSocketFactory() {
        return new ClientCertSocketFactory().getSocketFactory();
    }
}
