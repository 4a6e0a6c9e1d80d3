/*
 * Applies the result of a jump IP request. On success it records the enabled value in AppConfig's
 * route flag and in AppSettings, then tells observers the old and new state. On failure it reports
 * the current state as both old and new.
 */
package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.data.AppConfig;
import com.dralelia.whatsvpn.data.NodeGroup;
import com.dralelia.whatsvpn.account.SetJumpIpCallback;
import com.dralelia.whatsvpn.account.SetJumpIpResult;

/**
 * Callback for jump IP toggle result.
 */
class JumpIpToggleCallback implements SetJumpIpCallback {

	/**
	 * The state to record if the request succeeds.
	 */
	private final boolean enabled;

	JumpIpToggleCallback(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void onResult(SetJumpIpResult result, NodeGroup message) {
		if (result == SetJumpIpResult.success) {
			// This must be read before setRouteFlag, since isJumpIpEnabled reads that same flag
			// and would otherwise return the new value.
			boolean oldValue = SettingsManager.isJumpIpEnabled();
			AppConfig.getInstance().setRouteFlag(enabled);
			AppSettings.setJumpIp(enabled);
			SettingsManager.observers.notifyJumpIpResult(oldValue, enabled, result, message);
		} else {
			SettingsManager.observers.notifyJumpIpResult(SettingsManager.isJumpIpEnabled(), SettingsManager.isJumpIpEnabled(), result, message);
		}
	}
}
