package com.dralelia.whatsvpn.utils;

import android.os.Handler;
import android.os.Looper;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.http.NetworkUtils;

/**
 * First address step of the splash: a saved statistics address becomes AppConfig's update base URL
 * (success); without one the answer is loseLink, so the splash asks ServerListRequest; without a
 * network, netUnOpenError. The answer is posted to the main looper.
 */
public class DnsResolver {
	protected StatusListener listener;

	public void setListener(StatusListener listener) {
		this.listener = listener;
	}

	public void startLookup() {
		// lookup runs on the calling thread; only the listener call moves to the main looper.
		final NetStatus status = lookup();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// listener is read when the post runs, so setting or clearing it after startLookup
				// still takes effect.
				if (listener != null) {
					listener.onStatus(status);
				}
			}
		});
	}

	protected NetStatus lookup() {
		// The network is checked first, so without one a saved address is left unused.
		if (!NetworkUtils.isNetworkAvailable()) {
			return NetStatus.netUnOpenError;
		}
		String address = AppSettings.getAddValue();
		if (address.isEmpty()) {
			return NetStatus.loseLink;
		}
		AppConfig.getInstance().setUpdateBaseUrl(address);
		AppConfig.getInstance().setUpdateBaseUrlDate(AppSettings.getAddValueDate());
		return NetStatus.success;
	}
}
