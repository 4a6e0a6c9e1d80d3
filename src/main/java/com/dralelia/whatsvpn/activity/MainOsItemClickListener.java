/*
 * Acts on a pick from the OS list: windowsos, iphonedevice and macos each open a config URL from
 * UrlBuilder in the browser, wifitethering shows a toast instead, and osListShown is set after any
 * non-null pick.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralelia.whatsvpn.data.Option;
import com.dralelia.whatsvpn.utils.UrlBuilder;
import com.dralelia.whatsvpn.utils.WebViewHelper;

class MainOsItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainOsItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Option option = (Option)parent.getItemAtPosition(position);
        if(option != null) {
            String label = option.getLabel();
            // An empty url marks the no-page case, which covers wifitethering and any unknown
            // label, so the browser step below is skipped.
            String url = "";
            if("windowsos".equals(label)) {
                url = UrlBuilder.buildWindowsConfigUrl();
            } else if("iphonedevice".equals(label)) {
                url = UrlBuilder.buildIphoneConfigUrl();
            } else if("macos".equals(label)) {
                url = UrlBuilder.buildMacConfigUrl();
            } else if("wifitethering".equals(label)) {
                this.activity.showWifiTetheringToast();
            }

            if(!"".equals(url)) {
                WebViewHelper.openUrlInBrowser(this.activity.activity, url);
            }

            this.activity.osListShown = true;
        }

    }
}
