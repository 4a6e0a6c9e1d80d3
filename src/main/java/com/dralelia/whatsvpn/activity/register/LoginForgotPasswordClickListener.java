/*
 * Opens the find-password screen from the login screen on click, leaving the login screen open
 * beneath it.
 */
package com.dralelia.whatsvpn.activity.register;

import android.content.Intent;
import android.view.View;

class LoginForgotPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, FindPasswordActivity.class);
        activity.startActivity(i);
    }
}
