/*
 * Applies the result of a local IP list request. On success it records the enabled value in
 * AppConfig's DNS backup flag and in AppSettings, then tells observers the old and new state. On
 * failure it reports the unchanged current state as both old and new.
 */
package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.account.SetLocalIpListCallback;
import com.dralelia.whatsvpn.account.SetLocalIpListResult;

/**
 * Callback for local IP list toggle result.
 */
class LocalIpListToggleCallback implements SetLocalIpListCallback {

	private final boolean enabled;

	LocalIpListToggleCallback(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void onResult(SetLocalIpListResult result, NodeGroup message) {
		if (result == SetLocalIpListResult.success) {
			// This must be read before setDnsBackupFlag, since isLocalIpListEnabled reads that
			// same flag and would otherwise return the new value.
			boolean oldValue = SettingsManager.isLocalIpListEnabled();
			AppConfig.getInstance().setDnsBackupFlag(enabled);
			AppSettings.setLocalIpList(enabled);
			SettingsManager.observers.notifyLocalIpListResult(oldValue, enabled, result, message);
		} else {
			SettingsManager.observers.notifyLocalIpListResult(SettingsManager.isLocalIpListEnabled(), SettingsManager.isLocalIpListEnabled(), result, message);
		}
	}
}
