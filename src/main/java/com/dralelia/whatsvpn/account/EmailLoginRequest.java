/*
 * Logs a user in by posting credentials and device common parameters to the index URL, then
 * applies the server's verdict to the shared AppConfig. setLoginParams should run before login, or
 * the defaults ("email" and empty strings) are sent. The HttpRequestTask calls back into onResult,
 * with this object as its callback. On success the profile and credentials are saved and the head
 * image is refreshed. On "needbingacount" the profile is kept only as a backup. On any other
 * parsed status the login state is cleared before the listener hears the result.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.data.ProxyConfig;
import com.dralelia.whatsvpn.data.VpnProfile;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.AppSettings;
import com.dralelia.whatsvpn.utils.HeadImageCache;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

public class EmailLoginRequest implements RequestCallback {
	/**
	 * Defaults used when login runs without setLoginParams.
	 */
	protected String authType = "email";
	protected String username = "";
	protected String password = "";
	protected String openId = "";
	protected String nickname = "";
	protected String pictureUrl = "";
	/**
	 * Holds "true" or "false" once setLoginParams has run, and is sent as is_refresh.
	 */
	protected String isRefresh = "";

	protected EmailLoginCallback listener;
	protected RequestInfo requestInfo;
	@Override
	public void onStart() {}
	/**
	 * Transport failures leave AppConfig untouched and report with a null NodeGroup. Any reply
	 * that gets past them changes the login state one way or another.
	 */
	@Override
	public void onResult(ConnectResult result) {
		if (result == null || result.getStatus() == NetStatus.NetErro) {
			if (listener != null)
				listener.onResult(EmailLoginResult.netError, null);
		}
		else if (result.getStatus() == NetStatus.NetUnOpne) {
			if (listener != null)
				listener.onResult(EmailLoginResult.netUnOpenError, null);
		}
		else {
			if (requestInfo != null) {
				requestInfo.result = result.getMessage();
			}
			JsonPathValue jpv = new JsonPathValue(result.getMessage());
			JsonPathValue status = jpv.query("status");
			JsonPathValue userInfo = jpv.query("userinfo");
			JsonPathValue alert = jpv.query("alert");

			String val = status.asString();
			// Statuses other than the four known strings stay serverDataError, so they clear the
			// login state below.
			EmailLoginResult code = EmailLoginResult.serverDataError;
			if (val.equals("needbingacount")) {
				code = EmailLoginResult.needbingacount;
			}
			else if (val.equals("emailorpasswderror")) {
				code = EmailLoginResult.emailorpasswderror;
			}
			else if (val.equals("marketsexamine")) {
				code = EmailLoginResult.marketsexamine;
			}
			else if (val.equals("success")) {
				code = EmailLoginResult.success;
			}

			// The profile is parsed before the branch because both success and needbingacount
			// store it.
			VpnProfile profile = ApiResponseParser.parseUser(userInfo, false);
			if (code == EmailLoginResult.success) {
				saveLoginData(profile);
			}
			else if (code == EmailLoginResult.needbingacount) {
				AppConfig.getInstance().setBackupProfile(profile);
			}
			else {
				// A wrong password, marketsexamine or an unknown status logs the user out. This
				// includes the saved login info, since LogoutHandler saves locally by default.
				new LogoutHandler().clearLoginState();
			}

			NodeGroup nodeGroup = ApiResponseParser.parseAlertContent(alert);
			if (listener != null)
				listener.onResult(code, nodeGroup);
		}
	}
	/**
	 * Marks the user as connected and records the same credentials both in AppConfig and through
	 * AppSettings.saveLoginInfo.
	 */
	protected void saveLoginData(VpnProfile profile) {
		AppConfig appConfig = AppConfig.getInstance();
		appConfig.setPrimaryProfile(profile);
		appConfig.setVpnEnabled(true);

		appConfig.setLastServerId(authType);
		appConfig.setLastServerName(openId);
		appConfig.setLastIp(nickname);
		appConfig.setLastPort(pictureUrl);

		ProxyConfig config = new ProxyConfig();
		config.setServer(username);
		config.setPassword(password);
		config.setPort(authType);
		config.setUser(openId);
		config.setProtocol(pictureUrl);
		appConfig.setProxyConfig(config);

		AppSettings.saveLoginInfo(config);

		//如果上一次的url和现在的不一致 就下载一个
		if (!HeadImageCache.getSavedThirdImgUrl().equals(pictureUrl)) {
			HeadImageCache.downloadHeadImage(pictureUrl);
		}
	}

	public void setListener(EmailLoginCallback listener) {
		this.listener = listener;
	}

	public void setLoginParams(String username, String password, String authType, String openid, String nickname, String pictrueurl, boolean isRefresh) {
		this.authType = authType;
		this.username = username;
		this.password = password;
		this.openId = openid;
		this.nickname = nickname;
		this.pictureUrl = pictrueurl;
		this.isRefresh = isRefresh + "";
	}
	/**
	 * Each call replaces requestInfo, so it only ever describes the most recent login.
	 */
	public void login() {
		requestInfo = new RequestInfo();
		
		String sendUrl = UrlConfig.getIndexUrl();

		String[] strs = new String[]{"os", "lang", "country", "timezone", "android_model", "android_meid",
				"android_id", "android_imsi", "android_mac", "android_phone", "channel", "android_package", "android_sdk",
				"android_versionname", "tencent_push_id", "google_push_id"};

		ParamBuilder builder = new ParamBuilder();
		builder.put("url", sendUrl);
		builder.put("type", "login");
		builder.put("auth_type", authType);
		builder.put("username", username);
		builder.put("password", password);
		builder.put("openid", openId);
		builder.put("nickname", nickname);
		builder.put("pictrueurl", pictureUrl);
		builder.put("is_refresh", isRefresh);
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
