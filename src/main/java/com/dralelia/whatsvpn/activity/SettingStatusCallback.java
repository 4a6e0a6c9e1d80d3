/*
 * Observer for the jump IP setting result, handled like the local IP list result. Loading is
 * hidden, netError and serverDataError show their dialogs, and any other result rebuilds the
 * settings items.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.account.SetJumpIpResult;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.utils.VpnStateObserver;
import com.dralelia.whatsvpn.view.DialogFactory;

class SettingStatusCallback extends VpnStateObserver {

    final SettingActivity activity;

    SettingStatusCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJumpIpResult(boolean enabled, boolean online, SetJumpIpResult result, NodeGroup groups) {
        activity.hideLoading();
        if (result == SetJumpIpResult.netError) {
            DialogFactory.showInfo(activity.getSelfActivity());
        } else if (result == SetJumpIpResult.serverDataError) {
            DialogFactory.showWarning(activity.getSelfActivity());
        } else {
            // netUnOpenError gets an error dialog first, then still reaches initItems.
            if (result == SetJumpIpResult.netUnOpenError) {
                DialogFactory.showError(activity.getSelfActivity());
            }
            activity.initItems();
        }
    }
}
