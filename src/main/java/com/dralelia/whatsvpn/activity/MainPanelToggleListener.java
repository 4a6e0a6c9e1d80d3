/*
 * Opens the side panel after a login check. It shares the nasListShown flag with
 * MainPanelCloseListener, and the two listeners use it to decide which layer is visible.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;

import com.dralelia.whatsvpn.utils.WebViewHelper;

class MainPanelToggleListener implements View.OnClickListener {

    final MainActivity activity;

    MainPanelToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (WebViewHelper.checkLoginState(activity.activity)) {
            // When the flag is already set, the main list is open, so this click reveals the nas
            // list and its filter arrow and hides the collapse arrow. Otherwise the main list
            // replaces the web view and sliding is enabled.
            if (activity.nasListShown) {
                activity.nasListView.setVisibility(View.VISIBLE);
                activity.filterArrowView.setVisibility(View.VISIBLE);
                activity.collapseArrowView.setVisibility(View.INVISIBLE);
            } else {
                activity.mainListView.setVisibility(View.VISIBLE);
                activity.arrowView.setVisibility(View.VISIBLE);
                activity.webView.setVisibility(View.INVISIBLE);
                activity.getHelper().setSlidingEnabled(true);
                activity.iconView.setVisibility(View.INVISIBLE);
            }

            // Set on every click that passes the check, so the next click takes the nas-list
            // branch until the close listener clears the flag.
            activity.nasListShown = true;
        }
    }
}
