package com.dralelia.whatsvpn.activity.register;

import android.view.View;

/**
 * Back button of the login screen: it closes the screen.
 */
class LoginBackClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing goes through the activity's closeActivity rather than a direct finish call.
        activity.closeActivity();
    }
}
