/*
 * Disconnects the VPN through MainActivity.disconnectVpn whenever the attached view is clicked,
 * with no login or state check first.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.disconnectVpn();
    }
}
