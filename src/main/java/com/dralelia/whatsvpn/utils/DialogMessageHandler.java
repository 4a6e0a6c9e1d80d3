/*
 * Shows each incoming message as a dialog on the activity stored in PushInitializer. The title and
 * body go into a NodeGroup with a single button labelled with the yes text. When no activity is
 * set, the message is dropped rather than kept.
 */
package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.data.AccountInfo;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.view.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of message handler that displays messages in a dialog.
 */
class DialogMessageHandler implements MessageCallback {

	@Override
	public void onMessage(String title, String body) {
		if (PushInitializer.mainActivity != null) {
			NodeGroup alert = new NodeGroup();
			alert.setName(title);
			alert.setCode(body);
			AccountInfo button = new AccountInfo();
			button.setNickname(UiTextKeys.getYes());
			List<AccountInfo> items = new ArrayList<AccountInfo>();
			items.add(button);
			alert.setItems(items);
			new MessageDialog(PushInitializer.mainActivity, alert).show();
		}
	}
}
