/*
 * Closes the registration screen by calling finish on the held RegisterActivity when the close
 * control is clicked.
 */
package com.dralelia.whatsvpn.activity.register;

import android.view.View;

class RegisterCloseClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterCloseClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
