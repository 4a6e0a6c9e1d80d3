/*
 * Closes GuestBookActivity when the attached view is clicked, by calling finish on the activity it
 * was built with.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;

class GuestBookCloseListener implements View.OnClickListener {
    final GuestBookActivity activity;

    GuestBookCloseListener(GuestBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
