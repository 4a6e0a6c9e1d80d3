/*
 * Apps update outcomes: success, an unmatched server status, or network errors.
 */
package com.dralelia.whatsvpn.account;

public enum UpdateAppsResult {
	success,
	serverDataError,
	netUnOpenError,
	netError
}
