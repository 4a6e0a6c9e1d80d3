/*
 * Loads the line list (get_line), filtered by nas type and zone, from the alternate index URL. A
 * parsed reply is checked for status success. Only then are the raw lines and alertlist JSON
 * persisted through AppSettings, and the parsed block list and per-key alert map put into
 * AppConfig. The listener gets just a LineResult, so consumers read the data from those stores.
 * Set the listener, nas type and zone before calling loadLines.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.AppSettings;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 线路加载流程
 */
public class LineLoader implements RequestCallback {

    protected LineListener listener;
    protected RequestInfo requestInfo;
    /**
     * Both filters default to "all" and are sent as nas_type and zhou.
     */
    protected String nasType = "all";
    protected String zone = "all";

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(ConnectResult connectResult) {
        if (connectResult == null || connectResult.getStatus() == NetStatus.NetErro) {
            if (listener != null) {
                listener.onLineResult(LineResult.netError);
            }
            return;
        }
        if (connectResult.getStatus() == NetStatus.NetUnOpne) {
            if (listener != null) {
                listener.onLineResult(LineResult.netUnOpenError);
            }
            return;
        }

        if (requestInfo != null) {
            requestInfo.result = connectResult.getMessage();
        }

        NetStatus status = connectResult.getStatus();
        String responseStr = connectResult.getMessage();
        JsonPathValue json = new JsonPathValue(responseStr);
        JsonPathValue linesNode = json.query("lines");
        JsonPathValue statusNode = json.query("status");

        // Success needs three things: a parsed JSON body, a transport status of Success, and
        // status "success". For example, status "success" with any other NetStatus still fails.
        boolean retVal = !json.isNone() && status == NetStatus.Success;
        if (retVal) {
            retVal = statusNode.asString().equals("success");
        }

        // 解析 alertlist
        Map<String, NodeGroup> alertList = new HashMap<>();
        JsonPathValue alertListNode = json.query("alertlist");
        // Each key of alertlist becomes a map entry holding its parsed alert, e.g. keys "a" and
        // "b" give two entries. The map is built even when the result fails, and is then unused.
        List<String> alertKeys = alertListNode.keys();
        for (String key : alertKeys) {
            alertList.put(key, ApiResponseParser.parseAlertContent(alertListNode.query(key)));
        }

        LineResult result = retVal ? LineResult.success : LineResult.serverDataError;

        // Persistence and AppConfig updates happen before the listener is notified, so a listener
        // reading AppConfig sees the new lines. Failures leave the previous data in place.
        if (result == LineResult.success) {
            AppSettings.saveAllLines(linesNode.toJsonString());
            AppSettings.saveLineAlerts(alertListNode.toJsonString());
            List blockList = ApiResponseParser.parseNasList(linesNode);
            AppConfig.getInstance().setBlockList(blockList);
            AppConfig.getInstance().setExtras(alertList);
        }

        if (listener != null) {
            listener.onLineResult(result);
        }
    }

    public void setListener(LineListener listener) {
        this.listener = listener;
    }

    public void setNasType(String nasType) {
        this.nasType = nasType;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * 加载线路列表  ---get_line---
     */
    public void loadLines() {
        requestInfo = new RequestInfo();
        String url = UrlConfig.getIndexUrlAlt();
        // Account fields (uid, username, password, user_level) come from ParamBuilder's common
        // values, not from this class.
        String[] keys = {"os", "lang", "country", "timezone", "uid", "username", "password", "user_level",
                "android_package", "android_sdk", "android_versionname", "channel"};
        ParamBuilder builder = new ParamBuilder();
        builder.addParam("url", url);
        builder.addParam("type", "get_line");
        builder.addParam("nas_type", nasType);
        // The zone is sent under the parameter name zhou.
        builder.addParam("zhou", zone);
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
