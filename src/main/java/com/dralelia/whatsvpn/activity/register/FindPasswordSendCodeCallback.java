/*
 * Receives the result of a send-code request made by FindPasswordSendCodeTouchListener and turns
 * it into a dialog once the loading dialog is closed. Each of the three failure kinds gets its own
 * DialogFactory dialog and ends there. Any other result shows a MessageDialog built from groups,
 * and only success sets that dialog to finish on dismiss.
 */
package com.dralelia.whatsvpn.activity.register;

import com.dralelia.whatsvpn.account.FindPasswordCallback;
import com.dralelia.whatsvpn.account.OneKeyFindPasswordResult;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.dralelia.whatsvpn.view.MessageDialog;

/**
 * Handles the send-code result with the same branching as the find-password submit callback, but
 * on OneKeyFindPasswordResult.
 */
class FindPasswordSendCodeCallback implements FindPasswordCallback {
    final FindPasswordSendCodeTouchListener touchListener;
    /**
     * This is the dialog the touch listener shows before sending; it is dismissed first on every
     * result.
     */
    private final LoadingDialog loadingDialog;

    FindPasswordSendCodeCallback(FindPasswordSendCodeTouchListener touchListener, LoadingDialog loadingDialog) {
        this.touchListener = touchListener;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(OneKeyFindPasswordResult result, NodeGroup groups) {
        loadingDialog.dismiss();

        if (result == OneKeyFindPasswordResult.netError) {
            DialogFactory.showInfo(touchListener.activity.activity);
        } else if (result == OneKeyFindPasswordResult.serverDataError) {
            DialogFactory.showWarning(touchListener.activity.activity);
        } else if (result == OneKeyFindPasswordResult.netUnOpenError) {
            DialogFactory.showError(touchListener.activity.activity);
        } else {
            // Any result other than the three errors reaches this branch, so a non-success result
            // also shows the message dialog.
            MessageDialog dialog = new MessageDialog(touchListener.activity.activity, groups);
            dialog.show();
            if (result == OneKeyFindPasswordResult.success) {
                dialog.setFinishOnDismiss();
            }
        }
    }
}
