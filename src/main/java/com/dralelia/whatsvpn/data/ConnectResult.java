/*
 * Result of a connection attempt: a NetStatus that starts as NetErro and a message that starts
 * empty, held in public fields that also have accessors.
 */
package com.dralelia.whatsvpn.data;

public class ConnectResult {

    public NetStatus status = NetStatus.NetErro;
    public String message = "";

    public NetStatus getStatus() {
        return status;
    }

    public void setStatus(NetStatus status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
