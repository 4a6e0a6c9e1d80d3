/*
 * Receives the registration result and alert NodeGroup, null on network failure.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

public interface RegisterCallback {
	public void onResult(RegisterResult result, NodeGroup nodeGroup);
}
