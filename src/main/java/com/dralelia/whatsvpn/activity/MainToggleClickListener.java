/*
 * Click handler that calls the activity's toggle only after WebViewHelper.checkLoginState passes
 * for the activity's context; a failed check leaves the click without effect.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;

import com.dralelia.whatsvpn.utils.WebViewHelper;

class MainToggleClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (WebViewHelper.checkLoginState(activity.activity)) {
            activity.toggle();
        }
    }
}
