/*
 * Handles the result of a delete-account submission started by DeleteAccountSubmitTouchListener.
 * It dismisses the loading dialog, then shows a DialogFactory dialog for a network or server-data
 * failure. Any other result may show a MessageDialog built from the returned NodeGroup. Unlike the
 * bind and register callbacks, this one never sets the message dialog to finish the screen.
 */
package com.dralelia.whatsvpn.activity.register;

import com.dralelia.whatsvpn.account.DeleteAccountListener;
import com.dralelia.whatsvpn.account.DeleteAccountResult;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.dralelia.whatsvpn.view.MessageDialog;

class DeleteAccountSubmitCallback implements DeleteAccountListener {
    final DeleteAccountSubmitTouchListener touchListener;
    private final LoadingDialog loadingDialog;

    DeleteAccountSubmitCallback(DeleteAccountSubmitTouchListener touchListener, LoadingDialog loadingDialog) {
        this.touchListener = touchListener;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onDeleteAccountResult(DeleteAccountResult result, NodeGroup nodes) {
        loadingDialog.dismiss();

        if (result == DeleteAccountResult.netError) {
            DialogFactory.showInfo(touchListener.activity.activity);
        } else if (result == DeleteAccountResult.serverDataError) {
            DialogFactory.showWarning(touchListener.activity.activity);
        } else {
            // netUnOpenError falls through, so its error dialog may be followed by the message
            // dialog below.
            if (result == DeleteAccountResult.netUnOpenError) {
                DialogFactory.showError(touchListener.activity.activity);
            }

            // A null group, or one whose name or code is empty, shows no message.
            if (nodes != null && !"".equals(nodes.getName()) && !"".equals(nodes.getCode())) {
                MessageDialog dialog = new MessageDialog(touchListener.activity.activity, nodes);
                dialog.show();
            }
        }
    }
}
