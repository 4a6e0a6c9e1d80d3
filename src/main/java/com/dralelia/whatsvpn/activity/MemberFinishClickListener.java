/*
 * Click handler that closes MemberActivity by calling finish, whichever view was clicked.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;

class MemberFinishClickListener implements View.OnClickListener {

    final MemberActivity activity;

    MemberFinishClickListener(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
