/*
 * Email login callback that reloads MainActivity's data with loadData(false) only when the result
 * is success; failures and the returned group are ignored.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.account.EmailLoginCallback;
import com.dralelia.whatsvpn.account.EmailLoginResult;
import com.dralelia.whatsvpn.data.NodeGroup;

class MainSuccessCallback implements EmailLoginCallback {

    final MainActivity activity;

    MainSuccessCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(EmailLoginResult result, NodeGroup group) {
        if (result == EmailLoginResult.success) {
            activity.loadData(false);
        }
    }
}
