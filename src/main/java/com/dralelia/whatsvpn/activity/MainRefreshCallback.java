/*
 * Turns a refresh request into refreshData(false, true) on MainActivity; the filter pickers call
 * it with true as the first argument instead.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.view.RefreshListener;

class MainRefreshCallback implements RefreshListener {
    final MainActivity activity;

    MainRefreshCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshData(false, true);
    }
}
