/*
 * Callback that receives the outcome of a statistics address lookup.
 */
package com.dralelia.whatsvpn.account;

public interface ServerListCallback {
	public void onResult(ServerListResult result);
}
