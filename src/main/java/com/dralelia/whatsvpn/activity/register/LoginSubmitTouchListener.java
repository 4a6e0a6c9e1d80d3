/*
 * Starts an email login when the login button is released, provided loginEnabled is true,
 * validateInputs passes and WebViewHelper.checkLoginState allows it. It toggles the pressed and
 * normal backgrounds and shows a loading dialog. That dialog is handed to LoginSubmitCallback,
 * which dismisses it along with handling the result.
 */
package com.dralelia.whatsvpn.activity.register;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.account.EmailLoginRequest;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.LoadingDialog;

class LoginSubmitTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    LoginSubmitTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View submitButton, MotionEvent event) {
        // With loginEnabled false the touch is ignored, including the background change.
        if (activity.loginEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((Button) submitButton).setBackgroundResource(R.drawable.orange_active_48dp);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                ((Button) submitButton).setBackgroundResource(R.drawable.orange_normal_48dp);
                if (activity.validateInputs()) {
                    if (WebViewHelper.checkLoginState(activity.activity)) {
                        final LoadingDialog loadingDialog = new LoadingDialog(activity.activity);
                        loadingDialog.show();

                        EmailLoginRequest request = new EmailLoginRequest();
                        request.setListener(new LoginSubmitCallback(this, loadingDialog));
                        // The trimmed account and password go first, then the fixed "email" value,
                        // three empty strings and false, in the order setLoginParams takes them.
                        request.setLoginParams(
                                activity.accountInput.getText().toString().trim(),
                                activity.passwordInput.getText().toString().trim(),
                                "email",
                                "",
                                "",
                                "",
                                false
                        );
                        request.login();
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed for the button's own handling.
        return false;
    }
}
