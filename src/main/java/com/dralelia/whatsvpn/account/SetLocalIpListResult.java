/*
 * Local IP list setting outcomes: success, an unmatched server status, or network errors.
 */
package com.dralelia.whatsvpn.account;

public enum SetLocalIpListResult {
	success,
	serverDataError,
	netUnOpenError,
	netError
}
