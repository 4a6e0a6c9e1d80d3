package com.dralelia.whatsvpn.activity;

import com.dralelia.whatsvpn.utils.UrlBuilder;
import com.dralelia.whatsvpn.view.ShowHideListener;

/**
 * Hides the notification dot on hide and refreshes login, data and home page on show.
 */
class MainWebCallback implements ShowHideListener {
    final MainActivity activity;

    MainWebCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        // 4 is View.INVISIBLE, so the dot keeps its space.
        this.activity.notificationDot.setVisibility(4);
    }

    @Override
    public void onShow() {
        this.activity.updateLoginState();
        this.activity.loadData(false);
        this.activity.webView.loadUrl(UrlBuilder.buildHomeUrl());
    }
}
