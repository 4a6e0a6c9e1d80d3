package com.dralelia.whatsvpn.activity.register;

import android.view.View;

/**
 * Routes a click on the submit view to closeActivity; the touch listener does the actual login.
 */
class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
