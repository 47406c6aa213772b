/*
 * Wraps another SSLSocketFactory and forwards every call to it. Each of the five createSocket
 * overloads passes the new socket through enableProtocols before returning it, while the
 * cipher-suite queries go through unchanged. The delegate keeps all other TLS settings, so only
 * the enabled protocol list differs from what it alone would give.
 */
package com.ixtatia.mm.android.login.siteminder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Android 4.4 and older create TLS sockets with only the old protocol versions enabled although the
 * newer ones are supported. This wrapper enables every supported TLS 1.1 or newer protocol on each socket it makes.
 */
public class Fix442BugSSLSocketFactory extends SSLSocketFactory {

    /**
     * Every socket and every cipher-suite answer comes from this factory; the wrapper holds no
     * other state.
     */
    private final SSLSocketFactory delegate;

    public Fix442BugSSLSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the already connected socket s; autoClose tells the delegate whether
        // closing the TLS socket also closes s.
        return enableProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> protocols = new ArrayList<>();
            for (String protocol : sslSocket.getSupportedProtocols()) {
                // The prefix check keeps versions such as TLSv1.1 and TLSv1.2 but not plain TLSv1,
                // which has no dot, nor SSLv3. For example, supported {SSLv3, TLSv1, TLSv1.1,
                // TLSv1.2} gives enabled {TLSv1.1, TLSv1.2}.
                if (protocol.startsWith("TLSv1.")) {
                    protocols.add(protocol);
                }
            }
            // This replaces the enabled list rather than adding to it, so the socket offers only
            // the versions kept above.
            sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
        }
        return socket;
    }
}
