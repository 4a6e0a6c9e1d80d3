package com.dralelia.whatsvpn.utils;

/**
 * Outcome of the splash's first address step (DnsResolver); not the transport data.NetStatus.
 */
public enum NetStatus {
	success,
	/**
	 * DnsResolver's own lookup returns only success, loseLink and netUnOpenError.
	 */
	netError,
	loseLink,
	netUnOpenError
}
