/*
 * Reacts to a show or hide event. Hiding makes notificationDot invisible while keeping its layout
 * space; showing refreshes the login state, reloads data and loads the home URL into the web view.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;

import com.dralelia.whatsvpn.utils.UrlBuilder;
import com.dralelia.whatsvpn.view.ShowHideListener;

class MainWebCallback implements ShowHideListener {
    final MainActivity activity;

    MainWebCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        this.activity.notificationDot.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onShow() {
        this.activity.updateLoginState();
        this.activity.loadData(false);
        this.activity.webView.loadUrl(UrlBuilder.buildHomeUrl());
    }
}
