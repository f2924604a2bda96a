/*
 * Wraps another SSLSocketFactory and returns the sockets it creates after narrowing their enabled
 * protocols. Every createSocket overload delegates with its arguments unchanged and passes the
 * result through applyProtocols. Cipher suite queries go straight to the delegate. A socket gets
 * TLSv1.1 and TLSv1.2 when the device runs API 16 or later and the socket lists either version as
 * supported; otherwise it is limited to TLSv1. A socket that is not an SSLSocket is returned
 * untouched.
 */
package com.briridor.virtuoso.net.security;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 *  Apply TLS protocols to a socket.
 *
 *  Apply TLS 1.1 and 1.2 to socket if supported, otherwise TLS 1.0
 *
 */
public class VirtuosoTls2SocketFactory extends SSLSocketFactory {
    /**
     * Every socket and every cipher suite list comes from this factory; this class only changes
     * the protocols on the sockets it returns.
     */
    final SSLSocketFactory delegate;

    private static final String[] TLS1_PROTOCOLS = {"TLSv1"};
    private static final String[] TLS11_AND_TLS12_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

    VirtuosoTls2SocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    private Socket applyProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket)socket;
            // For example, on API 21 a socket whose supported list contains TLSv1.2 gets both
            // TLSv1.1 and TLSv1.2 enabled. On API 15 the check stops before the socket is queried,
            // and only TLSv1 is enabled.
            if (Build.VERSION.SDK_INT >= 16 && sslSocket != null && supportsTls11OrHigher(sslSocket)) {
                sslSocket.setEnabledProtocols(TLS11_AND_TLS12_PROTOCOLS);
            } else {
                // This branch covers both older API levels and sockets that support neither newer
                // version, so such a socket ends up allowing only TLSv1.
                sslSocket.setEnabledProtocols(TLS1_PROTOCOLS);
            }
        }
        return socket;
    }

    @Override public final Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        return applyProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override public final Socket createSocket(String host, int port) throws IOException {
        return applyProtocols(delegate.createSocket(host, port));
    }

    @Override public final Socket createSocket(String host, int port, InetAddress localHost,
                                               int localPort) throws IOException {
        return applyProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override public final Socket createSocket(InetAddress host, int port) throws IOException {
        return applyProtocols(delegate.createSocket(host, port));
    }

    @Override public final Socket createSocket(InetAddress address, int port,
                                               InetAddress localAddress, int localPort) throws IOException {
        return applyProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    private boolean supportsTls11OrHigher(SSLSocket sslSocket) {
        // Returns as soon as either newer version appears, so a socket that supports only TLSv1
        // and TLSv1.1 still counts as capable.
        for (String supportedProtocol : sslSocket.getSupportedProtocols()) {
            if (supportedProtocol.equals("TLSv1.1") || supportedProtocol.equals("TLSv1.2"))
                return true;
        }
        return false;
    }
}
