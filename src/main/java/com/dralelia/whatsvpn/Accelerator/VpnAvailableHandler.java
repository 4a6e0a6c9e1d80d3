/*
 * Reacts to the reachability check started by AcceleratorManager.checkUrl by toggling the
 * manager's vpnAvailable flag, which selects what the notification shows.
 */
package com.dralelia.whatsvpn.Accelerator;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class VpnAvailableHandler extends AsyncHttpResponseHandler {
    final AcceleratorManager manager;
    VpnAvailableHandler(AcceleratorManager manager){
        this.manager=manager;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                        byte[] responseBody, Throwable error) {
        // Status 0 means no HTTP response arrived. Only the first such failure raises
        // networkAlertPending, so the vibration fires once per outage; other failure codes leave
        // the state unchanged.
        if (statusCode==0 && manager.vpnAvailable) {
            manager.networkAlertPending = true;
            manager.vpnAvailable =false;
        }
        AcceleratorConfig.logMessage("VpnIsAvailable-statusCode="+String.valueOf(statusCode));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                        byte[] responseBody) {
        AcceleratorConfig.logMessage("VpnIsAvailable-statusCode="+String.valueOf(statusCode));
        if ( manager.vpnAvailable==false) manager.vpnAvailable=true;
    }
}
