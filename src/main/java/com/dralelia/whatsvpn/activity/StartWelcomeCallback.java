package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.view.DialogActionListener;

/**
 * Callback for a dialog; only the third action does anything, and the mode fixed at construction
 * picks which activity step follows.
 */
class StartWelcomeCallback implements DialogActionListener {
    private final int mode;
    final StartWelcomeActivity activity;

    StartWelcomeCallback(StartWelcomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * The first and second actions are deliberately ignored.
     */
    @Override
    public void onFirstAction(String first, String second, JsonPathValue value) {
    }

    @Override
    public void onSecondAction(String first, String second, JsonPathValue value) {
    }

    @Override
    public void onThirdAction(String first, String second, JsonPathValue value) {
        // mode 1 continues with the update check, any other mode loads the notice
        if(this.mode == 1) {
            this.activity.checkUpdate();
        } else {
            this.activity.loadNotice();
        }

    }
}
