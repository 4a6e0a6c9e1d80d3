/*
 * Finishes the edit-email activity when the attached view is clicked, and does nothing else.
 */
package com.dralelia.whatsvpn.activity.register;

import android.view.View;

class EditEmailBackListener implements View.OnClickListener {

    final EditEmailActivity activity;

    EditEmailBackListener(EditEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
