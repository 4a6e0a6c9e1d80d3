/*
 * Observer for the local IP list setting result. It hides the loading view and shows an info or
 * warning dialog for the two error results. Otherwise it rebuilds the settings items, after an
 * error dialog if the result is netUnOpenError.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.account.SetLocalIpListResult;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.utils.VpnStateObserver;
import com.dralelia.whatsvpn.view.DialogFactory;

class SettingNetworkCallback extends VpnStateObserver {

    final SettingActivity activity;

    SettingNetworkCallback(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * This observer never removes itself, unlike the language and one-key callbacks.
     */
    @Override
    public void onLocalIpListResult(boolean enabled, boolean online, SetLocalIpListResult result, NodeGroup groups) {
        activity.hideLoading();
        if (result == SetLocalIpListResult.netError) {
            DialogFactory.showInfo(activity.getSelfActivity());
        } else if (result == SetLocalIpListResult.serverDataError) {
            DialogFactory.showWarning(activity.getSelfActivity());
        } else {
            if (result == SetLocalIpListResult.netUnOpenError) {
                DialogFactory.showError(activity.getSelfActivity());
            }
            // Reached for success and netUnOpenError alike; the enabled and online flags and the
            // groups are not read.
            activity.initItems();
        }
    }
}
