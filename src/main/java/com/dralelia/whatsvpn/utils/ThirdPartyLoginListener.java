package com.dralelia.whatsvpn.utils;

import com.dralelia.whatsvpn.data.ThirdPartyLoginInfo;

/**
 * Result of a third-party sign-in: info carries auth_type (ip), openid (gateway), nickname (mac)
 * and picture URL (dns).
 */
public interface ThirdPartyLoginListener
{
	/**
	 * info's fields reuse network-named slots, mapped as listed above.
	 */
	void onResult(ThirdPartyLoginInfo info, boolean succeed);
}
