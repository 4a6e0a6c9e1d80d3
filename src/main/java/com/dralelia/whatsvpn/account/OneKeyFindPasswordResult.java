package com.dralelia.whatsvpn.account;

/**
 * Result codes for one-key password recovery (onkeyfind_password).
 */
public enum OneKeyFindPasswordResult {

	/**
	 * Declaration order fixes ordinal(); reordering changes ordinal and compareTo results.
	 */
	nouser,
	success,
	serverDataError,
	netUnOpenError,
	netError,
}
