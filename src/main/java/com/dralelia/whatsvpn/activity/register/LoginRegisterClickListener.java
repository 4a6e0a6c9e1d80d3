/*
 * Moves from login to registration by starting RegisterActivity and then finishing the login
 * screen, so going back from registration does not return to login.
 */
package com.dralelia.whatsvpn.activity.register;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, RegisterActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
