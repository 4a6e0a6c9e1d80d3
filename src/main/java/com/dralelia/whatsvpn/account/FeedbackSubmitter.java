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
 * Posts a user's feedback question (add_guesbook) with uid, username, question type and text to
 * the alternate index URL, and maps the reply's status to a LengthCheckResult for an
 * ActionCallback. Set the listener and feedback info, then call submit; onResult runs when the
 * HTTP task finishes. Unlike the delete flow, the alert content is parsed before the status check.
 * Every parsed reply, whatever its status, is passed on together with that alert.
 */
public class FeedbackSubmitter implements RequestCallback {

    protected ActionCallback listener;
    protected RequestInfo requestInfo;
    protected String uid;
    protected String username;
    protected String questionType;
    protected String question;

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(ConnectResult connectResult) {
        // A null result and NetErro both map to netError with no alert, and nothing is stored in
        // requestInfo.
        if (connectResult == null || connectResult.getStatus() == NetStatus.NetErro) {
            if (listener != null) {
                listener.onResult(LengthCheckResult.netError, null);
            }
            return;
        }
        if (connectResult.getStatus() == NetStatus.NetUnOpne) {
            if (listener != null) {
                listener.onResult(LengthCheckResult.netUnOpenError, null);
            }
            return;
        }

        if (requestInfo != null) {
            requestInfo.result = connectResult.getMessage();
        }

        // Stays serverDataError unless status is exactly "success" or "lengthfalse"; the match is
        // case-sensitive.
        LengthCheckResult result = LengthCheckResult.serverDataError;
        JsonPathValue json = new JsonPathValue(connectResult.getMessage());
        JsonPathValue statusNode = json.query("status");
        JsonPathValue alertNode = json.query("alert");
        NodeGroup alertInfo = ApiResponseParser.parseAlertContent(alertNode);
        String statusVal = statusNode.asString();
        if (statusVal.equals("success")) {
            result = LengthCheckResult.success;
        } else if (statusVal.equals("lengthfalse")) {
            result = LengthCheckResult.lengthfalse;
        }

        if (listener != null) {
            listener.onResult(result, alertInfo);
        }
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    public void setFeedbackInfo(String uid, String username, String questionType, String question) {
        this.uid = uid;
        this.username = username;
        this.questionType = questionType;
        this.question = question;
    }

    public void submit() {
        // Each submit replaces requestInfo, so it only ever describes the latest request.
        requestInfo = new RequestInfo();
        String url = UrlConfig.getIndexUrlAltTwo();
        // A wider device set than the other account requests: it adds model, phone, package, SDK,
        // version name and both push ids.
        String[] keys = {"os", "lang", "country", "timezone",
                "android_meid", "android_id", "android_mac",
                "android_model", "android_phone", "android_package",
                "android_sdk", "android_versionname",
                "tencent_push_id", "google_push_id"};
        ParamBuilder builder = new ParamBuilder();
        builder.addParam("url", url);
        builder.addParam("type", "add_guesbook");
        // submit passes whatever setFeedbackInfo stored; if that was never called, these four
        // values are null.
        builder.addParam("uid", uid);
        builder.addParam("username", username);
        builder.addParam("questiontype", questionType);
        builder.addParam("question", question);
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
