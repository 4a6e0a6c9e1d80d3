/*
 * Submits the registration form when the submit button is released, if submitEnabled is true,
 * validateInputs passes and WebViewHelper.checkLoginState allows it. The prefilled flag picks
 * between two parameter sets: the four trimmed form fields alone, or those fields mixed with
 * third-party sign-in values from AppConfig. A loading dialog is shown first and passed to
 * RegisterSubmitCallback, which dismisses it when the result comes back.
 */
package com.dralelia.whatsvpn.activity.register;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.account.RegisterRequest;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ThirdPartyLoginInfo;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.LoadingDialog;

class RegisterSubmitTouchListener implements View.OnTouchListener {
    final RegisterActivity activity;

    RegisterSubmitTouchListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View submitButton, MotionEvent event) {
        // With submitEnabled false the touch does nothing, not even the pressed background.
        if (activity.submitEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((Button) submitButton).setBackgroundResource(R.drawable.orange_active_48dp);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                ((Button) submitButton).setBackgroundResource(R.drawable.orange_normal_48dp);
                // Validation comes before the login-state check, and both come before the loading
                // dialog, so a rejected press shows nothing loading.
                if (activity.validateInputs()) {
                    if (WebViewHelper.checkLoginState(activity.activity)) {
                        final LoadingDialog loadingDialog = new LoadingDialog(activity.activity);
                        loadingDialog.show();

                        RegisterRequest request = new RegisterRequest();

                        // Without prefilled, setRegisterParams gets the trimmed account, password,
                        // confirm and invite fields in that order.
                        if (!activity.prefilled) {
                            request.setRegisterParams(
                                    activity.accountInput.getText().toString().trim(),
                                    activity.passwordInput.getText().toString().trim(),
                                    activity.confirmInput.getText().toString().trim(),
                                    activity.inviteInput.getText().toString().trim()
                            );
                        } else {
                            // When prefilled is true, the form fields are sent together with
                            // third-party sign-in details from AppConfig, in the argument order
                            // setFullParams expects.
                            ThirdPartyLoginInfo settings = AppConfig.getInstance().getThirdPartyLogin();
                            request.setFullParams(
                                    settings.getAuthType(),
                                    activity.accountInput.getText().toString().trim(),
                                    activity.passwordInput.getText().toString().trim(),
                                    activity.confirmInput.getText().toString().trim(),
                                    settings.getOpenId(),
                                    settings.getNickname(),
                                    settings.getPictureUrl(),
                                    settings.getDeviceKey(),
                                    activity.inviteInput.getText().toString().trim()
                            );
                        }

                        // The callback is attached after the parameters are set and before
                        // register is called.
                        request.setListener(new RegisterSubmitCallback(this, loadingDialog));
                        request.register();
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the button's own handling still runs.
        return false;
    }
}
