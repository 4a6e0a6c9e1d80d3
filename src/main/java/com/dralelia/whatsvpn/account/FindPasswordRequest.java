/*
 * Sends a one-key password recovery request to the register URL and turns the asynchronous reply
 * into a OneKeyFindPasswordResult. send builds the form parameters and starts an HttpRequestTask
 * with this object as its callback. onResult later maps transport failures and the JSON "status"
 * field to a result. It then hands that result, with the parsed alert NodeGroup, to the listener.
 * Only device and locale common parameters are sent, with no user credentials.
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

public class FindPasswordRequest implements RequestCallback {
	protected FindPasswordCallback listener;
	protected RequestInfo requestInfo;

	@Override
	public void onStart() {}
	/**
	 * Transport failures report with a null NodeGroup. Otherwise any status other than "nouser" or
	 * "success" becomes serverDataError.
	 */
	@Override
	public void onResult(ConnectResult result) {
		if (result == null || result.getStatus() == NetStatus.NetErro) {
			if (listener != null)
				listener.onResult(OneKeyFindPasswordResult.netError, null);
		}
		else if (result.getStatus() == NetStatus.NetUnOpne) {
			if (listener != null)
				listener.onResult(OneKeyFindPasswordResult.netUnOpenError, null);
		}
		else {
			if (requestInfo != null) {
				requestInfo.result = result.getMessage();
			}
			JsonPathValue jpv = new JsonPathValue(result.getMessage());
			JsonPathValue status = jpv.query("status");
			JsonPathValue alert = jpv.query("alert");

			String val = status.asString();
			OneKeyFindPasswordResult code = OneKeyFindPasswordResult.serverDataError;
			if (val.equals("nouser")) {
				code = OneKeyFindPasswordResult.nouser;
			}
			else if (val.equals("success")) {
				code = OneKeyFindPasswordResult.success;
			}
			
			NodeGroup nodeGroup = ApiResponseParser.parseAlertContent(alert);
			if (listener != null)
				listener.onResult(code, nodeGroup);
		}
	}

	public void setListener(FindPasswordCallback listener) {
		this.listener = listener;
	}

	/**
	 * A fresh RequestInfo per call records the URL and parameters, and onResult later adds the raw
	 * response to it.
	 */
	public void send() {
		requestInfo = new RequestInfo();

		String sendUrl = UrlConfig.getRegisterUrl();

		String[] strs = new String[]{"os", "lang", "country", "timezone", "android_meid",
				"android_id", "android_mac"};

		ParamBuilder builder = new ParamBuilder();
		builder.put("url", sendUrl);
		builder.put("type", "onkeyfind_password");
		builder.addCommonParams(strs);
		String params = builder.build();

		if (requestInfo != null) {
			requestInfo.url = sendUrl;
			requestInfo.params = params;
		}

		HttpRequestTask task = new HttpRequestTask(sendUrl, params, this);
		task.startRequest();
	}
}
