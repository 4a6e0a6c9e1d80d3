/*
 * Mutable record of one request's URL, built parameters and raw response text, filled in by the
 * account request classes.
 */
package com.dralelia.whatsvpn.account;

import java.util.HashMap;
import java.util.Map;

public class RequestInfo {
	public String url;
	public String params;
	public String result;
	public Map extensions = new HashMap();
	/**
	 * Extensions are appended only when the map is non-null and non-empty.
	 */
	public String toString() {
		if (extensions != null && !extensions.isEmpty())
			return "RequestInfo url:" + url + "\nparams:" + params + "\nresult:" + result + "\nextensions:" + extensions;
		else
			return "RequestInfo url:" + url + "\nparams:" + params + "\nresult:" + result;
	}
}
