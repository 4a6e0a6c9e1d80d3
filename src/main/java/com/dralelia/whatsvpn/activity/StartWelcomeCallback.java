package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.view.ActionListener;

/**
 * Callback of the splash's one-button retry dialog; its button (the first action) retries, and the
 * mode fixed at construction picks which activity step follows.
 */
class StartWelcomeCallback implements ActionListener {
    private final int mode;
    final StartWelcomeActivity activity;

    StartWelcomeCallback(StartWelcomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onFirstAction(String first, String second, JsonPathValue value) {
        // mode 1 continues with the update check, any other mode loads the notice
        if(this.mode == 1) {
            this.activity.checkUpdate();
        } else {
            this.activity.loadNotice();
        }

    }

    @Override
    public void onSecondAction(String first, String second, JsonPathValue value) {
    }

    @Override
    public void onThirdAction(String first, String second, JsonPathValue value) {
    }
}
