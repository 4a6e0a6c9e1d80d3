/*
 * Callback contract that hands its implementer a LengthCheckResult together with a NodeGroup.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

public interface ActionCallback {

	void onResult(LengthCheckResult lengthCheckResult, NodeGroup nodeGroup);
}
