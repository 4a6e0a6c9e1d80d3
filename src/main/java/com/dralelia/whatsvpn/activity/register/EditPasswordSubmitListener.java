/*
 * Handles the edit-password submit click: it needs validatePasswords to pass and the login check
 * to succeed, then shows a loading dialog and runs a change-password request.
 */
package com.dralelia.whatsvpn.activity.register;

import android.view.View;

import com.dralelia.whatsvpn.account.ChangePasswordRequest;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.LoadingDialog;

class EditPasswordSubmitListener implements View.OnClickListener {
    final EditPasswordActivity activity;

    EditPasswordSubmitListener(EditPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.validatePasswords()) {
            if (!WebViewHelper.checkLoginState(activity.activity)) {
                // Leaving before the dialog is created means a failed login check shows no spinner
                // that would need cleaning up.
                return;
            }
            final LoadingDialog dialog = new LoadingDialog(activity.activity);
            dialog.show();
            ChangePasswordRequest requestHelper = new ChangePasswordRequest();
            // The username is the logged-in account, not a field on this screen; both passwords
            // are trimmed.
            requestHelper.setParams(AppConfig.getInstance().getProfileServer(),
                    activity.oldPasswordInput.getText().toString().trim(), activity.newPasswordInput.getText().toString().trim());
            // Attached before execute so the result, carrying this listener and the dialog, can
            // reach the screen and dismiss the spinner.
            requestHelper.setListener(new EditPasswordResultCallback(this, dialog));
            requestHelper.execute();
        }
    }
}
