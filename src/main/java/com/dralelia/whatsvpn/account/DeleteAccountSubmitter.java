/*
 * Sends a delete_account_apply request with a username and password to the register URL and turns
 * the JSON reply into a DeleteAccountResult for a DeleteAccountListener. Callers set the listener
 * and credentials, then call submit, and the HTTP task reports back through onResult. Transport
 * failures stop early with a null alert. A parsed reply also records the raw message in
 * requestInfo, clears the saved login state on success and forwards any alert content.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

public class DeleteAccountSubmitter implements RequestCallback {

    /**
     * Optional; every report is skipped when it is null, so results go nowhere if no listener was
     * set.
     */
    protected DeleteAccountListener listener;
    /**
     * Replaced on each submit; holds the request url, the query string and, once a reply is
     * parsed, the raw response.
     */
    protected RequestInfo requestInfo;
    protected String username;
    protected String password;

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(ConnectResult connectResult) {
        // A null result counts as a network error, the same as NetErro; the alert argument is null
        // on both transport failures.
        if (connectResult == null || connectResult.getStatus() == NetStatus.NetErro) {
            if (listener != null) {
                listener.onDeleteAccountResult(DeleteAccountResult.netError, null);
            }
            return;
        }
        if (connectResult.getStatus() == NetStatus.NetUnOpne) {
            if (listener != null) {
                listener.onDeleteAccountResult(DeleteAccountResult.netUnOpenError, null);
            }
            return;
        }

        if (requestInfo != null) {
            requestInfo.result = connectResult.getMessage();
        }

        // Default for any status other than the three recognised strings, e.g. a reply with status
        // "ok" ends as serverDataError.
        DeleteAccountResult result = DeleteAccountResult.serverDataError;
        JsonPathValue json = new JsonPathValue(connectResult.getMessage());
        JsonPathValue statusNode = json.query("status");
        JsonPathValue alertNode = json.query("alert");
        String statusVal = statusNode.asString();
        if (statusVal.equals("emailorpasswderror")) {
            result = DeleteAccountResult.emailorpasswderror;
        } else if (statusVal.equals("false")) {
            result = DeleteAccountResult.delete_failed;
        } else if (statusVal.equals("success")) {
            result = DeleteAccountResult.success;
        }

        // Only a successful deletion calls clearLoginState on a new LogoutHandler set to save
        // locally, and this happens before the listener is told.
        if (result == DeleteAccountResult.success) {
            LogoutHandler ipListTask = new LogoutHandler();
            ipListTask.setSaveLocal(true);
            ipListTask.clearLoginState();
        }

        NodeGroup alertInfo = ApiResponseParser.parseAlertContent(alertNode);

        if (listener != null) {
            listener.onDeleteAccountResult(result, alertInfo);
        }
    }

    public void setListener(DeleteAccountListener listener) {
        this.listener = listener;
    }

    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * 发送删除账号申请  ---delete_account_apply---
     */
    public void submit() {
        requestInfo = new RequestInfo();
        String url = UrlConfig.getRegisterUrl();
        String[] keys = {"os", "lang", "country", "android_meid", "android_id", "android_imsi", "android_mac"};
        ParamBuilder builder = new ParamBuilder();
        builder.addParam("url", url);
        builder.addParam("type", "delete_account_apply");
        builder.addParam("username", username);
        builder.addParam("password", password);
        // Appends locale and device values for these keys after the explicit parameters.
        builder.addCommonParams(keys);
        String params = builder.buildQuery();
        if (requestInfo != null) {
            requestInfo.url = url;
            requestInfo.params = params;
        }
        HttpRequestTask task = new HttpRequestTask(url, params, this);
        task.startRequest();
    }
}
