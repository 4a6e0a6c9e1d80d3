/*
 * Routes a registration check result back into MainActivity.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.account.RegistrationCheckListener;
import com.dralelia.whatsvpn.account.RegistrationStatus;
import com.dralelia.whatsvpn.data.NodeGroup;

class MainLoginCallback implements RegistrationCheckListener {

    final MainActivity activity;
    private final boolean autoRetry;

    MainLoginCallback(MainActivity activity, boolean autoRetry) {
        this.activity = activity;
        this.autoRetry = autoRetry;
    }

    @Override
    public void onResult(RegistrationStatus status, NodeGroup group) {
        // An unregistered user gets the ad dialog for the returned group, a data load with false,
        // and then a login state refresh. Every other status hands off to syncUserData with the
        // retry flag fixed at construction.
        if (status == RegistrationStatus.unregisted) {
            activity.showAdDialog(group);
            activity.loadData(false);
            activity.updateLoginState();
        } else {
            activity.syncUserData(autoRetry);
        }
    }
}
