package com.dralelia.whatsvpn.utils;

import android.database.Observable;

import com.dralelia.whatsvpn.account.OneKeySetResult;
import com.dralelia.whatsvpn.account.SetJumpIpResult;
import com.dralelia.whatsvpn.account.SetLocalIpListResult;
import com.dralelia.whatsvpn.account.VersionResult;
import com.dralelia.whatsvpn.account.VersionStatus;
import com.dralelia.whatsvpn.data.NodeGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * SettingsManager's observers. Each notify goes to a copy of the list, so an observer may
 * unregister itself while it is called.
 */
public class VpnStateObservable extends Observable<VpnStateObserver> {

	protected List<VpnStateObserver> copy() {
		synchronized (mObservers) {
			return new ArrayList<VpnStateObserver>(mObservers);
		}
	}

	public void notifyLinkStateChanged(boolean oldValue, boolean newValue) {
		for (VpnStateObserver o : copy()) {
			o.onLinkStateChanged(oldValue, newValue);
		}
	}

	public void notifyOnChanged(boolean oldValue, boolean newValue) {
		for (VpnStateObserver o : copy()) {
			o.onOnChanged(oldValue, newValue);
		}
	}

	public void notifyOffChanged(boolean oldValue, boolean newValue) {
		for (VpnStateObserver o : copy()) {
			o.onOffChanged(oldValue, newValue);
		}
	}

	public void notifyVpnStatus(boolean oldValue, boolean newValue, SetJumpIpResult result, NodeGroup alert) {
		for (VpnStateObserver o : copy()) {
			o.onVpnStatus(oldValue, newValue, result, alert);
		}
	}

	public void notifyVpnError(boolean oldValue, boolean newValue, SetLocalIpListResult result, NodeGroup alert) {
		for (VpnStateObserver o : copy()) {
			o.onVpnError(oldValue, newValue, result, alert);
		}
	}

	public void notifyLoginResult(String rule, String oldRule, OneKeySetResult result, NodeGroup alert) {
		for (VpnStateObserver o : copy()) {
			o.onLoginResult(rule, oldRule, result, alert);
		}
	}

	public void notifyConnectResult(String lang, String langName, VersionResult result, VersionStatus status, NodeGroup alert) {
		for (VpnStateObserver o : copy()) {
			o.onConnectResult(lang, langName, result, status, alert);
		}
	}
}
