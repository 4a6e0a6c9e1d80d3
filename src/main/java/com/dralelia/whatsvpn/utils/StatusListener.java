package com.dralelia.whatsvpn.utils;

/**
 * Receives DnsResolver's outcome on the main thread.
 */
public interface StatusListener {
	/**
	 * Called at most once per startLookup, and only if a listener is set when the post runs.
	 */
	void onStatus(NetStatus status);
}
