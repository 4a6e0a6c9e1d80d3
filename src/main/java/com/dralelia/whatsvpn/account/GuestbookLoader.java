package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a user's guestbook messages (get_guesbook) by uid and username from the alternate index
 * URL. Each guestbook_list element becomes an entry, the list is cached in AppConfig, and the
 * result and list go to a GuestbookListener. Call setListener and setCredentials, then
 * loadGuestbook. Transport failures report a null list and leave AppConfig untouched.
 */
public class GuestbookLoader implements RequestCallback {

    protected GuestbookListener listener;
    /**
     * Rebuilt by each loadGuestbook call to record the url, the query string and the latest raw
     * reply.
     */
    protected RequestInfo requestInfo;
    protected String uid;
    protected String username;

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(ConnectResult connectResult) {
        if (connectResult == null || connectResult.getStatus() == NetStatus.NetErro) {
            if (listener != null) {
                listener.onGuestbookResult(GuestbookResult.netError, null);
            }
            return;
        }
        if (connectResult.getStatus() == NetStatus.NetUnOpne) {
            if (listener != null) {
                listener.onGuestbookResult(GuestbookResult.netUnOpenError, null);
            }
            return;
        }

        if (requestInfo != null) {
            requestInfo.result = connectResult.getMessage();
        }

        // Status "no" maps to no and "success" to success; anything else is serverDataError.
        GuestbookResult result = GuestbookResult.serverDataError;
        JsonPathValue json = new JsonPathValue(connectResult.getMessage());
        JsonPathValue statusNode = json.query("status");
        JsonPathValue listNode = json.query("guestbook_list");
        String statusVal = statusNode.asString();
        if (statusVal.equals("no")) {
            result = GuestbookResult.no;
        } else if (statusVal.equals("success")) {
            result = GuestbookResult.success;
        }

        // Built regardless of status, so a reply with status "no" but a non-empty guestbook_list
        // still yields entries. When size() is 0 the loop adds nothing and an empty list, not
        // null, is passed on.
        List guestbookList = new ArrayList<>();
        int count = listNode.size();
        // Element order is kept: entry i comes from guestbook_list[i], e.g. three elements give a
        // list of three in the same order.
        for (int i = 0; i < count; i++) {
            guestbookList.add(ApiResponseParser.parseGuestBookEntry(listNode.elementAt(i)));
        }

        // Overwrites the shared history even for no or serverDataError replies, e.g. with an empty
        // list.
        AppConfig.getInstance().setHistory(guestbookList);

        if (listener != null) {
            listener.onGuestbookResult(result, guestbookList);
        }
    }

    public void setListener(GuestbookListener listener) {
        this.listener = listener;
    }

    public void setCredentials(String uid, String username) {
        this.uid = uid;
        this.username = username;
    }

    /**
     * 获取留言列表  ---get_guesbook---
     */
    public void loadGuestbook() {
        requestInfo = new RequestInfo();
        String url = UrlConfig.getIndexUrlAltTwo();
        String[] keys = {"os", "lang", "country", "timezone", "android_meid", "android_id", "android_mac"};
        ParamBuilder builder = new ParamBuilder();
        builder.addParam("url", url);
        builder.addParam("type", "get_guesbook");
        builder.addParam("uid", uid);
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
