/*
 * One-shot observer for the outcome of a language change started by SettingLanguageSelectListener.
 * It unregisters itself first, closes the picker dialog and the loading view, then shows a dialog
 * for each error result.
 */
package com.dralelia.whatsvpn.activity;

import android.app.Dialog;

import com.dralelia.whatsvpn.account.VersionResult;
import com.dralelia.whatsvpn.account.VersionStatus;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.utils.SettingsManager;
import com.dralelia.whatsvpn.utils.VpnStateObserver;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.MessageDialog;

class SettingLanguageResultCallback extends VpnStateObserver {

    final SettingLanguageSelectListener parent;
    private final Dialog dialog;

    SettingLanguageResultCallback(SettingLanguageSelectListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onLanguageResult(String name, String value, VersionResult result, VersionStatus versionStatus, NodeGroup groups) {
        SettingsManager.removeObserver(this);
        dialog.cancel();
        parent.activity.hideLoading();
        if (result == VersionResult.netError) {
            DialogFactory.showInfo(parent.activity.getSelfActivity());
        } else if (result == VersionResult.serverDataError) {
            DialogFactory.showWarning(parent.activity.getSelfActivity());
        } else {
            // A netUnOpenError shows its error dialog and then carries on through the rest of this
            // branch, so the items are rebuilt just as on success.
            if (result == VersionResult.netUnOpenError) {
                DialogFactory.showError(parent.activity.getSelfActivity());
            }
            // A message dialog appears only when the returned group is non-null and has a
            // non-empty name and code.
            if (groups != null && !"".equals(groups.getName()) && !"".equals(groups.getCode())) {
                new MessageDialog(parent.activity, groups).show();
            }
            parent.activity.initItems();
        }
    }
}
