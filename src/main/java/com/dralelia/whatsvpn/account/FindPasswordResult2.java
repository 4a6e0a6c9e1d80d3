package com.dralelia.whatsvpn.account;

/**
 * Result codes for password recovery.
 */
public enum FindPasswordResult2 {

	nouser,
	success,
	serverDataError,
	netUnOpenError,
	netError,
}
