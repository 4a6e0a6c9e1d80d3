/*
 * Sends a delete-account request when the submit button is released, provided submitEnabled is
 * true, validateAccount passes and WebViewHelper.checkLoginState allows it. On the way it swaps
 * the pressed and normal backgrounds. A loading dialog is shown before submitting and handed to
 * DeleteAccountSubmitCallback, which dismisses it when the result is reported.
 */
package com.dralelia.whatsvpn.activity.register;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.account.DeleteAccountSubmitter;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.LoadingDialog;

class DeleteAccountSubmitTouchListener implements View.OnTouchListener {
    final DeleteAcountActivity activity;

    DeleteAccountSubmitTouchListener(DeleteAcountActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View submitButton, MotionEvent event) {
        // With submitEnabled false nothing happens, not even the pressed background.
        if (activity.submitEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((Button) submitButton).setBackgroundResource(R.drawable.orange_active_48dp);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                ((Button) submitButton).setBackgroundResource(R.drawable.orange_normal_48dp);
                if (activity.validateAccount()) {
                    if (WebViewHelper.checkLoginState(activity.activity)) {
                        final LoadingDialog loadingDialog = new LoadingDialog(activity.activity);
                        loadingDialog.show();

                        DeleteAccountSubmitter submitter = new DeleteAccountSubmitter();
                        // The listener and the trimmed credentials are both set before submit is
                        // called.
                        submitter.setListener(new DeleteAccountSubmitCallback(this, loadingDialog));
                        submitter.setCredentials(
                                activity.accountInput.getText().toString().trim(),
                                activity.passwordInput.getText().toString().trim()
                        );
                        submitter.submit();
                    }
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the view's normal handling continues.
        return false;
    }
}
