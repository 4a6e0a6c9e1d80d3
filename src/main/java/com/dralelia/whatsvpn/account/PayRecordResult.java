/*
 * Payment record outcomes: two server statuses, a fallback, and two network failures.
 */
package com.dralelia.whatsvpn.account;

public enum PayRecordResult {
	success,
	nopayrecord,
	serverDataError,
	netUnOpenError,
	netError,
}
