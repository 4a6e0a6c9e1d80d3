/*
 * Wraps the Umeng online-config agent: it reads parameters through a stored Context, triggers
 * refreshes, and relays received config to a single listener on the main thread. setContext must
 * come first, since getConfigParam, refresh and onDataReceived do nothing useful without a
 * Context. dataReady becomes true from a non-blank cached "umengvalue" parameter in setContext, or
 * when ConfigDataPoster runs after new data arrives.
 */
package com.dralelia.whatsvpn.utils;

import android.content.Context;
import android.os.Handler;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

public class UmengConfigManager implements UmengOnlineConfigureListener {

    protected Context context;
    protected UmengOnlineConfigureListener listener;
    protected boolean dataReady;

    /**
     * Creates the shared instance on first call; its constructor registers it as the agent's
     * listener.
     */
    public static UmengConfigManager getInstance() {
        if (instance == null) {
            instance = new UmengConfigManager();
        }
        return instance;
    }

    protected static UmengConfigManager instance;

    public UmengConfigManager() {
        OnlineConfigAgent.getInstance().setOnlineConfigListener(this);
    }

    public String getConfigParam(String event) {
        if (context != null) {
            return OnlineConfigAgent.getInstance().getConfigParams(context, event);
        }
        // Without a Context, an empty string is returned instead of querying the agent.
        return "";
    }

    public void setContext(Context context) {
        this.context = context;
        String value = OnlineConfigAgent.getInstance().getConfigParams(context, "umengvalue");
        if (value != null && !value.trim().isEmpty()) {
            dataReady = true;
        }
    }

    public void setListener(UmengOnlineConfigureListener listener) {
        this.listener = listener;
    }

    public boolean isDataReady() {
        return dataReady;
    }

    public void refresh() {
        if (context != null) {
            // Re-registers this object before updating, so the result comes back here even if
            // another listener was set on the agent in between.
            OnlineConfigAgent.getInstance().setOnlineConfigListener(this);
            OnlineConfigAgent.getInstance().updateOnlineConfig(context);
        }
    }

    @Override
    public void onDataReceived(JSONObject data) {
        if (context != null) {
            // Posts to the main looper, so ConfigDataPoster sets dataReady and calls the listener
            // on the main thread; with no Context, the received data is dropped.
            Handler handler = new Handler(context.getMainLooper());
            handler.post(new ConfigDataPoster(this, data));
        }
    }
}
