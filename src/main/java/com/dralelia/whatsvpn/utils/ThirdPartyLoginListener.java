package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.data.NetworkInfo2;

/**
 * Result of a third-party sign-in: info carries auth_type (ip), openid (gateway), nickname (mac)
 * and picture URL (dns).
 */
public interface ThirdPartyLoginListener
{
	void onResult(NetworkInfo2 info, boolean succeed);
}
