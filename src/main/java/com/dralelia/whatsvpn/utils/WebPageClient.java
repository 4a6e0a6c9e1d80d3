/*
 * WebViewClient that shows a LoadingDialog while pages load and dismisses it when they finish. It
 * also turns URL fragments of the form key=value into app actions through
 * WebViewHelper.handleUrlAction. With progress disabled, the first page after createWebView loads
 * without the dialog; this relies on WebViewHelper's shared initialLoad flag, which onPageStarted
 * reads and onPageFinished clears.
 */
package com.dralelia.whatsvpn.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralelia.whatsvpn.view.LoadingDialog;

class WebPageClient extends WebViewClient
{
    private final boolean progressEnabled;
    private final LoadingDialog callback;
    private final Activity activity;
    
    WebPageClient(final boolean progressEnabled, final LoadingDialog callback, final Activity activity) {
        this.progressEnabled = progressEnabled;
        this.callback = callback;
        this.activity = activity;
    }
    
    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        // With progress disabled, the first finished page only clears initialLoad, since its start
        // showed no dialog; later pages dismiss as usual.
        if (!this.progressEnabled) {
            if (!WebViewHelper.initialLoad) {
                if (this.callback != null) {
                    this.callback.dismiss();
                }
            }
            else {
                WebViewHelper.initialLoad = false;
            }
        }
        else if (this.callback != null) {
            this.callback.dismiss();
        }
        // Only the text between the first and second '#' is used, e.g. "page#activity=Login" gives
        // key "activity" and target "Login".
        final String[] keyValue = url.split("#");
        if (keyValue.length > 1) {
            // The limit of 2 keeps any further '=' inside the target, so "opennewurl=a?b=c"
            // targets "a?b=c"; a fragment without '=' triggers nothing.
            final String[] parts = keyValue[1].split("=", 2);
            if (parts.length > 1) {
                WebViewHelper.handleUrlAction(view, this.activity, parts[0], parts[1]);
            }
        }
    }
    
    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap fav) {
        super.onPageStarted(view, url, fav);
        if (!this.progressEnabled) {
            if (!WebViewHelper.initialLoad && this.callback != null) {
                this.callback.show();
            }
        }
        else if (this.callback != null) {
            this.callback.show();
        }
    }
    
    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // Any SSL error cancels the load instead of proceeding with the page.
        handler.cancel();
    }
}
