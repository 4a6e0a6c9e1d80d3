/*
 * Sends an "update_apps" request with a uid, a username and an apps string to the fourth
 * alternative index URL. It reports an UpdateAppsResult to an UpdateAppsCallback. Callers call
 * setParams and setCallback, then requestUpdateApps, and HttpRequestTask passes the reply to
 * onResult. On success, if the VPN is enabled in AppConfig, the primary VpnProfile is marked
 * disabled before the callback runs.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.data.VpnProfile;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

public class UpdateAppsRequest implements RequestCallback {

	protected String uid;
	protected String username;
	protected String apps;
	protected UpdateAppsCallback callback;
	protected RequestInfo requestInfo;
	
	@Override
	public void onStart() {
	}

	@Override
	public void onResult(ConnectResult response) {
		if (null != response && NetStatus.NetErro != response.getStatus()) {
			
			// NetUnOpne returns netUnOpenError without parsing the reply; null or NetErro
			// responses get netError.
			if(NetStatus.NetUnOpne == response.getStatus()) {
				if (null != callback) {
					callback.onResult(UpdateAppsResult.netUnOpenError);
				}
				return ;
			}
			
			if (null != requestInfo) {
				requestInfo.result = response.getMessage();
			}
			
			JsonPathValue json = new JsonPathValue(response.getMessage());
			
			String status = json.query("status").asString();
			
			// Any status other than an exact "success" yields serverDataError and changes no
			// profile.
			UpdateAppsResult result = UpdateAppsResult.serverDataError;
			
			if (status.equals("success")) {
				result = UpdateAppsResult.success;
			}
			
			if (result == UpdateAppsResult.success) {
				// Nothing is changed when the VPN is off or when no primary profile exists.
				if (AppConfig.getInstance().isVpnEnabled()) {
					VpnProfile profile = AppConfig.getInstance().getPrimaryProfile();
					if (null != profile) {
						profile.setEnabled(false);
					}
				}
			}
			
			if (null != callback) {
				callback.onResult(result);
			}
		} else {
			if (null != callback) {
				callback.onResult(UpdateAppsResult.netError);
			}
		}
	}

	/**
	 * The apps string is sent as given under the "apps" key; its format is not checked here.
	 */
	public void setParams(String uid, String username, String apps) {
		this.uid = uid;
		this.username = username;
		this.apps = apps;
	}
	
	public void setCallback(UpdateAppsCallback callback) {
		this.callback = callback;
	}
	
	public void requestUpdateApps() {
		// Replaced on every call, recording the URL, parameters and reply of the latest request
		// only.
		requestInfo = new RequestInfo();
		
		String url = UrlConfig.getIndexUrlAltFour();
		
		String[] fields = new String[] {
			"os", "lang", "country", "timezone"
		};
		
		ParamBuilder builder = new ParamBuilder();
		builder.put("url", url);
		builder.put("type", "update_apps");
		builder.put("uid", uid);
		builder.put("username", username);
		builder.put("apps", apps);
		builder.setKeys(fields);
		
		String params = builder.build();
		
		if (null != requestInfo) {
			requestInfo.url = url;
			requestInfo.params = builder.build();
		}
		
		HttpRequestTask task = new HttpRequestTask(url, params, this);
		task.startRequest();
	}

}
