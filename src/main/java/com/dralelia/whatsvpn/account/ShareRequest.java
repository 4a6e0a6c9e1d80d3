/*
 * Sends a "get_share" request to the third alternative index URL with a uid, a username and
 * device-identifier keys. It reports a ShareResult to a ShareCallback. Callers call setCredentials
 * and setCallback, then requestShare, and HttpRequestTask passes the reply to onResult. On a
 * "success" status the whole JSON reply is parsed into a ServiceInfo and stored in AppConfig
 * before the callback runs, so listeners can read it there.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.data.ServiceInfo;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

public class ShareRequest implements RequestCallback {

	protected String uid;
	protected String username;
	protected ShareCallback callback;
	protected RequestInfo requestInfo;
	
	@Override
	public void onStart() {
	}

	@Override
	public void onResult(ConnectResult response) {
		if (null != response && NetStatus.NetErro != response.getStatus()) {
			
			// NetUnOpne ends the handling with netUnOpenError before the reply is recorded or
			// parsed.
			if(NetStatus.NetUnOpne == response.getStatus()) {
				if (null != callback) {
					callback.onResult(ShareResult.netUnOpenError);
				}
				return ;
			}
			
			if (null != requestInfo) {
				requestInfo.result = response.getMessage();
			}
			
			JsonPathValue json = new JsonPathValue(response.getMessage());
			
			String status = json.query("status").asString();
			
			// Any status other than an exact "success" is reported as serverDataError and leaves
			// AppConfig untouched.
			ShareResult result = ShareResult.serverDataError;
			
			if (status.equals("success")) {
				result = ShareResult.success;
			}
			
			if (result == ShareResult.success) {
				ServiceInfo entity = ApiResponseParser.parseShareContent(json);
				
				AppConfig.getInstance().setServiceInfo(entity);
			}
			
			if (null != callback) {
				callback.onResult(result);
			}
		} else {
			if (null != callback) {
				callback.onResult(ShareResult.netError);
			}
		}
	}

	/**
	 * Stored only; read when requestShare builds the parameters.
	 */
	public void setCredentials(String uid, String username) {
		this.uid = uid;
		this.username = username;
	}
	
	public void setCallback(ShareCallback callback) {
		this.callback = callback;
	}
	
	public void requestShare() {
		requestInfo = new RequestInfo();
		
		String url = UrlConfig.getIndexUrlAltThree();
		
		// Device-identifier keys are requested here in addition to the locale keys the other
		// account requests use.
		String[] fields = new String[] {
			"os", "lang", "country", "timezone",
			"android_meid", "android_id", "android_mac"
		};
		
		ParamBuilder builder = new ParamBuilder();
		builder.put("url", url);
		builder.put("type", "get_share");
		builder.put("uid", uid);
		builder.put("username", username);
		builder.setKeys(fields);
		
		String params = builder.build();
		
		if (null != requestInfo) {
			requestInfo.url = url;
			requestInfo.params = params;
		}
		
		HttpRequestTask task = new HttpRequestTask(url, params, this);
		task.startRequest();
	}

}
