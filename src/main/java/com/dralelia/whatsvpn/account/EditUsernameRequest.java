/*
 * Sends an "edit_username" request to the register URL with the current credentials and a new
 * username. It reports an EditUsernameResult with parsed alert content to an EditUsernameCallback.
 * Callers set the fields with setParams and setCallback, then call requestEditUsername, and
 * HttpRequestTask delivers the reply to onResult. On success the new username replaces the server
 * value in both the primary VpnProfile and the ProxyConfig held by AppConfig. The ProxyConfig is
 * then saved through AppSettings before the callback runs.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.data.ProxyConfig;
import com.dralelia.whatsvpn.data.VpnProfile;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.AppSettings;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

public class EditUsernameRequest implements RequestCallback {
	
	protected String username;
	protected String password;
	protected String newUsername;
	protected EditUsernameCallback callback;
	/**
	 * Recreated by each requestEditUsername call; it records the URL, parameters and raw reply of
	 * the latest request.
	 */
	protected RequestInfo requestInfo;
	
	@Override
	public void onStart() {
	}

	@Override
	public void onResult(ConnectResult response) {
		if (null != response && NetStatus.NetErro != response.getStatus()) {
			
			// NetUnOpne ends the handling with netUnOpenError before any parsing; null or NetErro
			// responses go to the netError branch.
			if(NetStatus.NetUnOpne == response.getStatus()) {
				if (null != callback) {
					callback.onResult(EditUsernameResult.netUnOpenError, null);
				}
				return ;
			}
			
			if (null != requestInfo) {
				requestInfo.result = response.getMessage();
			}
			
			JsonPathValue json = new JsonPathValue(response.getMessage());
			
			JsonPathValue status = json.query("status");
			JsonPathValue alert = json.query("alert");
			
			String verifyCode = status.asString();
			
			// Unknown statuses stay serverDataError; only an exact "emailorpassworderror" or
			// "success" changes the result.
			EditUsernameResult result = EditUsernameResult.serverDataError;
			
			if (verifyCode.equals("emailorpassworderror")) {
				result = EditUsernameResult.emailorpassworderror;
			}else if (verifyCode.equals("success")) {
				result = EditUsernameResult.success;
				
				// The same new value is written to the profile and to the proxy config, so both
				// copies in AppConfig and the saved login info agree.
				VpnProfile profile = AppConfig.getInstance().getPrimaryProfile();
				profile.setServer(newUsername);
				AppConfig.getInstance().setPrimaryProfile(profile);
				ProxyConfig proxyConfig = AppConfig.getInstance().getProxyConfig();
				proxyConfig.setServer(newUsername);
				AppConfig.getInstance().setProxyConfig(proxyConfig);
				
				AppSettings.saveLoginInfo(proxyConfig);
			}
			
			// Alert content is parsed for every server reply, whatever the result.
			NodeGroup group = ApiResponseParser.parseAlertContent(alert);
			
			if (null != callback) {
				callback.onResult(result, group);
			}
		} else {
			if (null != callback) {
				callback.onResult(EditUsernameResult.netError, null);
			}
		}
	}

	/**
	 * Read later by requestEditUsername at send time and by onResult, which applies newUsername on
	 * success.
	 */
	public void setParams(String username, String password, String newUsername) {
		this.username = username;
		this.password = password;
		this.newUsername = newUsername;
	}
	
	public void setCallback(EditUsernameCallback callback) {
		this.callback = callback;
	}
	
	public void requestEditUsername() {
		requestInfo = new RequestInfo();
		
		String url = UrlConfig.getRegisterUrl();
		
		String[] fields = new String[] {
			"os", "lang", "country", "timezone"
		};
		
		ParamBuilder builder = new ParamBuilder();
		builder.put("url", url);
		builder.put("type", "edit_username");
		builder.put("username", username);
		builder.put("password", password);
		builder.put("newusername", newUsername);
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
