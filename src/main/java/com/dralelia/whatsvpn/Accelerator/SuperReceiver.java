/*
 * Handles a connectivity-change broadcast while some network is present. It finds the first
 * running VPN service among three known classes, checked in the same order as
 * AcceleratorConnector, marks the disconnect as caused by a network change, and starts that
 * service with the disconnect notify type. If there is no network, the action differs, or no
 * service is running, nothing is started.
 */
package com.dralelia.whatsvpn.Accelerator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralelia.whatsvpn.Accelerator.whatsvpn.WhatsVpnService;

import de.blinkt.openvpn.OpenVpnService;

import org.strongswan.android.logic.CharonVpnService;

/**
 *  
 * 监听网络状态
 *  
 */

public class SuperReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent){
		// A new manager is made per broadcast, since a receiver gets only a Context, not an
		// activity.
		AcceleratorManager vpnChecker = new AcceleratorManager(context);
		Intent i = null;
		
		if(!vpnChecker.getNetworkType().equals(AcceleratorConfig.networkNone)){
			if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")){ 
				if(vpnChecker.isServiceRunning(AcceleratorConfig.vpnServiceClassName)){
					i = new Intent(context, WhatsVpnService.class);
				}else if(vpnChecker.isServiceRunning("de.blinkt.openvpn.OpenVpnService")){
					i = new Intent(context, OpenVpnService.class);
				}else if(vpnChecker.isServiceRunning("org.strongswan.android.logic.CharonVpnService")){
					i = new Intent(context, CharonVpnService.class);
				}
				// i stays null when none of the three services is running, so the disconnect type
				// is left untouched.
				if(i!=null){
					i.putExtra("notifytype", AcceleratorConfig.notifyDisconnect);
					AcceleratorConfig.setDisconnectType(AcceleratorConfig.disconnectNetworkChange);
					context.startService(i); 
				}
				AcceleratorConfig.logMessage("SuperReceiver=onReceive");
			}
		}
	}
}
