/*
 * Four on/off connection switches (wifi only, auto reconnect, kill switch, split tunnel), each a
 * plain boolean that starts false. The setters and getters only store and read them; nothing here
 * links one switch to another or acts on them.
 */
package com.dralelia.whatsvpn.data;

public class SwitchFlags {

    protected boolean wifiOnly;
    protected boolean autoReconnect;
    protected boolean killSwitch;
    protected boolean splitTunnel;
    public  SwitchFlags() {
    }
    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public boolean isWifiOnly() {
        return this.wifiOnly;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public boolean isAutoReconnect() {
        return this.autoReconnect;
    }

    public void setKillSwitch(boolean killSwitch) {
        this.killSwitch = killSwitch;
    }

    public boolean isKillSwitch() {
        return this.killSwitch;
    }

    public void setSplitTunnel(boolean splitTunnel) {
        this.splitTunnel = splitTunnel;
    }

    public boolean isSplitTunnel() {
        return this.splitTunnel;
    }


}
