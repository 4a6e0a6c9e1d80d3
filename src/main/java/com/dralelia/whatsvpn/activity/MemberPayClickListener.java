package com.dralelia.whatsvpn.activity;

import android.view.View;

import com.dralelia.whatsvpn.activity.payment.PayMentActivity;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.view.DialogFactory;

/**
 * Opens payment when the config flag allows it; otherwise shows the login prompt with false.
 */
class MemberPayClickListener implements View.OnClickListener {

    final MemberActivity activity;

    MemberPayClickListener(MemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConfig config = AppConfig.getInstance();
        if (config.isVpnEnabled()) {
            activity.startPage(PayMentActivity.class);
        } else {
            DialogFactory.showLoginPrompt(activity.activity, false);
        }
    }
}
