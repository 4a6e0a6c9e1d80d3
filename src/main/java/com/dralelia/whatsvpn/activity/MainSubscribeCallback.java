/*
 * Handles an email login result for MainActivity. Success reloads the data, login state and
 * version info, loads the home URL in the web view, and refreshes the menu fragment.
 */
package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.account.EmailLoginCallback;
import com.dralelia.whatsvpn.account.EmailLoginResult;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.utils.UrlBuilder;

class MainSubscribeCallback implements EmailLoginCallback {

    final MainActivity activity;
    private final boolean showErrorOnFail;

    MainSubscribeCallback(MainActivity activity, boolean showErrorOnFail) {
        this.activity = activity;
        this.showErrorOnFail = showErrorOnFail;
    }

    @Override
    public void onResult(EmailLoginResult result, NodeGroup groups) {
        if (result == EmailLoginResult.success) {
            activity.loadData(false);
            activity.updateLoginState();
            activity.loadVersionInfo();
            activity.webView.loadUrl(UrlBuilder.buildHomeUrl());
            activity.menuFragment.refreshView();
        } else {
            // On failure, only the flag set at construction decides whether data and login state
            // are refreshed; with it false, a failed result changes nothing.
            if (showErrorOnFail) {
                activity.loadData(false);
                activity.updateLoginState();
            }
        }
    }
}
