/*
 * Outcomes of a statistics address lookup passed to ServerListCallback listeners.
 */
package com.dralelia.whatsvpn.account;

public enum ServerListResult {
	success,
	loseLink,
	netUnOpenError,
	netError
}
