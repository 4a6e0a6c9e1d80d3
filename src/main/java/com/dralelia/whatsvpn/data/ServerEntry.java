/*
 * Describes one server as text: name, host, port, region, country, IP, load, latency, speed and
 * tag, each starting empty and stored as given. No field is checked or converted, so numeric
 * values such as port, load, latency and speed stay strings. Passing null to a setter makes the
 * matching getter return null.
 */
package com.dralelia.whatsvpn.data;

public class ServerEntry {
    protected String name = "";
    /**
     * host and ip are separate fields, and nothing here keeps them consistent with each other.
     */
    protected String host = "";
    protected String port = "";
    protected String region = "";
    protected String country = "";
    protected String ip = "";
    protected String load = "";
    protected String latency = "";
    protected String speed = "";
    protected String tag = "";

    public ServerEntry() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return this.host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return this.port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getRegion() {
        return this.region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLatency() {
        return this.latency;
    }

    public void setLatency(String latency) {
        this.latency = latency;
    }

    public String getSpeed() {
        return this.speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getIp() {
        return this.ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLoad() {
        return this.load;
    }

    public void setLoad(String load) {
        this.load = load;
    }
}
