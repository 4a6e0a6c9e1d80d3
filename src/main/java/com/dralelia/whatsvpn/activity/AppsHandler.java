package com.dralelia.whatsvpn.activity;

import android.os.Handler;
import android.os.Message;

class AppsHandler extends Handler {
	final AppsActivity appsActivity;

	AppsHandler(AppsActivity appsactivity) {
		super();
		appsActivity = appsactivity;
	}

	/**
	 * Any message ends loading: 8 is GONE for the progress bar and 0 is VISIBLE for the list.
	 */
	public void handleMessage(Message message) {
		appsActivity.progressBar.setVisibility(8);
		appsActivity.listView.setVisibility(0);
		appsActivity.refreshAppList();
	}
}
