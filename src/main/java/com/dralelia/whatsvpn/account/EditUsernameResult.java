/*
 * Edit-username outcomes: two matched server statuses plus three fallback errors.
 */
package com.dralelia.whatsvpn.account;

public enum EditUsernameResult {
	emailorpassworderror,
	success,
	serverDataError,
	netUnOpenError,
	netError
}
