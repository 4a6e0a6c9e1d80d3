/*
 * One-shot observer for the one-key setting result started by SettingOneKeySelectListener. It
 * handles OneKeySetResult values the same way the language result is handled.
 */
package com.dralelia.whatsvpn.activity;

import android.app.Dialog;

import com.dralelia.whatsvpn.account.OneKeySetResult;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.utils.SettingsManager;
import com.dralelia.whatsvpn.utils.VpnStateObserver;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.MessageDialog;

class SettingOneKeyResultCallback extends VpnStateObserver {

    final SettingOneKeySelectListener parent;
    private final Dialog dialog;

    SettingOneKeyResultCallback(SettingOneKeySelectListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onOneKeySetResult(String name, String value, OneKeySetResult result, NodeGroup groups) {
        // Unregistering first means this instance handles only one result.
        SettingsManager.removeObserver(this);
        dialog.cancel();
        parent.activity.hideLoading();
        if (result == OneKeySetResult.netError) {
            DialogFactory.showInfo(parent.activity.getSelfActivity());
        } else if (result == OneKeySetResult.serverDataError) {
            DialogFactory.showWarning(parent.activity.getSelfActivity());
        } else {
            // netUnOpenError shows its error, then continues into the same refresh as success.
            if (result == OneKeySetResult.netUnOpenError) {
                DialogFactory.showError(parent.activity.getSelfActivity());
            }
            // The MessageDialog is shown only for a group with a non-empty name and code; a null
            // group skips it.
            if (groups != null && !"".equals(groups.getName()) && !"".equals(groups.getCode())) {
                new MessageDialog(parent.activity, groups).show();
            }
            parent.activity.initItems();
        }
    }
}
