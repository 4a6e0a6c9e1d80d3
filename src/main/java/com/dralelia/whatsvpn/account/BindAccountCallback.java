/*
 * Callback that receives a bind outcome and any parsed server alert content.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

public interface BindAccountCallback {
	public void onResult(BindAccountResult result, NodeGroup alertContent);
}
