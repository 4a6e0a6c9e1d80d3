/*
 * Callback receiving the account-deletion outcome plus any server-supplied alert content.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.NodeGroup;

public interface DeleteAccountListener {
    void onDeleteAccountResult(DeleteAccountResult result, NodeGroup alertInfo);
}
