/*
 * Opens the find-password screen when the bind-account screen's forgot-password control is
 * clicked, starting it from the held BindAcountActivity without finishing that screen.
 */
package com.dralelia.whatsvpn.activity.register;

import android.content.Intent;
import android.view.View;

class BindAccountForgotPasswordClickListener implements View.OnClickListener {
    final BindAcountActivity activity;

    BindAccountForgotPasswordClickListener(BindAcountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, FindPasswordActivity.class);
        activity.startActivity(i);
    }
}
