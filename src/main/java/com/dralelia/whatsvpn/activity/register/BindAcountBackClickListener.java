/*
 * Closes the bind-account screen when its back control is clicked, by calling finish on the held
 * screen's activity field.
 */
package com.dralelia.whatsvpn.activity.register;

import android.view.View;

class BindAcountBackClickListener implements View.OnClickListener {
    final BindAcountActivity activity;

    BindAcountBackClickListener(BindAcountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activity.finish();
    }
}
