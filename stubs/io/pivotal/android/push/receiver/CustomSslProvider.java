/*
 * Stand-in for the push SDK's CustomSslProvider (io.pivotal.android.push.receiver), which no
 * registry serves: the app's hook to give the push connection its own TLS setup.
 */
package io.pivotal.android.push.receiver;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public interface CustomSslProvider {

    SSLSocketFactory getSSLSocketFactory();

    HostnameVerifier getHostnameVerifier();
}
