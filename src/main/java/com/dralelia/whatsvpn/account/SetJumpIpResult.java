/*
 * Jump-IP setting outcomes: success, an unmatched server status, or network errors.
 */
package com.dralelia.whatsvpn.account;

public enum SetJumpIpResult {
	success,
	serverDataError,
	netUnOpenError,
	netError
}
