package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.account.OneKeySetListener;
import com.dralelia.whatsvpn.account.OneKeySetResult;
import com.dralelia.whatsvpn.data.NodeGroup;

/**
 * Result of SettingsManager.requestOneKeySet (one-key rule): passed to the settings observers with the
 * new and the previous rule.
 */
class OneKeySetCallback implements OneKeySetListener {
	private final String rule;
	private final String oldRule;

	OneKeySetCallback(String rule, String oldRule) {
		this.rule = rule;
		this.oldRule = oldRule;
	}

	@Override
	public void onResult(OneKeySetResult result, NodeGroup alert) {
		// Nothing is stored here, even on success. Observers get both rules and act on them.
		SettingsManager.observers.notifyOneKeySetResult(rule, oldRule, result, alert);
	}
}
