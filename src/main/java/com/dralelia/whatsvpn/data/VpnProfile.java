/*
 * Settings for one VPN connection: name, server, credentials, DNS, MTU, remark and tag as text, an
 * enabled flag, and links to node info, switch flags and a page result. The secret is stored
 * Base64-encoded, with setSecret and getSecret converting and the Encoded accessors touching the
 * stored form, while the password is stored as given. AppConfig reads name, server and password
 * from its primary profile and keeps its DNS backup and route flags in the dnsBackup and route
 * fields as "true"/"false" text.
 */
package com.dralelia.whatsvpn.data;

import com.dralelia.whatsvpn.http.Base64Utils;

public class VpnProfile {
    /**
     * nodeInfo, switches and pageResult start null and are set as given, so their getters can
     * return null.
     */
    protected NodeInfo nodeInfo;
    protected SwitchFlags switches;
    protected PageResult pageResult;
    protected String name;
    protected String server;
    protected String encodedSecret;
    protected String user;
    protected String password;
    protected boolean enabled;
    protected String dns;
    /**
     * dnsBackup and route have setters but no getters here; AppConfig reads them directly and
     * treats only "true" as on.
     */
    protected String dnsBackup;
    protected String route;
    protected String mtu;
    protected String remark;
    protected String tag;

    public VpnProfile() {
        this.name = "";
        this.server = "";
        this.encodedSecret = "";
        this.user = "";
        this.password = "";
        this.dns = "";
        this.dnsBackup = "";
        this.route = "";
        this.mtu = "";
        this.remark = "";
        this.tag = "";
    }

    public String getName() {
        return this.name;
    }

    public void setSwitches(SwitchFlags switches) {
        this.switches = switches;
    }

    public void setNodeInfo(NodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public void setPageResult(PageResult pageResult) {
        this.pageResult = pageResult;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getServer() {
        return this.server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    /**
     * Decodes the stored form; only a null field, reachable through setEncodedSecret(null), skips
     * decoding and gives an empty string.
     */
    public String getSecret() {
        return this.encodedSecret != null ? Base64Utils.decode(this.encodedSecret) : "";
    }

    public void setSecret(String secret) {
        if (secret != null) {
            // Encodes the secret's bytes in the platform default charset; null stores an empty
            // encoded string rather than null.
            this.setEncodedSecret(Base64Utils.encode(secret.getBytes()));
        } else {
            this.setEncodedSecret("");
        }

    }

    public String getEncodedSecret() {
        return this.encodedSecret;
    }

    public void setEncodedSecret(String encodedSecret) {
        this.encodedSecret = encodedSecret;
    }

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDns() {
        return this.dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getMtu() {
        return this.mtu;
    }

    public void setDnsBackup(String dnsBackup) {
        this.dnsBackup = dnsBackup;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setMtu(String mtu) {
        this.mtu = mtu;
    }

    public NodeInfo getNodeInfo() {
        return this.nodeInfo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public SwitchFlags getSwitches() {
        return this.switches;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public PageResult getPageResult() {
        return this.pageResult;
    }
}
