/*
 * Receives the payment outcome and alert NodeGroup, null on network failure.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

public interface PayCallback {
	public void onResult(PayResult result, NodeGroup nodeGroup);
}
