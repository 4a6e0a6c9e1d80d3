/*
 * Closes the panel: it clears nasListShown and swaps visibilities so the web view and icon show
 * while the main list and arrow hide.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;

class MainPanelCloseListener implements View.OnClickListener {

    final MainActivity activity;

    MainPanelCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nasListShown = false;
        activity.webView.setVisibility(View.VISIBLE);
        // Sliding is turned off while the web view shows; MainPanelToggleListener turns it back on
        // when it opens the panel.
        activity.getHelper().setSlidingEnabled(false);
        activity.iconView.setVisibility(View.VISIBLE);
        activity.mainListView.setVisibility(View.INVISIBLE);
        activity.arrowView.setVisibility(View.INVISIBLE);
    }
}
