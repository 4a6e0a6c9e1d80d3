/*
 * Finishes the edit-password activity when the attached view is clicked, and does nothing else.
 */
package com.dralelia.whatsvpn.activity.register;

import android.view.View;

class EditPasswordBackListener implements View.OnClickListener {
    final EditPasswordActivity activity;

    EditPasswordBackListener(EditPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
