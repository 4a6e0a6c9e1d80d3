/*
 * Registration outcomes mapped from server status strings, plus two network failures.
 */
package com.dralelia.whatsvpn.account;

public enum RegisterResult {

	emailMismatch,
	passwordMismatch,
	emailRegistered,
	deviceRegistered,
	serverError,
	authbinded,
	success,
	netUnOpenError,
	netError,
	marketsexamine

}
