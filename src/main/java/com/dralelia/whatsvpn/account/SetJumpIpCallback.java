/*
 * Callback that receives a jump-IP setting outcome and parsed alert content.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

public interface SetJumpIpCallback {
	public void onResult(SetJumpIpResult result, NodeGroup alertContent);
}
