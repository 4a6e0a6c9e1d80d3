/*
 * Click handler that closes SettingActivity by calling finish, whichever view was clicked.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;

class SettingFinishClickListener implements View.OnClickListener {

    final SettingActivity activity;

    SettingFinishClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
