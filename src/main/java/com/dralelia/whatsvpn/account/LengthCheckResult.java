/*
 * Length check outcomes: success, lengthfalse, and the shared three error cases.
 */
package com.dralelia.whatsvpn.account;

public enum LengthCheckResult {
	success,
	lengthfalse,
	serverDataError,
	netUnOpenError,
	netError
}
