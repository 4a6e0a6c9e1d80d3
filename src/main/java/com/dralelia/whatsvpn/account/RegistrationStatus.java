/*
 * Registration outcomes: registered or not, a non-object reply, or two kinds of network failure.
 */
package com.dralelia.whatsvpn.account;

public enum RegistrationStatus {
	registed,
	unregisted,
	serverDataError,
	netUnOpenError,
	netError,
}
