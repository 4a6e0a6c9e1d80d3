/*
 * Handles a registration result from RegisterSubmitTouchListener, dismissing the loading dialog
 * first. Each network or server failure shows its own DialogFactory dialog and returns. Any other
 * result may show a MessageDialog built from groups.
 */
package com.dralelia.whatsvpn.activity.register;

import com.dralelia.whatsvpn.account.RegisterCallback;
import com.dralelia.whatsvpn.account.RegisterResult;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.dralelia.whatsvpn.view.MessageDialog;

class RegisterSubmitCallback implements RegisterCallback {
    final RegisterSubmitTouchListener touchListener;
    private final LoadingDialog loadingDialog;

    RegisterSubmitCallback(RegisterSubmitTouchListener touchListener, LoadingDialog loadingDialog) {
        this.touchListener = touchListener;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(RegisterResult result, NodeGroup groups) {
        loadingDialog.dismiss();

        if (result == RegisterResult.netError) {
            DialogFactory.showInfo(touchListener.activity.activity);
            return;
        } else if (result == RegisterResult.serverError) {
            DialogFactory.showWarning(touchListener.activity.activity);
            return;
        } else if (result == RegisterResult.netUnOpenError) {
            DialogFactory.showError(touchListener.activity.activity);
            return;
        }

        // The message dialog appears only for a non-null group with a non-empty name and code. It
        // is set to finish after its action whether or not registration succeeded.
        if (groups != null && !"".equals(groups.getName()) && !"".equals(groups.getCode())) {
            MessageDialog dialog = new MessageDialog(touchListener.activity.activity, groups);
            dialog.show();
            dialog.setFinishAfterAction();
        }
    }
}
