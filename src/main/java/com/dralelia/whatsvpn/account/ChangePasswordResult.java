/*
 * Password change outcomes: three server statuses, an unrecognized reply, or two kinds of network
 * failure.
 */
package com.dralelia.whatsvpn.account;

public enum ChangePasswordResult {
	old_password_error,
	password_mismatch,
	success,
	serverDataError,
	netUnOpenError,
	netError,
}
