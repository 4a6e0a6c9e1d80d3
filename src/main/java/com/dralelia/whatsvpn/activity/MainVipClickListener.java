package com.dralelia.whatsvpn.activity;

import android.view.View;

/**
 * Click handler of the minimise button: moves the app to the background.
 */
class MainVipClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainVipClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // true lets the task move back even when this activity is not its root.
        this.activity.moveTaskToBack(true);
    }
}
