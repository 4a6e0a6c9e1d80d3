// Stand-in for the Umeng online-config agent: there is no config service, so nothing is fetched and every parameter is "".
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
    }

    public void updateOnlineConfig(Context context) {
    }

    public String getConfigParams(Context context, String key) {
        return "";
    }
}
