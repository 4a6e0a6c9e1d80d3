/*
 * Runnable that UmengConfigManager.onDataReceived posts to the main looper. It marks the manager's
 * config as ready, then forwards the received JSON to the manager's listener if one is set.
 */
package com.dralelia.whatsvpn.utils;

import org.json.JSONObject;

class ConfigDataPoster
implements Runnable {
    private final JSONObject data;
    final UmengConfigManager owner;

    ConfigDataPoster(UmengConfigManager umengConfigManager, JSONObject jSONObject) {
        this.owner = umengConfigManager;
        this.data = jSONObject;
    }

    @Override
    public void run() {
        this.owner.dataReady = true;
        if (this.owner.listener != null) {
            this.owner.listener.onDataReceived(this.data);
        }
    }
}
