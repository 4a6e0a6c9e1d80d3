/*
 * Runs off the UI thread to measure latency for one server row: it decrypts the item's status
 * field to get the host, pings it with PingTester, and posts the result string as message what 0
 * to the handler, whose handleMessage then runs on the handler's thread.
 */
package com.dralelia.whatsvpn.adapter;

import android.os.Handler;

import com.dralelia.whatsvpn.data.LineItemData;
import com.dralelia.whatsvpn.utils.AesCipher;
import com.dralelia.whatsvpn.utils.PingTester;

class FetchTask implements Runnable {

	private final Handler handler;

	private final LineItemData item;

	FetchTask(ServerAdapter adapter, LineItemData item, Handler handler) {
		this.item = item;
		this.handler = handler;
	}

	@Override
	public void run() {
		String domain = AesCipher.decrypt(item.getStatus());
		String rtt = PingTester.pingHost(domain);
		handler.sendMessage(handler.obtainMessage(0, rtt));
	}
}
