/*
 * WebChromeClient that createWebView attaches to its WebViews; its JavaScript alert hook passes
 * every alert straight to the default WebChromeClient handling.
 */
package com.dralelia.whatsvpn.utils;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AlertChromeClient extends WebChromeClient
{
    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
