/*
 * Sends a "binding_account" request to the register URL with third-party login details. It turns
 * the server's JSON reply into a BindAccountResult plus parsed alert content for a
 * BindAccountCallback. Callers set the fields with setParams and setCallback, then call
 * requestBinding, and HttpRequestTask passes the reply to onResult. A fresh RequestInfo per
 * request records the URL, the parameters and the raw reply. On success the shared AppConfig is
 * updated through applyAccount before the callback runs, so listeners see the new account.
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
import com.dralelia.whatsvpn.utils.HeadImageCache;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

public class BindAccountRequest implements RequestCallback {

	protected String username;
	protected String password;
	protected String authType;
	protected String openId;
	protected String nickname;
	protected String pictureUrl;
	protected BindAccountCallback callback;
	
	/**
	 * Replaced by requestBinding on each call, so it only describes the latest request; onResult
	 * fills in its result field.
	 */
	protected RequestInfo requestInfo;
	
	@Override
	public void onStart() {
	}

	@Override
	public void onResult(ConnectResult response) {
		// A null response or a NetErro status yields netError with no alert content; any other
		// status is handled as a server reply.
		if (null != response && NetStatus.NetErro != response.getStatus()) {
			
			// NetUnOpne is reported as netUnOpenError and returns before the message is recorded
			// or parsed.
			if(NetStatus.NetUnOpne == response.getStatus()) {
				if (null != callback) {
					callback.onResult(BindAccountResult.netUnOpenError, null);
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
			
			// Any status not matched below, including an unexpected one, stays serverDataError;
			// matches are exact and case-sensitive.
			BindAccountResult result = BindAccountResult.serverDataError;
			
			if (sta.equals("authbinded")) {result = BindAccountResult.authbinded;
			}else if (sta.equals("emailorpasswderror")) {result = BindAccountResult.emailorpasswderror;
			}else if (sta.equals("hadbinded")) {result = BindAccountResult.hadbinded;
			}else if (sta.equals("quickautherror")) {result = BindAccountResult.quickautherror;
			}else if (sta.equals("success")) {result = BindAccountResult.success;}
			
			// Runs before the callback so the callback sees the updated AppConfig; the backup
			// profile becomes the primary one.
			if (result == BindAccountResult.success) {
				applyAccount(AppConfig.getInstance().getBackupProfile());
			}
			
			// The alert is parsed for every server reply, not only for success, so failures can
			// also carry content to show.
			NodeGroup group = ApiResponseParser.parseAlertContent(alert);
			
			if (null != callback) {
				callback.onResult(result, group);
			}
		} else {
			if (null != callback) {
				callback.onResult(BindAccountResult.netError, null);
			}
		}
	}
	
	/**
	 * Makes the given profile primary, enables the VPN and stores the bound account values in
	 * AppConfig. It also builds a ProxyConfig from the credentials, which is set on AppConfig and
	 * saved through AppSettings.
	 */
	protected void applyAccount(VpnProfile profile) {
		AppConfig appConfig = AppConfig.getInstance();
		
		appConfig.setPrimaryProfile(profile);
		
		appConfig.setVpnEnabled(true);
		
		appConfig.setLastServerId(authType);
		appConfig.setLastServerName(openId);
		appConfig.setLastIp(nickname);
		appConfig.setLastPort(pictureUrl);
		
		ProxyConfig proxyConfig = new ProxyConfig();
		
		proxyConfig.setServer(username);
		proxyConfig.setPassword(password);
		proxyConfig.setPort(authType);
		proxyConfig.setUser(openId);
		proxyConfig.setProtocol(pictureUrl);
		
		appConfig.setProxyConfig(proxyConfig);
		
		AppSettings.saveLoginInfo(proxyConfig);
		
		// The head image is downloaded only when the saved URL differs from pictureUrl; an equal
		// URL skips the download.
		String headImageUrlHistory = HeadImageCache.getSavedThirdImgUrl();
		
		if(!headImageUrlHistory.equals(pictureUrl)) {
			HeadImageCache.downloadHeadImage(pictureUrl);
		}
	}

	/**
	 * Only stores the values; nothing is sent until requestBinding, which reads them at that time.
	 */
	public void setParams(String username, String password, String authType, String openId, String nickname, String pictureUrl) {
		this.username = username;
		this.password = password;
		this.authType = authType;
		this.openId = openId;
		this.nickname = nickname;
		this.pictureUrl = pictureUrl;
	}
	
	public void setCallback(BindAccountCallback callback) {
		this.callback = callback;
	}
	
	public void requestBinding() {
		requestInfo = new RequestInfo();
		
		String url = UrlConfig.getRegisterUrl();
		
		// Extra keys handed to ParamBuilder.setKeys alongside the explicit values put below.
		String[] fields = new String[] {
			"os", "lang", "country", "timezone"
		};
		
		ParamBuilder builder = new ParamBuilder();
		builder.put("url", url);
		builder.put("type", "binding_account");
		builder.put("username", username);
		builder.put("password", password);
		builder.put("auth_type", authType);
		builder.put("openid", openId);
		builder.put("nickname", nickname);
		// Parameter names are sent exactly as written, including "pictrueurl", so renaming one
		// changes the request sent.
		builder.put("pictrueurl", pictureUrl);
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
