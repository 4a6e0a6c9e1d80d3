package com.dralelia.whatsvpn.activity;

import android.view.View;

/**
 * Click handler that reloads the activity's web view in place.
 */
class WebViewReloadListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewReloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reload keeps the current page and history; a screen without a web view has nothing to
        // reload.
        if (this.activity.webView != null) {
            this.activity.webView.reload();
        }
    }
}
