/*
 * Proxy connection settings held as text, each starting empty. The password is kept
 * Base64-encoded: setPassword encodes it, getPassword decodes it, and the Encoded accessors read
 * or write the stored form directly.
 */
package com.dralelia.whatsvpn.data;

import com.dralelia.whatsvpn.http.Base64Utils;

public class ProxyConfig {
    protected String server = "";
    protected String password = "";
    protected String port = "";
    protected String user = "";
    protected String protocol = "";
    protected String cert = "";

    public ProxyConfig() {
    }

    public String getServer() {
        return this.server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getPassword() {
        return this.password != null ? Base64Utils.decode(this.password) : "";
    }

    public void setPassword(String password) {
        if (password != null) {
            // Encodes the password's bytes in the platform default charset; null stores an empty
            // string rather than null.
            this.setEncodedPassword(Base64Utils.encode(password.getBytes()));
        } else {
            this.setEncodedPassword("");
        }

    }

    public String getEncodedPassword() {
        return this.password;
    }

    public void setEncodedPassword(String password) {
        this.password = password;
    }

    public String getPort() {
        return this.port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getProtocol() {
        return this.protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getCert() {
        return this.cert;
    }

    protected boolean isBlank(String s) {
        return s != null ? s.isEmpty() : true;
    }

    /**
     * True if any one of server, password or user is non-empty. Port, protocol and cert are not
     * checked, so a config with only a port set is not configured.
     */
    public boolean isConfigured() {
        return !this.isBlank(this.server) || !this.isBlank(this.password) || !this.isBlank(this.user);
    }
}
