package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.account.OneKeySetResult;
import com.dralelia.whatsvpn.account.SetJumpIpResult;
import com.dralelia.whatsvpn.account.SetLocalIpListResult;
import com.dralelia.whatsvpn.account.VersionResult;
import com.dralelia.whatsvpn.account.VersionStatus;
import com.dralelia.whatsvpn.data.NodeGroup;

/**
 * Observer of SettingsManager's setting changes and request results; every hook is empty, so a
 * subclass overrides only what it needs.
 */
public abstract class VpnStateObserver {
	/** Language change (VersionChecker) result. */
	public void onLanguageResult(String lang, String langName, VersionResult result, VersionStatus status, NodeGroup alert) {
	}

	/** One-key rule (setonekeyset) result. */
	public void onOneKeySetResult(String rule, String oldRule, OneKeySetResult result, NodeGroup alert) {
	}

	/** Jump-IP toggle result, with the old and new flag. */
	public void onJumpIpResult(boolean oldValue, boolean newValue, SetJumpIpResult result, NodeGroup alert) {
	}

	/** Local-IP-list toggle result, with the old and new flag. */
	public void onLocalIpListResult(boolean oldValue, boolean newValue, SetLocalIpListResult result, NodeGroup alert) {
	}

	/** Show-speed flag changed. */
	public void onSpeedCheckChanged(boolean oldValue, boolean newValue) {
	}

	/** Show-ping flag changed. */
	public void onShowPingChanged(boolean oldValue, boolean newValue) {
	}

	/** Start-on-boot flag changed. */
	public void onAutoReconnectChanged(boolean oldValue, boolean newValue) {
	}
}
