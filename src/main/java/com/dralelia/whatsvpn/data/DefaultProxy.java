/*
 * ProxyConfig subtype that adds nothing; AppConfig keeps one as its defaultProxy.
 */
package com.dralelia.whatsvpn.data;

public class DefaultProxy extends ProxyConfig {
    public DefaultProxy() {
    }
}
