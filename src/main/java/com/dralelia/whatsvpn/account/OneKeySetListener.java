package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

/**
 * Callback that receives a one-key setting outcome plus any alert nodes parsed from the reply.
 */
public interface OneKeySetListener {
	public void onResult(OneKeySetResult result, NodeGroup alert);
}
