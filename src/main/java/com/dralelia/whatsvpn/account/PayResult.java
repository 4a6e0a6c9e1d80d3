/*
 * Payment outcomes: three server statuses, a fallback, and two network failures.
 */
package com.dralelia.whatsvpn.account;

public enum PayResult {

	paySuccess,
	payFalse,
	pkgerror,
	serverDataError,
	netUnOpenError,
	netError,

}
