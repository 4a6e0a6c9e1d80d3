package com.dralelia.whatsvpn.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AppsHandler extends Handler {
	final AppsActivity appsActivity;

	AppsHandler(AppsActivity appsactivity) {
		super();
		appsActivity = appsactivity;
	}

	/**
	 * Any message ends loading: the progress bar goes and the list shows.
	 */
	public void handleMessage(Message message) {
		appsActivity.progressBar.setVisibility(View.GONE);
		appsActivity.listView.setVisibility(View.VISIBLE);
		appsActivity.refreshAppList();
	}
}
