/*
 * Opens the detail dialog for a tapped server line. Past the login check it requires AppConfig to
 * report the VPN enabled, and otherwise the login prompt appears. The line's alert type is then
 * the key into nodeMap, which MainRefreshDataCallback fills, and the matching group's dialog gets
 * the line as its config.
 */
package com.dralelia.whatsvpn.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.LineItemData;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.utils.WebViewHelper;
import com.dralelia.whatsvpn.view.DialogFactory;

class MainServerItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainServerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(WebViewHelper.checkLoginState(this.activity.activity)) {
            if(AppConfig.getInstance().isVpnEnabled()) {
                LineItemData item = (LineItemData)parent.getItemAtPosition(position);
                if(item != null) {
                    NodeGroup group = (NodeGroup)this.activity.nodeMap.get(item.getAlertType());
                    if(group != null) {
                        this.activity.showAdDialog(group).setConfig(item);
                    } else {
                        // A missing group or a null item reloads the data instead of showing a
                        // dialog.
                        this.activity.loadData(false);
                    }
                } else {
                    this.activity.loadData(false);
                }
            } else {
                DialogFactory.showLoginPrompt(this.activity.activity, false);
            }
        }

    }
}
