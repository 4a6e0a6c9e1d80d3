/*
 * One-key setting outcomes: success, an unrecognized reply, or one of two network failures.
 */
package com.dralelia.whatsvpn.account;

public enum OneKeySetResult {
	success,
	serverDataError,
	netUnOpenError,
	netError,
}
