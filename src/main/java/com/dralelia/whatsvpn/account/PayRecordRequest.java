/*
 * Queries a user's payment records and stores them in AppConfig as the recent list. setUserParams
 * supplies the uid and username. send posts them with locale common parameters to the alternate
 * index URL. onResult maps the reply's "status" to a PayRecordResult before notifying the
 * listener. The listener only gets the code, so the records must be read back from AppConfig.
 */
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

import java.util.List;

public class PayRecordRequest implements RequestCallback {
	protected String uid;
	protected String username;
	
	protected PayRecordCallback listener;
	protected RequestInfo requestInfo;

	@Override
	public void onStart() {}
	/**
	 * Network failures notify the listener without touching the recent list.
	 */
	@Override
	public void onResult(ConnectResult result) {
		if (result == null || result.getStatus() == NetStatus.NetErro) {
			if (listener != null)
				listener.onResult(PayRecordResult.netError);
		}
		else if (result.getStatus() == NetStatus.NetUnOpne) {
			if (listener != null)
				listener.onResult(PayRecordResult.netUnOpenError);
		}
		else {
			if (requestInfo != null) {
				requestInfo.result = result.getMessage();
			}

			JsonPathValue jpv = new JsonPathValue(result.getMessage());
			JsonPathValue status = jpv.query("status");
			JsonPathValue recordArr = jpv.query("record");
			
			String val = status.asString();
			PayRecordResult code = PayRecordResult.serverDataError;
			if (val.equals("success")) {
				code = PayRecordResult.success;
			}
			else if (val.equals("nopayrecord")) {
				code = PayRecordResult.nopayrecord;
			}
			// The record array is parsed and stored for every non-failing response, whatever its
			// status. A serverDataError or nopayrecord reply therefore still replaces the recent
			// list.
			List arr = ApiResponseParser.parseStringList(recordArr);
			AppConfig.getInstance().setRecentList(arr);
			
			if (listener != null)
				listener.onResult(code);
		}
	}

	public void setListener(PayRecordCallback listener) {
		this.listener = listener;
	}

	public void setUserParams(String uid, String username) {
		this.uid = uid;
		this.username = username;
	}

	/**
	 * Call setUserParams first; otherwise uid and username are still null when passed to the
	 * builder.
	 */
	public void send() {
		requestInfo = new RequestInfo();
		
		String sendUrl = UrlConfig.getIndexUrlAltFive();

		String[] strs = new String[]{"url", "os", "lang", "country", "timezone"};

		ParamBuilder builder = new ParamBuilder();
		builder.put("url", sendUrl);
		builder.put("type", "payrecord");
		builder.put("uid", uid);
		builder.put("username", username);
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
