/*
 * Drives the first loading step on the welcome screen from a NetStatus. Success moves on to
 * loadNotice, and each failure status gets its own UI response plus a loadingnum analytics event.
 * Statuses not listed here do nothing.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.utils.NetStatus;
import com.dralelia.whatsvpn.utils.StatusListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class StartWelcomeLoadCallback implements StatusListener {

    final StartWelcomeActivity activity;

    StartWelcomeLoadCallback(StartWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(NetStatus status) {
        if (status == NetStatus.success) {
            activity.loadNotice();
        } else if (status == NetStatus.netError) {
            // Each failure records a one-entry map whose key names the status and whose string
            // value repeats the number passed as the event value, here 3.
            activity.showStartDialog(1);
            Map<String, String> params = new HashMap<>();
            params.put("_firstnetError", "3");
            MobclickAgent.onEventValue(activity.activity, "loadingnum", params, 3);
        } else if (status == NetStatus.loseLink) {
            // loseLink is answered by calling loadConfig rather than by showing a dialog.
            activity.loadConfig();
            Map<String, String> params = new HashMap<>();
            params.put("_firstfailure", "2");
            MobclickAgent.onEventValue(activity.activity, "loadingnum", params, 2);
        } else if (status == NetStatus.netUnOpenError) {
            activity.showExitDialog();
            Map<String, String> params = new HashMap<>();
            params.put("_firstnetUnOpenError", "4");
            MobclickAgent.onEventValue(activity.activity, "loadingnum", params, 4);
        }
    }
}
