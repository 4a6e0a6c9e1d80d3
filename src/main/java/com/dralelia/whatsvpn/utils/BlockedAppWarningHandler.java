package com.dralelia.whatsvpn.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dralelia.whatsvpn.data.AccountInfo;
import com.dralelia.whatsvpn.data.NameValue;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.view.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the watchdog's force-stop warning for the first running blocked app (message obj = List of NameValue).
 */
class BlockedAppWarningHandler extends Handler {

	/**
	 * Bound to the main looper, so the dialog is always built on the UI thread, whatever thread
	 * sends the message.
	 */
	BlockedAppWarningHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message message) {
		List pending = (List) message.obj;
		// Only one dialog at a time. While AppInitializer.dialog is set the message is dropped,
		// not queued, and only the first app in the list is ever shown.
		if (AppInitializer.dialog != null || pending == null || pending.isEmpty()) {
			return;
		}
		NameValue app = (NameValue) pending.get(0);
		NodeGroup alert = new NodeGroup();
		alert.setName(UiTextKeys.getAlertTitle());
		alert.setCode(UiTextKeys.getBlackAppRunning() + " " + (app.getName() != null ? app.getName() : app.getValue()));
		AccountInfo button = new AccountInfo();
		button.setNickname(UiTextKeys.getForceStop());
		List<AccountInfo> items = new ArrayList<AccountInfo>();
		items.add(button);
		alert.setItems(items);
		MessageDialog warning = new MessageDialog(AppInitializer.context, alert);
		warning.setCancelableOnTouch(false);
		warning.setListener(new DialogListener(this, app.getValue()));
		// Stored so that later messages are dropped while this warning is up.
		AppInitializer.dialog = warning;
		warning.show();
	}
}
