/*
 * Sends a password edit request to the server and reports the outcome to a listener. Callers set
 * the listener and params, then call execute. execute builds signed params, records the url and
 * params in a RequestInfo, and starts an HttpRequestTask with this object as the callback.
 * onResult maps network failures and the JSON status field to a ChangePasswordResult. On success
 * it first writes the new password into the primary profile and the proxy config and saves the
 * login info, then notifies the listener.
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
import com.dralelia.whatsvpn.utils.ParamBuilder;
import com.dralelia.whatsvpn.utils.UrlConfig;

public class ChangePasswordRequest implements RequestCallback {

	protected ChangePasswordListener listener;
	/**
	 * Created fresh on each execute, and onResult stores the raw reply in it; it stays null if
	 * onResult runs before any execute.
	 */
	protected RequestInfo log;

	protected String oldPassword;
	protected String newPassword;

	protected String username;

	@Override
	public void onStart() {

	}

	@Override
	public void onResult(ConnectResult result) {
		// A null result is treated like a network error and is reported with no alert.
		if (result != null) {
			if (result.getStatus() == NetStatus.NetErro) {
				if (null != listener) {
					listener.onResult(ChangePasswordResult.netError, null);
				}
			} else if (result.getStatus() == NetStatus.NetUnOpne) {
				if (null != listener) {
					listener.onResult(ChangePasswordResult.netUnOpenError, null);
				}
			} else {
				if (log != null) {
					log.result = result.getMessage();
				}
				JsonPathValue r = new JsonPathValue(result.getMessage());

				JsonPathValue status = r.query("status");
				JsonPathValue alert = r.query("alert");

				String statusStr = status.asString();
				// Any status other than the three known strings, for example "timeout", leaves
				// this as serverDataError.
				ChangePasswordResult statusResult = ChangePasswordResult.serverDataError;
				if (statusStr.equals("old_password_error")) {
					statusResult = ChangePasswordResult.old_password_error;
				} else if (statusStr.equals("password_mismatch")) {
					statusResult = ChangePasswordResult.password_mismatch;
				} else if (statusStr.equals("success")) {
					statusResult = ChangePasswordResult.success;

					//update password
					VpnProfile vpnProfile = AppConfig.getInstance().getPrimaryProfile();
					// Only the success branch touches stored credentials, so a rejected change
					// leaves the old password in place.
					vpnProfile.setSecret(newPassword);
					AppConfig.getInstance().setPrimaryProfile(vpnProfile);

					ProxyConfig config = AppConfig.getInstance().getProxyConfig();
					config.setPassword(newPassword);
					AppConfig.getInstance().setProxyConfig(config);

					// Saves from the proxy config after the new password has been set on it, so
					// the saved login carries the new password.
					AppSettings.saveLoginInfo(config);
				}

				// The alert is parsed for every reply that reached this branch, whatever its
				// status.
				NodeGroup alertNodes = ApiResponseParser.parseAlertContent(alert);
				if (null != listener) {
					listener.onResult(statusResult, alertNodes);
				}
			}
		} else if (null != listener) {
			listener.onResult(ChangePasswordResult.netError, null);
		}
	}

	public void setListener(ChangePasswordListener listener) {
		this.listener = listener;
	}

	public void setParams(String username, String oldPassword, String newPassword) {
		this.username = username;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	public void execute(){
		log = new RequestInfo();
		String url = UrlConfig.getIndexUrlCopy();
		// Names passed to setSignKeys; how they enter the signed output is decided by
		// ParamBuilder.
		String[] signKeys = {"os",
				"lang",
				"country",
				"android_meid",
				"android_id",
				"android_imsi",
				"android_mac"};
		ParamBuilder builder = new ParamBuilder();
		builder.put("url", url);
		builder.put("type", "edit_password");
		builder.put("username", username);
		builder.put("oldpassword", oldPassword);
		builder.put("newpassword", newPassword);
		builder.setSignKeys(signKeys);

		String params = builder.build();

		if (log != null) {
			log.url = url;
			log.params = params;
		}

		// This object is the callback, so the server reply comes back through onResult above.
		HttpRequestTask task = new HttpRequestTask(url, params, this);
		task.startRequest();
	}
}
