/*
 * Receives the password recovery result and alert NodeGroup, null on network failure.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

public interface FindPasswordCallback {
	public void onResult(OneKeyFindPasswordResult result, NodeGroup nodeGroup);
}
