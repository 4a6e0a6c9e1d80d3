/*
 * Callback that receives the outcome of a share information request.
 */
package com.dralelia.whatsvpn.account;

public interface ShareCallback {
	public void onResult(ShareResult result);
}
