/*
 * Share request outcomes: success, an unmatched server status, or network errors.
 */
package com.dralelia.whatsvpn.account;

public enum ShareResult {
	success,
	serverDataError,
	netUnOpenError,
	netError
}
