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

/**
 * Requests password recovery (find_password) for one username from the register URL and reports a
 * FindPasswordResult with the parsed alert to a FindPasswordListener. Call setListener and
 * setUsername before submit. onResult separates transport failures from parsed replies, and stores
 * the raw reply in requestInfo before reading its status and alert fields.
 */
public class FindPasswordSubmitter implements RequestCallback {

    /**
     * Optional; results are not delivered when it is null.
     */
    protected FindPasswordListener listener;
    protected RequestInfo requestInfo;
    protected String username;

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(ConnectResult connectResult) {
        // Transport failures return early with a null alert; only parsed replies reach
        // requestInfo.
        if (connectResult == null || connectResult.getStatus() == NetStatus.NetErro) {
            if (listener != null) {
                listener.onFindPasswordResult(FindPasswordResult.netError, null);
            }
            return;
        }
        if (connectResult.getStatus() == NetStatus.NetUnOpne) {
            if (listener != null) {
                listener.onFindPasswordResult(FindPasswordResult.netUnOpenError, null);
            }
            return;
        }

        if (requestInfo != null) {
            requestInfo.result = connectResult.getMessage();
        }

        // Recognises only "notfindemail" and "success"; any other status, e.g. "false", stays
        // serverDataError, but its alert is still forwarded.
        FindPasswordResult result = FindPasswordResult.serverDataError;
        JsonPathValue json = new JsonPathValue(connectResult.getMessage());
        JsonPathValue statusNode = json.query("status");
        JsonPathValue alertNode = json.query("alert");
        String statusVal = statusNode.asString();
        if (statusVal.equals("notfindemail")) {
            result = FindPasswordResult.notfindemail;
        } else if (statusVal.equals("success")) {
            result = FindPasswordResult.success;
        }

        // Parsed for every reply that is not a transport failure, so a serverDataError can still
        // carry alert text.
        NodeGroup alertInfo = ApiResponseParser.parseAlertContent(alertNode);

        if (listener != null) {
            listener.onFindPasswordResult(result, alertInfo);
        }
    }

    public void setListener(FindPasswordListener listener) {
        this.listener = listener;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 找回密码  ---find_password---
     */
    public void submit() {
        requestInfo = new RequestInfo();
        String url = UrlConfig.getRegisterUrl();
        // Only locale and timezone are added here, with no device identifiers, unlike the delete
        // and feedback requests.
        String[] keys = {"os", "lang", "country", "timezone"};
        ParamBuilder builder = new ParamBuilder();
        builder.addParam("url", url);
        builder.addParam("type", "find_password");
        builder.addParam("username", username);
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
