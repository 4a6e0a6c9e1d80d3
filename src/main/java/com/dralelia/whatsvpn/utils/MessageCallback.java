package com.dralelia.whatsvpn.utils;

/**
 * Callback interface for message handling.
 */
public interface MessageCallback {

	/**
	 * Handle incoming message
	 */
	void onMessage(String title, String body);
}
