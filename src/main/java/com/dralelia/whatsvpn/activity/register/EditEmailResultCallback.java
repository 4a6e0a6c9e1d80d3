/*
 * Receives the outcome of the edit-username request started from the edit-email screen, hides the
 * loading dialog opened at submit, then picks one feedback dialog according to the result.
 */
package com.dralelia.whatsvpn.activity.register;

import com.dralelia.whatsvpn.account.EditUsernameCallback;
import com.dralelia.whatsvpn.account.EditUsernameResult;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.dralelia.whatsvpn.view.MessageDialog;

class EditEmailResultCallback implements EditUsernameCallback {
    final EditEmailSubmitListener parent;
    private final LoadingDialog dialog;

    EditEmailResultCallback(EditEmailSubmitListener parent, LoadingDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    @Override
    public void onResult(EditUsernameResult editUsernameResult, NodeGroup data) {
        // Dismissed before branching so the spinner is gone whichever dialog follows.
        dialog.dismiss();
        if (editUsernameResult == EditUsernameResult.netError) {
            // The three error kinds map one-to-one to showInfo, showWarning and showError, each
            // given the screen's activity field as context.
            DialogFactory.showInfo(parent.activity.activity);
        } else if (editUsernameResult == EditUsernameResult.serverDataError) {
            DialogFactory.showWarning(parent.activity.activity);
        } else if (editUsernameResult == EditUsernameResult.netUnOpenError) {
            DialogFactory.showError(parent.activity.activity);
        } else {
            // Every other result, success included, shows the returned data in a message dialog;
            // only success also calls setFinishOnDismiss.
            MessageDialog messageDialog = new MessageDialog(parent.activity.activity, data);
            messageDialog.show();
            if (editUsernameResult == EditUsernameResult.success) {
                messageDialog.setFinishOnDismiss();
            }
        }
    }
}
