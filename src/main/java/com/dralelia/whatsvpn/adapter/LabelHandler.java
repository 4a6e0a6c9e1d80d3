/*
 * Puts the latency that FetchTask posts for one server row into that row's label, as the raw value
 * when the show-ping setting is on and as a localized level name otherwise; for example "35" with
 * the setting on becomes "(35)".
 */
package com.dralelia.whatsvpn.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.dralelia.whatsvpn.utils.PingTester;
import com.dralelia.whatsvpn.utils.SettingsManager;
import com.dralelia.whatsvpn.utils.UiTextKeys;

class LabelHandler extends Handler {

	private final TextView textView;

	LabelHandler(ServerAdapter adapter, TextView textView) {
		this.textView = textView;
	}

	@Override
	public void handleMessage(Message msg) {
		String rtt = (String) msg.obj;
		// Unhides the label, which bindView hid while the ping was pending.
		textView.setVisibility(View.VISIBLE);
		if (SettingsManager.isShowPingEnabled()) {
			textView.setText("(" + rtt + ")");
		} else {
			String level = PingTester.classifyPingLatency(rtt);
			textView.setText("(" + UiTextKeys.getText(level) + ")");
		}
	}
}
