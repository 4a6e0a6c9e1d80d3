/*
 * Callback receiving the version check outcome, the version status and an optional update alert.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

public interface VersionListener {
    void onVersionResult(VersionResult result, VersionStatus status, NodeGroup alertInfo);
}
