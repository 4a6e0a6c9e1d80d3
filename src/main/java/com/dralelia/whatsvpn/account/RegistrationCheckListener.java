/*
 * Callback that receives the device's registration state plus any alert nodes parsed from the
 * reply.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

public interface RegistrationCheckListener {
	public void onResult(RegistrationStatus state, NodeGroup alert);
}
