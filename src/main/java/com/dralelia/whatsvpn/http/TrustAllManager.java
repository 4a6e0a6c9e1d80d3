package com.dralelia.whatsvpn.http;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Neither check method throws, so no chain is rejected. The factory reference is stored but not
 * read.
 */
class TrustAllManager implements X509TrustManager {
    final TrustAllSocketFactory factory;

    TrustAllManager(TrustAllSocketFactory factory) {
        this.factory = factory;
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) {

    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) {

    }

    /**
     * This returns null, not an empty array.
     */
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
