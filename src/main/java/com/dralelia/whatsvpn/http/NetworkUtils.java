package com.dralelia.whatsvpn.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether a network is up, from ConnectivityManager. Before setContext (VpnUtils.init) it answers
 * true, so requests are tried.
 */
public class NetworkUtils {
	protected static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static boolean isNetworkAvailable() {
		if (context == null) {
			return true;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives null, which counts as unavailable.
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that is still connecting reports false.
		return info != null && info.isConnected();
	}
}
