/*
 * Submits a find-password request for the entered account when the submit button is released, if
 * validateAccount passes and WebViewHelper.checkLoginState allows it. No enabled flag gates the
 * touch here. FindPasswordSubmitCallback receives the loading dialog and reports the result.
 */
package com.dralelia.whatsvpn.activity.register;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.account.FindPasswordSubmitter;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.LoadingDialog;

class FindPasswordSubmitTouchListener implements View.OnTouchListener {
    final FindPasswordActivity activity;

    FindPasswordSubmitTouchListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View submitButton, MotionEvent event) {
        // DOWN shows the pressed background and UP or CANCEL restores it; the request is only sent
        // on UP, so a press that is cancelled sends nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((Button) submitButton).setBackgroundResource(R.drawable.orange_active_48dp);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            ((Button) submitButton).setBackgroundResource(R.drawable.orange_normal_48dp);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ((Button) submitButton).setBackgroundResource(R.drawable.orange_normal_48dp);

            // Validation runs first, so an invalid account shows no loading dialog and starts no
            // request.
            if (activity.validateAccount()) {
                if (WebViewHelper.checkLoginState(activity.activity)) {
                    final LoadingDialog loadingDialog = new LoadingDialog(activity.activity);
                    loadingDialog.show();

                    FindPasswordSubmitter submitter = new FindPasswordSubmitter();
                    // Only the trimmed account is set on the submitter; this listener never reads
                    // the password field.
                    submitter.setUsername(activity.accountInput.getText().toString().trim());
                    submitter.setListener(new FindPasswordSubmitCallback(this, loadingDialog));
                    submitter.submit();
                }
            }
        }
        // Returning false keeps the event unconsumed for the button's normal handling.
        return false;
    }
}
