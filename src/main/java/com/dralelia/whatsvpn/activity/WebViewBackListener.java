package com.dralelia.whatsvpn.activity;

import android.view.View;

/**
 * Back button: steps back through web history, closing the screen only when none is left.
 */
class WebViewBackListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A screen opened without an address has no web view, so it just closes.
        if(this.activity.webView != null && this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        } else {
            // Finishing only happens once the web view has no earlier page.
            this.activity.finish();
        }

    }
}
