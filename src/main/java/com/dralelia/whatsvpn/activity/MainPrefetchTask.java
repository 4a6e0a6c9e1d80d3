/*
 * Runnable that builds a PayInfoStore from the activity's context and asks it to upload its pay
 * infos; it does nothing else.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.storage.PayInfoStore;

class MainPrefetchTask implements Runnable {

    final MainActivity activity;

    MainPrefetchTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PayInfoStore store = new PayInfoStore(activity.activity);
        store.uploadPayInfos();
    }
}
