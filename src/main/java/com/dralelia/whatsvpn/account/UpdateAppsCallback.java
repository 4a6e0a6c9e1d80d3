/*
 * Callback that receives the outcome of an apps update request.
 */
package com.dralelia.whatsvpn.account;

public interface UpdateAppsCallback {
	public void onResult(UpdateAppsResult result);
}
