/*
 * Closes AppsActivity when the attached view is clicked, by calling finish on the activity it was
 * built with.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;

class AppsCloseListener implements View.OnClickListener {
    final AppsActivity activity;

    AppsCloseListener(AppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
