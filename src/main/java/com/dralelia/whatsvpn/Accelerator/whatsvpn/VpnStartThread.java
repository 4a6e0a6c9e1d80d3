/*
 * Background start sequence for the VPN. It posts status codes to the service's handler, builds
 * the VPN interface, then launches the native processes with the built descriptor, pausing between
 * steps.
 */
package com.dralelia.whatsvpn.Accelerator.whatsvpn;

import com.dralelia.whatsvpn.Accelerator.AcceleratorConfig;
import com.dralelia.whatsvpn.Accelerator.VpnBuilder;

class VpnStartThread extends Thread {
	
	final WhatsVpnService service;
	
	VpnStartThread(WhatsVpnService service)
	{
		 this.service = service;
	}
	
	@Override
	public void run() {
		//发送状态
		service.sendStatus(AcceleratorConfig.statusConnect);
		try {
		  Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		
		//启动VpnBuilder
		VpnBuilder vpnBuilder = new VpnBuilder(service.vpnService);

		
		// A result of 0 means the interface was not built; any other value is passed on as the
		// descriptor number handed to VpnShell.
		service.buildResult = vpnBuilder.startVpn(this.service.new Builder(),this.service.buildContentIntent());
		
		if(service.buildResult == 0)
		{
			//发送错误10007
			service.sendStatus(AcceleratorConfig.statusServiceFailed);
			
			
		}else{
			
		service.tunInterface = vpnBuilder.getVpnInterface();
		//发送状态
		service.sendStatus(AcceleratorConfig.statusConnecting);
		
		try {
		  Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		
        // The password goes through trimWrapper, which drops its first four and last three
        // characters.
        boolean started = VpnShell.startVpn(String.valueOf(service.buildResult),service.nasName,service.port,service.trimWrapper(service.password),service.method,service.wifiIp,service.localPort,service.timeout);
        
		//发送状态
		// connected once tun2socks took the descriptor, else the service failed (10007)
		service.sendStatus(started ? AcceleratorConfig.statusConnected : AcceleratorConfig.statusServiceFailed);
		
		try {
			  Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
		
		}
	}
}
