/*
 * Handles the server's reply to a monitor report. When the reply's "status" is "kill", it records
 * killCode as the disconnect reason and asks the manager to stop the running VPN service; a
 * failure only logs the status code.
 */
package com.dralelia.whatsvpn.Accelerator;

import com.dralelia.whatsvpn.json.JsonPathValue;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class KillStatusHandler extends AsyncHttpResponseHandler {
    final AcceleratorManager manager;
    KillStatusHandler(AcceleratorManager manager){
        this.manager=manager;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                        byte[] responseBody, Throwable error) {
        AcceleratorConfig.logMessage("statusCode="+String.valueOf(statusCode));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                        byte[] responseBody) {
        AcceleratorConfig.logMessage("statusCode="+String.valueOf(statusCode));
        // parseResponse returns null when the body has no "status" key.
        JsonPathValue ret = manager.parseResponse(responseBody);
        String status = ret.query("status").toString();
        if (status.equals("kill")) {
            AcceleratorConfig.setDisconnectType(AcceleratorConfig.killCode);
            manager.killVpn();
        }
        AcceleratorConfig.logMessage("status="+status);
    }
}
