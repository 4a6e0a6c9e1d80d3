/*
 * Implemented by callers of EmailLoginRequest to get the result code and alert NodeGroup.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

public interface EmailLoginCallback {
	public void onResult(EmailLoginResult result, NodeGroup nodeGroup);
}
