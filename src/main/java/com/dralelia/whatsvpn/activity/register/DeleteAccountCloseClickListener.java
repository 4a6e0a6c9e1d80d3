/*
 * Closes the delete-account screen by calling finish on the held DeleteAcountActivity when its
 * close control is clicked.
 */
package com.dralelia.whatsvpn.activity.register;

import android.view.View;

class DeleteAccountCloseClickListener implements View.OnClickListener {

    final DeleteAcountActivity activity;

    DeleteAccountCloseClickListener(DeleteAcountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
