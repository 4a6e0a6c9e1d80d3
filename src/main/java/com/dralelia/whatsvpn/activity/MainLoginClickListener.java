/*
 * Opens LoginActivity on click, but only when WebViewHelper.checkLoginState accepts the activity's
 * context; otherwise the click does nothing.
 */
package com.dralelia.whatsvpn.activity;

import android.content.Intent;
import android.view.View;

import com.dralelia.whatsvpn.activity.register.LoginActivity;
import com.dralelia.whatsvpn.utils.WebViewHelper;

class MainLoginClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (WebViewHelper.checkLoginState(activity.activity)) {
            // The intent is built from MainActivity itself, so LoginActivity starts on top of it.
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
