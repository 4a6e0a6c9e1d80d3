/*
 * Runs loadInstalledApps on this thread, then sends AppsActivity's handler a message with what 5
 * and the given text under neirong, so the handler only hears of it once loading has finished.
 */
package com.dralelia.whatsvpn.activity;

import android.os.Bundle;
import android.os.Message;

class AppsMessageThread extends Thread {
    final AppsActivity activity;
    public String message;

    public AppsMessageThread(AppsActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 5;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("neirong", this.message);
        msg.setData(bundle);
        this.activity.loadInstalledApps();
        this.activity.handler.sendMessage(msg);
    }
}
