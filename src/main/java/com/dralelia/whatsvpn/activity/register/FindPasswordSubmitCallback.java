/*
 * Turns the result of a find-password submission into a dialog after dismissing the loading
 * dialog. Each failure kind shows its own DialogFactory dialog, and any other result shows a
 * MessageDialog built from nodes.
 */
package com.dralelia.whatsvpn.activity.register;

import com.dralelia.whatsvpn.account.FindPasswordListener;
import com.dralelia.whatsvpn.account.FindPasswordResult;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.dralelia.whatsvpn.view.MessageDialog;

class FindPasswordSubmitCallback implements FindPasswordListener {
    final FindPasswordSubmitTouchListener touchListener;
    private final LoadingDialog loadingDialog;

    FindPasswordSubmitCallback(FindPasswordSubmitTouchListener touchListener, LoadingDialog loadingDialog) {
        this.touchListener = touchListener;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFindPasswordResult(FindPasswordResult result, NodeGroup nodes) {
        loadingDialog.dismiss();

        if (result == FindPasswordResult.netError) {
            DialogFactory.showInfo(touchListener.activity.activity);
        } else if (result == FindPasswordResult.serverDataError) {
            DialogFactory.showWarning(touchListener.activity.activity);
        } else if (result == FindPasswordResult.netUnOpenError) {
            DialogFactory.showError(touchListener.activity.activity);
        } else {
            // Any result but the three errors lands here, so a non-success result also shows the
            // dialog; nodes is passed on as received.
            MessageDialog dialog = new MessageDialog(touchListener.activity.activity, nodes);
            dialog.show();
            // On success the dialog is set to finish the screen when it is dismissed, rather than
            // after an action.
            if (result == FindPasswordResult.success) {
                dialog.setFinishOnDismiss();
            }
        }
    }
}
