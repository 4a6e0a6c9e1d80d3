/*
 * Forwards all three dialog button actions to handleDialogAction with only the action string. The
 * code and JsonPathValue arguments are dropped, so the activity cannot tell which button sent the
 * action.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.view.ActionListener;

class StartWelcomeDialogListener implements ActionListener {

    final StartWelcomeActivity activity;

    StartWelcomeDialogListener(StartWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThirdAction(String action, String code, JsonPathValue value) {
        activity.handleDialogAction(action);
    }

    @Override
    public void onSecondAction(String action, String code, JsonPathValue value) {
        activity.handleDialogAction(action);
    }

    @Override
    public void onFirstAction(String action, String code, JsonPathValue value) {
        activity.handleDialogAction(action);
    }
}
