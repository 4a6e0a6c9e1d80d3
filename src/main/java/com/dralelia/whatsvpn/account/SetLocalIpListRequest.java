/*
 * Sends a "setlocaliplist" request to the register URL carrying a uid, a username and a true/false
 * flag. It reports a SetLocalIpListResult with parsed alert content to a SetLocalIpListCallback.
 * Callers call setParams and setCallback, then requestSetLocalIpList, and HttpRequestTask passes
 * the reply to onResult. The reply changes no local configuration.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

public class SetLocalIpListRequest implements RequestCallback {

	protected String uid;
	protected String username;
	protected String localIpList;
	protected SetLocalIpListCallback callback;
	protected RequestInfo requestInfo;
	
	@Override
	public void onStart() {
	}

	@Override
	public void onResult(ConnectResult response) {
		if (null != response && NetStatus.NetErro != response.getStatus()) {
			
			// NetUnOpne returns netUnOpenError before the reply is recorded or parsed; null or
			// NetErro responses get netError.
			if(NetStatus.NetUnOpne == response.getStatus()) {
				if (null != callback) {
					callback.onResult(SetLocalIpListResult.netUnOpenError, null);
				}
				return ;
			}
			
			if (null != requestInfo) {
				requestInfo.result = response.getMessage();
			}
			
			JsonPathValue json = new JsonPathValue(response.getMessage());
			
			JsonPathValue status = json.query("status");
			JsonPathValue alert = json.query("alert");
			
			String sta = status.asString();
			
			// Only an exact "success" status changes the result; any other status, including an
			// unexpected one, is serverDataError.
			SetLocalIpListResult result = SetLocalIpListResult.serverDataError;
			
			if (sta.equals("success")) {result = SetLocalIpListResult.success;}
			
			// Alert content is parsed for every server reply, whatever the result.
			NodeGroup group = ApiResponseParser.parseAlertContent(alert);
			
			if (null != callback) {
				callback.onResult(result, group);
			}
		} else {
			if (null != callback) {
				callback.onResult(SetLocalIpListResult.netError, null);
			}
		}
	}

	/**
	 * The flag is kept as the string "true" or "false" and sent under the "localiplist" key.
	 */
	public void setParams(String uid, String username, boolean localIpList) {
		this.uid = uid;
		this.username = username;
		this.localIpList = localIpList + "";
	}
	
	public void setCallback(SetLocalIpListCallback callback) {
		this.callback = callback;
	}
	
	public void requestSetLocalIpList() {
		// Replaced on every call, recording the URL, parameters and reply of the latest request
		// only.
		requestInfo = new RequestInfo();
		
		String url = UrlConfig.getRegisterUrl();
		
		String[] fields = new String[] {
			"os", "lang", "country", "timezone"
		};
		
		ParamBuilder builder = new ParamBuilder();
		builder.put("url", url);
		builder.put("type", "setlocaliplist");
		builder.put("uid", uid);
		builder.put("username", username);
		builder.put("localiplist", localIpList);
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
