/*
 * Opens the login screen from the sidebar's login button through SidebarFragment.openActivity,
 * which starts it from the attached activity.
 */
package com.dralelia.whatsvpn.view;

import android.view.View;

import com.dralelia.whatsvpn.activity.register.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final SidebarFragment owner;

    LoginClickListener(SidebarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.openActivity(LoginActivity.class);
    }
}
