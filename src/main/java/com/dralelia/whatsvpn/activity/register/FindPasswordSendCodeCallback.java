package com.dralelia.whatsvpn.activity.register;

import com.dralelia.whatsvpn.account.FindPasswordCallback;
import com.dralelia.whatsvpn.account.FindPasswordResult2;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.dralelia.whatsvpn.view.MessageDialog;

/**
 * Handles the send-code result with the same branching as the find-password submit callback, but
 * on FindPasswordResult2.
 */
class FindPasswordSendCodeCallback implements FindPasswordCallback {
    final FindPasswordSendCodeTouchListener touchListener;
    private final LoadingDialog loadingDialog;

    FindPasswordSendCodeCallback(FindPasswordSendCodeTouchListener touchListener, LoadingDialog loadingDialog) {
        this.touchListener = touchListener;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(FindPasswordResult2 result, NodeGroup groups) {
        // Dismissing first means the loading dialog never stays open, whatever the outcome.
        loadingDialog.dismiss();

        if (result == FindPasswordResult2.netError) {
            DialogFactory.showInfo(touchListener.activity.activity);
        } else if (result == FindPasswordResult2.serverDataError) {
            DialogFactory.showWarning(touchListener.activity.activity);
        } else if (result == FindPasswordResult2.netUnOpenError) {
            DialogFactory.showError(touchListener.activity.activity);
        } else {
            MessageDialog dialog = new MessageDialog(touchListener.activity.activity, groups);
            dialog.show();
            // Only success closes the screen, once the message dialog is dismissed; any other
            // message leaves it open.
            if (result == FindPasswordResult2.success) {
                dialog.setFinishOnDismiss();
            }
        }
    }
}
