/*
 * Plugs a JSSE SSLContext into Apache HttpClient's SSLSocketFactory so that both socket-creating
 * overrides draw from it. Server checks are left to the platform trust manager that
 * TrustAllManager wraps.
 */
package com.dralelia.whatsvpn.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Sockets come from sslContext, which is set up with TrustAllManager over the given trust store.
 */
public class TrustAllSocketFactory extends SSLSocketFactory {
    final SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // super(truststore) sets up the parent's own state; only the two overridden createSocket
        // methods use sslContext.
        super(truststore);
        final TrustManager tm = new TrustAllManager(this, truststore);

        // Null key managers and a null SecureRandom make SSLContext use its defaults. Because init
        // runs in the constructor, sslContext is ready before any createSocket call.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }
}
