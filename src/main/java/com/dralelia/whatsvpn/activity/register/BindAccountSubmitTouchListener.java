/*
 * Drives the bind-account submit button by touch, showing the pressed background on down and the
 * normal one on up. The up event sends a bind request, but only when submitEnabled is true,
 * validateAccount passes and WebViewHelper.checkLoginState allows it. A loading dialog is shown
 * first and passed to BindAccountSubmitCallback, which dismisses it when the result arrives.
 */
package com.dralelia.whatsvpn.activity.register;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dralelia.whatsvpn.R;
import com.dralelia.whatsvpn.account.BindAccountRequest;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ThirdPartyLoginInfo;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.LoadingDialog;

class BindAccountSubmitTouchListener implements View.OnTouchListener {
    final BindAcountActivity activity;

    BindAccountSubmitTouchListener(BindAcountActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View submitButton, MotionEvent event) {
        // With submitEnabled false the touch is ignored entirely, including the background change.
        if (activity.submitEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((Button) submitButton).setBackgroundResource(R.drawable.orange_active_48dp);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                ((Button) submitButton).setBackgroundResource(R.drawable.orange_normal_48dp);
                if (activity.validateAccount()) {
                    if (WebViewHelper.checkLoginState(activity.activity)) {
                        final LoadingDialog loadingDialog = new LoadingDialog(activity.activity);
                        loadingDialog.show();

                        BindAccountRequest request = new BindAccountRequest();
                        // Third-party sign-in details come from the shared AppConfig at the moment of
                        // the press.
                        ThirdPartyLoginInfo settings = AppConfig.getInstance().getThirdPartyLogin();
                        // Account and password are trimmed of leading and trailing whitespace, so
                        // "  a@b  " is sent as "a@b". The four sign-in values follow in the order
                        // setParams takes them.
                        request.setParams(
                                activity.accountInput.getText().toString().trim(),
                                activity.passwordInput.getText().toString().trim(),
                                settings.getAuthType(),
                                settings.getOpenId(),
                                settings.getNickname(),
                                settings.getPictureUrl()
                        );
                        // The callback holds the loading dialog shown above so it can dismiss that
                        // dialog once the result is reported.
                        request.setCallback(new BindAccountSubmitCallback(this, loadingDialog));
                        request.requestBinding();
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the button's own touch and click
        // handling still runs.
        return false;
    }
}
