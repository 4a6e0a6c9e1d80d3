package com.dralelia.whatsvpn.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Both check methods hand the chain to the platform's trust manager for the given trust store (the
 * system's when it is null), which throws for a chain it does not trust. The factory reference is
 * stored but not read.
 */
class TrustAllManager implements X509TrustManager {
    final TrustAllSocketFactory factory;
    final X509TrustManager platform;

    TrustAllManager(TrustAllSocketFactory factory, KeyStore truststore) throws NoSuchAlgorithmException, KeyStoreException {
        this.factory = factory;
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(truststore);
        this.platform = (X509TrustManager) tmf.getTrustManagers()[0];
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
