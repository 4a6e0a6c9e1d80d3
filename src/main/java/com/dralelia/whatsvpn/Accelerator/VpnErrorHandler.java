/*
 * Handles replies to connect and disconnect reports. On failure it saves the target URL and the
 * encrypted body through PayInfoStore and sets the AppSettings start flag; on success it parses
 * the reply and logs its status.
 */
package com.dralelia.whatsvpn.Accelerator;

import com.dralelia.whatsvpn.storage.PayInfoStore;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.AppSettings;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class VpnErrorHandler extends AsyncHttpResponseHandler {
    final AcceleratorManager manager;
    private final String url;
    private final String params;

    VpnErrorHandler(AcceleratorManager manager,String url,String params){
        this.manager=manager;
        this.url=url;
        this.params=params;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                        byte[] responseBody, Throwable error) {
        AcceleratorConfig.logMessage("statusCode="+String.valueOf(statusCode));
        suportSqlite();

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                        byte[] responseBody) {
        AcceleratorConfig.logMessage("statusCode="+String.valueOf(statusCode));
        // parseResponse returns null when the body has no "status" key.
        JsonPathValue ret = manager.parseResponse(responseBody);
        String status = ret.query("status").toString();
        AcceleratorConfig.logMessage(manager.logTag +"="+"vpnerror状态:"+status);
        status.equals("vpnerror");
        AcceleratorConfig.logMessage("status="+status);
    }

    /**
     * params holds the ciphertext captured when the handler was created, not the plain JSON.
     */
    private void suportSqlite(){
        PayInfoStore payInfoStore = new PayInfoStore(manager.context);
        payInfoStore.savePayInfo(url,params);
        AppSettings.setStartSqlite(true);
    }
}
