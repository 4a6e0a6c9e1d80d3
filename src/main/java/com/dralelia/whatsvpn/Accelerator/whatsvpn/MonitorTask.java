/*
 * Periodic job that refreshes the foreground notification on every run. From a seconds count it
 * advances by two per run, it checks the connection time limit or runs controller tasks.
 */
package com.dralelia.whatsvpn.Accelerator.whatsvpn;

import android.app.Notification;

import java.util.TimerTask;

class MonitorTask extends TimerTask {
	
	final WhatsVpnService service;
	
	MonitorTask(WhatsVpnService service)
	{
		this.service = service;
	}
	
	public void run() {
			//更新兼刷新通知栏
		    
			Notification updatedNotification = service.vpnController.refreshNotification();
			
			service.startForeground(service.notificationId,updatedNotification);  
			// The task runs every 2000 ms, so adding two makes elapsed count seconds; at 300 both
			// the 60-second and 100-second checks fire.
			service.elapsed += 2;
			
			//每60秒检查虚拟VPN启用时间
			if (service.elapsed % 60 == 0 )
			{
				//检查虚拟VPN启用时间
				if(service.vpnController.checkTimeout())
				{
					service.stopVpn();
				}else{
					service.vpnController.runTask("Monitor()");
				}
				
			}
			//每100秒运行CheckUrl()
			if (service.elapsed % 100 == 0)
			{
				service.vpnController.runTask("CheckUrl()");
			}
		    
			
	}
}
