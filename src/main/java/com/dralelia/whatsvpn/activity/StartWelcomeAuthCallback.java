/*
 * Handles the version check result on the welcome screen and picks the next step.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.account.VersionListener;
import com.dralelia.whatsvpn.account.VersionResult;
import com.dralelia.whatsvpn.account.VersionStatus;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.utils.UiTextKeys;
import com.dralelia.whatsvpn.view.DialogFactory;

class StartWelcomeAuthCallback implements VersionListener {

    final StartWelcomeActivity activity;

    StartWelcomeAuthCallback(StartWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVersionResult(VersionResult result, VersionStatus versionStatus, NodeGroup groups) {
        // On success the UI text keys are set up first, then the promo dialog gets a chance;
        // goToMain runs only when showPromoDialog returns false.
        if (result == VersionResult.success) {
            UiTextKeys.init();
            if (!activity.showPromoDialog(groups)) {
                activity.goToMain();
            }
        } else if (result == VersionResult.netError) {
            // netError asks for the start dialog with argument 2, serverDataError shows a warning,
            // and netUnOpenError shows the exit dialog; any other result does nothing.
            activity.showStartDialog(2);
        } else if (result == VersionResult.serverDataError) {
            DialogFactory.showWarning(activity.activity);
        } else if (result == VersionResult.netUnOpenError) {
            activity.showExitDialog();
        }
    }
}
