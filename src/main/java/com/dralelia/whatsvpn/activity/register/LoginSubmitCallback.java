/*
 * Handles an email login result from LoginSubmitTouchListener after dismissing the loading dialog.
 * Success sets the static LoginActivity.pendingLogin and closes the screen. Each network or server
 * failure shows its own DialogFactory dialog and returns.
 */
package com.dralelia.whatsvpn.activity.register;

import com.dralelia.whatsvpn.account.EmailLoginCallback;
import com.dralelia.whatsvpn.account.EmailLoginResult;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.view.DialogFactory;
import com.dralelia.whatsvpn.view.LoadingDialog;
import com.dralelia.whatsvpn.view.MessageDialog;

class LoginSubmitCallback implements EmailLoginCallback {
    final LoginSubmitTouchListener touchListener;
    private final LoadingDialog loadingDialog;

    LoginSubmitCallback(LoginSubmitTouchListener touchListener, LoadingDialog loadingDialog) {
        this.touchListener = touchListener;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(EmailLoginResult result, NodeGroup groups) {
        loadingDialog.dismiss();

        // On success, flag the login for LoginActivity and close the page
        if (result == EmailLoginResult.success) {
            // The flag is set before closeActivity, so it is already true by the time the screen
            // closes.
            LoginActivity.pendingLogin = true;
            touchListener.activity.closeActivity();
        } else if (result == EmailLoginResult.netError) {
            DialogFactory.showInfo(touchListener.activity.activity);
            return;
        } else if (result == EmailLoginResult.serverDataError) {
            DialogFactory.showWarning(touchListener.activity.activity);
            return;
        } else if (result == EmailLoginResult.netUnOpenError) {
            DialogFactory.showError(touchListener.activity.activity);
            return;
        }

        // This check is reached on success, after closeActivity, and on any result not named
        // above. A non-null group with a non-empty name and code then shows a MessageDialog.
        if (groups != null && !"".equals(groups.getName()) && !"".equals(groups.getCode())) {
            MessageDialog dialog = new MessageDialog(touchListener.activity.activity, groups);
            dialog.show();
        }
    }
}
