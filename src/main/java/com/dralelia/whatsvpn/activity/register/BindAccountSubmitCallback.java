/*
 * Receives the result of a bind-account request sent by BindAccountSubmitTouchListener, closes
 * that request's loading dialog and picks what to show. Network and server-data failures each get
 * their own DialogFactory dialog and stop there. Any other result may show a MessageDialog built
 * from the returned NodeGroup, and only success sets that dialog to finish after its action.
 */
package com.dralelia.whatsvpn.activity.register;

import com.dralelia.whatsvpn.account.BindAccountCallback;
import com.dralelia.whatsvpn.account.BindAccountResult;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.dralelia.whatsvpn.view.MessageDialog;

class BindAccountSubmitCallback implements BindAccountCallback {
    final BindAccountSubmitTouchListener touchListener;
    private final LoadingDialog loadingDialog;

    BindAccountSubmitCallback(BindAccountSubmitTouchListener touchListener, LoadingDialog loadingDialog) {
        this.touchListener = touchListener;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(BindAccountResult result, NodeGroup groups) {
        // The dismissal comes first on every result, so no error or message dialog appears while
        // the loading dialog is still up.
        loadingDialog.dismiss();

        if (result == BindAccountResult.netError) {
            DialogFactory.showInfo(touchListener.activity.activity);
        } else if (result == BindAccountResult.serverDataError) {
            DialogFactory.showWarning(touchListener.activity.activity);
        } else {
            // netUnOpenError does not stop here: after its error dialog, the message dialog below
            // can still appear.
            if (result == BindAccountResult.netUnOpenError) {
                DialogFactory.showError(touchListener.activity.activity);
            }

            // A null group, or one whose name or code is the empty string, shows no message
            // dialog.
            if (groups != null && !"".equals(groups.getName()) && !"".equals(groups.getCode())) {
                MessageDialog dialog = new MessageDialog(touchListener.activity.activity, groups);
                dialog.show();
                if (result == BindAccountResult.success) {
                    dialog.setFinishAfterAction();
                }
            }
        }
    }
}
