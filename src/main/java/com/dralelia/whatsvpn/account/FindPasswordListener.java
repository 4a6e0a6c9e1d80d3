package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

/**
 * Callback receiving the password-recovery outcome plus any server-supplied alert content.
 */
public interface FindPasswordListener {
    void onFindPasswordResult(FindPasswordResult result, NodeGroup alertInfo);
}
