/*
 * Sends a one-key setting for a user to the server and reports the outcome to a listener. After
 * setListener and setParams, execute builds signed params with type setonekeyset, logs the url and
 * params, and starts an HttpRequestTask that calls back onResult. onResult maps network states and
 * the JSON status to a OneKeySetResult. Only "success" counts as success, and in that case the
 * value that was sent is stored as the primary profile's DNS.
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
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

public class OneKeySetRequest implements RequestCallback {

	protected OneKeySetListener listener;
	protected RequestInfo log;

	protected String onekeySet;
	protected String uid;

	protected String username;

	@Override
	public void onStart() {

	}

	@Override
	public void onResult(ConnectResult result) {
		// A null result is reported as netError with no alert.
		if (result != null) {
			if (result.getStatus() == NetStatus.NetErro) {
				if (null != listener) {
					listener.onResult(OneKeySetResult.netError, null);
				}
			} else if (result.getStatus() == NetStatus.NetUnOpne) {
				if (null != listener) {
					listener.onResult(OneKeySetResult.netUnOpenError, null);
				}
			} else {
				if (log != null) {
					log.result = result.getMessage();
				}
				JsonPathValue r = new JsonPathValue(result.getMessage());

				JsonPathValue status = r.query("status");
				JsonPathValue alert = r.query("alert");

				String statusStr = status.asString();
				// Any status but "success" becomes serverDataError; there is no specific failure
				// code for this request.
				OneKeySetResult statusResult = OneKeySetResult.serverDataError;
				if (statusStr.equals("success")) {
					statusResult = OneKeySetResult.success;
				}

				if (statusResult == OneKeySetResult.success) {
					// Stores the value sent by execute, held in onekeySet, as the primary
					// profile's DNS, and only after the server confirms it.
					AppConfig.getInstance().getPrimaryProfile().setDns(onekeySet);
				}

				NodeGroup alertNodes = ApiResponseParser.parseAlertContent(alert);
				if (null != listener) {
					listener.onResult(statusResult, alertNodes);
				}
			}
		} else if (null != listener) {
			listener.onResult(OneKeySetResult.netError, null);
		}
	}

	public void setListener(OneKeySetListener listener) {
		this.listener = listener;
	}

	public void setParams(String uid, String username, String onekeySet) {
		this.uid = uid;
		this.username = username;
		this.onekeySet = onekeySet;
	}

	public void execute(){
		log = new RequestInfo();
		String url = UrlConfig.getIndexUrlCopy();
		// This set includes timezone and leaves out the device identifiers that the password
		// request signs.
		String[] signKeys = {"os",
				"lang",
				"country",
				"timezone" };
		ParamBuilder builder = new ParamBuilder();
		builder.put("url", url);
		builder.put("type", "setonekeyset");
		builder.put("uid", uid);
		builder.put("username", username);
		builder.put("onekeyset", onekeySet);
		builder.setSignKeys(signKeys);

		String params = builder.build();

		if (log != null) {
			log.url = url;
			log.params = params;
		}

		HttpRequestTask task = new HttpRequestTask(url, params, this);
		task.startRequest();
	}
}
