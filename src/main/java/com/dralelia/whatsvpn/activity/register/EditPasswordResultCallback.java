/*
 * Receives the change-password outcome, dismisses the loading dialog opened at submit, and shows
 * one dialog chosen by the result.
 */
package com.dralelia.whatsvpn.activity.register;

import com.dralelia.whatsvpn.account.ChangePasswordListener;
import com.dralelia.whatsvpn.account.ChangePasswordResult;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.dralelia.whatsvpn.view.MessageDialog;

class EditPasswordResultCallback implements ChangePasswordListener {
    final EditPasswordSubmitListener parent;
    private final LoadingDialog dialog;

    EditPasswordResultCallback(EditPasswordSubmitListener editPasswordSubmitListener, LoadingDialog dialog) {
        this.parent = editPasswordSubmitListener;
        this.dialog = dialog;
    }
    @Override
    public void onResult(ChangePasswordResult result, NodeGroup data) {
        dialog.dismiss();
        // Network, server-data and not-opened errors map to showInfo, showWarning and showError in
        // that order, each on the screen's activity field as context.
        if (ChangePasswordResult.netError == result) {
            DialogFactory.showInfo(parent.activity.activity);
        } else if (ChangePasswordResult.serverDataError == result) {
            DialogFactory.showWarning(parent.activity.activity);
        } else if (ChangePasswordResult.netUnOpenError == result) {
            DialogFactory.showError(parent.activity.activity);
        } else {
            // Any other result, success included, shows the returned data; nothing in this branch
            // asks for the screen to close.
            MessageDialog md = new MessageDialog(parent.activity.activity, data);
            md.show();
        }
    }
}
