/*
 * Passes every broadcast it receives to VpnUtils.autoStart with the receiving context, without
 * checking the action.
 */
package com.dralelia.whatsvpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralelia.whatsvpn.utils.VpnUtils;

/**
 * 自动启动服务
 */
public class AutoStartReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		VpnUtils.autoStart(context);
	}
}
