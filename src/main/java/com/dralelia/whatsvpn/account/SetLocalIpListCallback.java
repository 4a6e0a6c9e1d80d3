/*
 * Callback that receives a local IP list setting outcome and parsed alert content.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

public interface SetLocalIpListCallback {
	public void onResult(SetLocalIpListResult result, NodeGroup alertContent);
}
