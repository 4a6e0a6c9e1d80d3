/*
 * Handles the edit-email submit click: once the screen's email checks pass and the login check
 * succeeds, it shows a loading dialog and sends an edit-username request built from both trimmed
 * email fields. The result goes to EditEmailResultCallback, which is given this listener and the
 * dialog so it can reach the screen and dismiss the spinner.
 */
package com.dralelia.whatsvpn.activity.register;

import android.view.View;

import com.dralelia.whatsvpn.account.EditUsernameRequest;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.LoadingDialog;

class EditEmailSubmitListener implements View.OnClickListener {
    final EditEmailActivity activity;

    EditEmailSubmitListener(EditEmailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.validateEmails()) {
            if (!WebViewHelper.checkLoginState(activity.activity)) {
                // Leaving here happens before the dialog is created, so a failed login check
                // leaves nothing to dismiss.
                return;
            }

            final LoadingDialog dialog = new LoadingDialog(activity.activity);
            dialog.show();

            EditUsernameRequest request = new EditUsernameRequest();

            // The account password goes in the password slot; with no primary profile it is "".
            String uuid = "";
            if (AppConfig.getInstance().getPrimaryProfile() != null) {
                uuid = AppConfig.getInstance().getPrimaryProfile().getSecret();
            }
            request.setParams(activity.oldEmailInput.getText().toString().trim(),
                    uuid, activity.newEmailInput.getText().toString().trim());
            request.setCallback(new EditEmailResultCallback(this, dialog));
            request.requestEditUsername();
        }
    }
}
