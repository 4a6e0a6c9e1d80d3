/*
 * Outcomes of a bind: five server statuses plus three local error cases.
 */
package com.dralelia.whatsvpn.account;

public enum BindAccountResult {
	authbinded,
	emailorpasswderror,
	hadbinded,
	quickautherror,
	success,
	serverDataError,
	netUnOpenError,
	netError
}
