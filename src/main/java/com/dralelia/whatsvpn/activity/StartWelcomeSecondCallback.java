/*
 * Handles the server list result, the second loading step on the welcome screen. Success continues
 * to loadNotice, and each failure shows a dialog and records a loadingnum event whose keys start
 * with _second.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.account.ServerListCallback;
import com.dralelia.whatsvpn.account.ServerListResult;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class StartWelcomeSecondCallback implements ServerListCallback {

    final StartWelcomeActivity activity;

    StartWelcomeSecondCallback(StartWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ServerListResult result) {
        if (result == ServerListResult.success) {
            activity.loadNotice();
        } else if (result == ServerListResult.netError) {
            activity.showStartDialog(1);
            Map<String, String> params = new HashMap<>();
            params.put("_secondnetError", "7");
            // The event value, 7 here, matches the string put in the map, so both carry the same
            // number.
            MobclickAgent.onEventValue(activity.activity, "loadingnum", params, 7);
        } else if (result == ServerListResult.loseLink) {
            // Unlike the first step, loseLink here shows a warning instead of calling loadConfig.
            DialogFactory.showWarning(activity.activity);
            Map<String, String> params = new HashMap<>();
            params.put("_secondfailure", "5");
            MobclickAgent.onEventValue(activity.activity, "loadingnum", params, 5);
        } else if (result == ServerListResult.netUnOpenError) {
            activity.showExitDialog();
            Map<String, String> params = new HashMap<>();
            params.put("_secondnetUnOpenError", "6");
            MobclickAgent.onEventValue(activity.activity, "loadingnum", params, 6);
        }
    }
}
