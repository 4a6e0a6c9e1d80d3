package com.dralelia.whatsvpn.data;

/**
 * Third-party sign-in details held as text and defaulting to empty. The netmask can be read but this class
 * offers no setter for it.
 */
public class ThirdPartyLoginInfo {
    protected String ip;
    protected String gateway;
    protected String dns;
    protected String netmask;
    protected String mac;

    /**
     * The constructor sets every field to empty, so these getters start non-null.
     */
    public ThirdPartyLoginInfo() {
        this.ip = "";
        this.gateway = "";
        this.dns = "";
        this.netmask = "";
        this.mac = "";
    }

    public String getIp() {
        return this.ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGateway() {
        return this.gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns() {
        return this.dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getNetmask() {
        return this.netmask;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return this.mac;
    }

}
