/*
 * Registers an account and, on success, saves the submitted credentials as the default proxy in
 * AppConfig. A caller uses setRegisterParams for a plain email sign-up or setFullParams to choose
 * the auth type and third-party fields. The caller then calls register, which posts the fields and
 * device common parameters to the register URL through an HttpRequestTask. onResult maps the
 * reply's "status" to a RegisterResult via toRegisterResult. It then passes that result, with the
 * parsed alert NodeGroup, to the listener.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ConnectResult;
import com.dralelia.whatsvpn.data.DefaultProxy;
import com.dralelia.whatsvpn.data.NetStatus;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.http.HttpRequestTask;
import com.dralelia.whatsvpn.http.RequestCallback;
import com.dralelia.whatsvpn.json.JsonPathValue;
import com.dralelia.whatsvpn.utils.ApiResponseParser;
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

public class RegisterRequest implements RequestCallback {
	protected String authType = "email";
	protected String username = "";
	protected String password = "";
	protected String confirmPassword = "";
	protected String openId = "";
	protected String nickname = "";
	protected String pictureUrl = "";
	protected String deviceKey = "";
	protected String referrer = "";
	protected RegisterCallback listener;
	protected RequestInfo requestInfo;

	/**
	 * Maps server status strings to results. Null or unrecognised strings fall back to
	 * serverError, the same code as "server_error", so the listener cannot tell the two apart.
	 */
	protected RegisterResult toRegisterResult(String val) {
		if (val != null) {
			if (val.equals("email_mismatch"))
				return RegisterResult.emailMismatch;
			if (val.equals("password_mismatch"))
				return RegisterResult.passwordMismatch;
			if (val.equals("email_registered"))
				return RegisterResult.emailRegistered;
			if (val.equals("device_registered"))
				return RegisterResult.deviceRegistered;
			if (val.equals("server_error"))
				return RegisterResult.serverError;
			if (val.equals("authbinded"))
				return RegisterResult.authbinded;
			if (val.equals("success"))
				return RegisterResult.success;
			if (val.equals("marketsexamine"))
				return RegisterResult.marketsexamine;
		}
		return RegisterResult.serverError;
	}

	@Override
	public void onStart() {}
	/**
	 * Transport failures skip parsing and report with a null NodeGroup.
	 */
	@Override
	public void onResult(ConnectResult result) {
		if (result == null || result.getStatus() == NetStatus.NetErro) {
			if (listener != null)
				listener.onResult(RegisterResult.netError, null);
		}
		else if (result.getStatus() == NetStatus.NetUnOpne) {
			if (listener != null)
				listener.onResult(RegisterResult.netUnOpenError, null);
		}
		else {
			if (requestInfo != null) {
				requestInfo.result = result.getMessage();
			}
			JsonPathValue jpv = new JsonPathValue(result.getMessage());
			JsonPathValue status = jpv.query("status");
			JsonPathValue alert = jpv.query("alert");
			
			// The credentials are saved as the default proxy only when the registration succeeded.
			NodeGroup nodeGroup = ApiResponseParser.parseAlertContent(alert);
			if (status.asString().equals("success")) {
				// The credential slots mirror EmailLoginRequest.saveLoginData: username in server,
				// auth type in port, open id in user and picture URL in protocol.
				DefaultProxy defaultProxy = new DefaultProxy();
				defaultProxy.setServer(username);
				defaultProxy.setPassword(password);
				defaultProxy.setPort(authType);
				defaultProxy.setUser(openId);
				defaultProxy.setProtocol(pictureUrl);
				AppConfig.getInstance().setDefaultProxy(defaultProxy);
			}

			RegisterResult registerResult = toRegisterResult(status.asString());
			if (listener != null)
				listener.onResult(registerResult, nodeGroup);
		}
	}

	public void setListener(RegisterCallback listener) {
		this.listener = listener;
	}

	/**
	 * Resets every third-party field to empty, so values from an earlier setFullParams call on the
	 * same instance are not sent.
	 */
	public void setRegisterParams(String email, String pwd, String confPwd, String referrer) {
		this.authType = "email";
		this.username = email;
		this.password = pwd;
		this.confirmPassword = confPwd;
		this.referrer = referrer;
		this.openId = "";
		this.nickname = "";
		this.pictureUrl = "";
		this.deviceKey = "";
	}
	/**
	 * Sets every field, so nothing left over from setRegisterParams carries across.
	 */
	public void setFullParams(String authType, String username, String password, String confirmPassword, String openId, String nickname, String pictureUrl, String deviceKey, String referrer) {
		this.authType = authType;
		this.username = username;
		this.password = password;
		this.confirmPassword = confirmPassword;
		this.openId = openId;
		this.nickname = nickname;
		this.pictureUrl = pictureUrl;
		this.deviceKey = deviceKey;
		this.referrer = referrer;
	}
	/**
	 * No local check compares confirmPassword with password; a mismatch can come back as the
	 * "password_mismatch" status.
	 */
	public void register() {
		requestInfo = new RequestInfo();

		String sendUrl = UrlConfig.getRegisterUrl();

		// These names are passed to addCommonParams. Unlike the login request's list, this one
		// includes timezonename and dev_key.
		String[] strs = new String[]{"os", "android_meid", "android_id",
				"android_imsi", "android_mac", "lang", "android_model", "android_phone",
				"timezone", "timezonename", "android_package", "android_sdk", "android_versionname",
				"country", "channel", "tencent_push_id", "google_push_id", "dev_key"};

		ParamBuilder builder = new ParamBuilder();
		builder.put("url", sendUrl);
		builder.put("type", "register");
		builder.put("auth_type", authType);
		builder.put("username", username);
		builder.put("password", password);
		builder.put("confirm_password", confirmPassword);
		builder.put("openid", openId);
		builder.put("nickname", nickname);
		builder.put("referrer", referrer);
		builder.put("pictrueurl", pictureUrl);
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
