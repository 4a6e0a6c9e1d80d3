/*
 * Callback that receives an edit-username outcome and parsed server alert content.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

public interface EditUsernameCallback {
	public void onResult(EditUsernameResult result, NodeGroup alertContent);
}
