/*
 * Reacts to a finished line load for the main screen. On success it rebuilds the server list
 * adapter from the config's block list and keeps the user's scroll position. Whatever the result,
 * it then refreshes the node map and stops the menu button's animation. When built with showError
 * true, net, server-data and net-unopened errors each raise their own dialog, and any other result
 * shows nothing.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.adapter.ServerAdapter;
import com.dralelia.whatsvpn.account.LineListener;
import com.dralelia.whatsvpn.account.LineResult;
import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.view.DialogFactory;

import java.util.List;

class MainLoadCallback implements LineListener {
	final MainActivity activity;
	private final boolean showError;

	MainLoadCallback(MainActivity activity, boolean showError) {
		this.activity = activity;
		this.showError = showError;
	}

	public void onLineResult(LineResult result) {
		if (result == LineResult.success) {
			activity.mainListView.getChildAt(0);
			// Read before setAdapter replaces the list, so setSelection can scroll back to the
			// same first row afterwards.
			int firstVisiblePosition = activity.mainListView.getFirstVisiblePosition();
			List list = AppConfig.getInstance().getBlockList();
			activity.listAdapter = new ServerAdapter(activity.context, list);
			activity.mainListView.setAdapter(activity.listAdapter);
			activity.mainListView.setSelection(firstVisiblePosition);
		}
		activity.nodeMap = AppConfig.getInstance().getExtras();
		activity.menuButton.clearAnimation();
		if (showError) {
			if (result == LineResult.netError)
				DialogFactory.showInfo(activity.activity);
			else if (result == LineResult.serverDataError) {
				DialogFactory.showWarning(activity.activity);
			} else {
				if (result == LineResult.netUnOpenError)
					DialogFactory.showError(activity.activity);
			}
		}
	}
}
