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

	/**
	 * The copy is taken under mObservers' lock, the same lock Observable's register and unregister
	 * use. The loop then runs without holding it.
	 */
	protected List<VpnStateObserver> copy() {
		synchronized (mObservers) {
			return new ArrayList<VpnStateObserver>(mObservers);
		}
	}

	public void notifySpeedCheckChanged(boolean oldValue, boolean newValue) {
		// An observer registered during a notify misses that notify; one unregistered during it
		// still receives it.
		for (VpnStateObserver o : copy()) {
			o.onSpeedCheckChanged(oldValue, newValue);
		}
	}

	public void notifyShowPingChanged(boolean oldValue, boolean newValue) {
		for (VpnStateObserver o : copy()) {
			o.onShowPingChanged(oldValue, newValue);
		}
	}

	public void notifyAutoReconnectChanged(boolean oldValue, boolean newValue) {
		for (VpnStateObserver o : copy()) {
			o.onAutoReconnectChanged(oldValue, newValue);
		}
	}

	/**
	 * oldValue equals newValue when the request failed.
	 */
	public void notifyJumpIpResult(boolean oldValue, boolean newValue, SetJumpIpResult result, NodeGroup alert) {
		for (VpnStateObserver o : copy()) {
			o.onJumpIpResult(oldValue, newValue, result, alert);
		}
	}

	public void notifyLocalIpListResult(boolean oldValue, boolean newValue, SetLocalIpListResult result, NodeGroup alert) {
		for (VpnStateObserver o : copy()) {
			o.onLocalIpListResult(oldValue, newValue, result, alert);
		}
	}

	/**
	 * New rule first, then the old one, unlike the boolean hooks, which take the old value first.
	 */
	public void notifyOneKeySetResult(String rule, String oldRule, OneKeySetResult result, NodeGroup alert) {
		for (VpnStateObserver o : copy()) {
			o.onOneKeySetResult(rule, oldRule, result, alert);
		}
	}

	public void notifyLanguageResult(String lang, String langName, VersionResult result, VersionStatus status, NodeGroup alert) {
		for (VpnStateObserver o : copy()) {
			o.onLanguageResult(lang, langName, result, status, alert);
		}
	}
}
