/*
 * Login outcomes: server statuses, an unknown-status fallback, and two network failures.
 */
package com.dralelia.whatsvpn.account;

public enum EmailLoginResult {

	needbingacount,
	emailorpasswderror,//Email或者密码输入错误
	success,
	serverDataError,
	netUnOpenError,
	netError,
	marketsexamine,

}
