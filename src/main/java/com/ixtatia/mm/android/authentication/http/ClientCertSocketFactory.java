package com.ixtatia.mm.android.authentication.http;

import com.ixtatia.mm.android.util.AndroidBuildWrapper;

/**
 * The client certificate socket factory of the current HTTP stack: the SiteMinder stack's factory
 * for the running Android version.
 */
public class ClientCertSocketFactory extends com.ixtatia.mm.android.login.siteminder.ClientCertSocketFactory {

    public ClientCertSocketFactory() {
        super(new AndroidBuildWrapper());
    }
}
