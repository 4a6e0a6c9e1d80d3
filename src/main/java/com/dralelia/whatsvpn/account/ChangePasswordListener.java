/*
 * Callback that receives a password change outcome plus any alert nodes parsed from the reply.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

public interface ChangePasswordListener {
	public void onResult(ChangePasswordResult result, NodeGroup alert);
}
