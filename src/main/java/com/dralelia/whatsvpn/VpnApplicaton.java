/*
 * Initializes VpnUtils with the application as the process starts, before any activity, service or
 * receiver is created.
 */
package com.dralelia.whatsvpn;

import android.app.Application;

import com.dralelia.whatsvpn.utils.VpnUtils;

public class VpnApplicaton extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		VpnUtils.init(this);
	}
}
