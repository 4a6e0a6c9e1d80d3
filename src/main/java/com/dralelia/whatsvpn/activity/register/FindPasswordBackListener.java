/*
 * Finishes the find-password activity when the attached view is clicked; it holds no other state.
 */
package com.dralelia.whatsvpn.activity.register;

import android.view.View;

class FindPasswordBackListener implements View.OnClickListener {
    final FindPasswordActivity activity;

    FindPasswordBackListener(FindPasswordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
