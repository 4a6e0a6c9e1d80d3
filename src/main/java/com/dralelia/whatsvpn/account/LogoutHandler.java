/*
 * Resets the shared AppConfig login state to empty values. Unless saveLocal is turned off, it also
 * overwrites the saved login info with an empty ProxyConfig.
 */
package com.dralelia.whatsvpn.account;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.ProxyConfig;
import com.dralelia.whatsvpn.data.VpnProfile;
import com.dralelia.whatsvpn.utils.AppSettings;

public class LogoutHandler {
	protected boolean saveLocal = true;

	public void clearLoginState() {
		AppConfig.getInstance().setVpnEnabled(false);
		AppConfig.getInstance().setPrimaryProfile(new VpnProfile());
		AppConfig.getInstance().setProxyConfig(new ProxyConfig());

		// The last server id goes back to the same "email" default that login requests start with.
		AppConfig.getInstance().setLastServerId("email");
		AppConfig.getInstance().setLastServerName("");
		AppConfig.getInstance().setLastIp("");
		AppConfig.getInstance().setLastPort("");

		if (saveLocal) {
			AppSettings.saveLoginInfo(new ProxyConfig());
		}
	}
	public void setSaveLocal(boolean saveLocal) {
		this.saveLocal = saveLocal;
	}
}
